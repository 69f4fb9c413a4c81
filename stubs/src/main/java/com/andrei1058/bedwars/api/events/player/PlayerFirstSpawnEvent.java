// Stand-in for BedWars1058's PlayerFirstSpawnEvent: only what this project calls.
package com.andrei1058.bedwars.api.events.player;

import com.andrei1058.bedwars.api.arena.IArena;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerFirstSpawnEvent extends Event {
   private final Player player;
   private final IArena arena;

   public PlayerFirstSpawnEvent(Player player, IArena arena) {
      this.player = player;
      this.arena = arena;
   }

   public Player getPlayer() {
      return player;
   }

   public IArena getArena() {
      return arena;
   }
}
