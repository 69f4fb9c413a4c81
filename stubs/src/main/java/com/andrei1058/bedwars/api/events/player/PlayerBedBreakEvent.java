// Stand-in for BedWars1058's PlayerBedBreakEvent: only what this project calls.
package com.andrei1058.bedwars.api.events.player;

import com.andrei1058.bedwars.api.arena.team.ITeam;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerBedBreakEvent extends Event {
   private final Player player;
   private final ITeam victimTeam;

   public PlayerBedBreakEvent(Player player, ITeam victimTeam) {
      this.player = player;
      this.victimTeam = victimTeam;
   }

   public Player getPlayer() {
      return player;
   }

   public ITeam getVictimTeam() {
      return victimTeam;
   }
}
