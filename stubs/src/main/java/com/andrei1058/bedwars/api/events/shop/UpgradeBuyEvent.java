// Stand-in for BedWars1058's UpgradeBuyEvent: only what this project calls.
package com.andrei1058.bedwars.api.events.shop;

import com.andrei1058.bedwars.api.upgrades.TeamUpgrade;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class UpgradeBuyEvent extends Event {
   private final Player player;
   private final TeamUpgrade teamUpgrade;

   public UpgradeBuyEvent(Player player, TeamUpgrade teamUpgrade) {
      this.player = player;
      this.teamUpgrade = teamUpgrade;
   }

   public Player getPlayer() {
      return player;
   }

   public TeamUpgrade getTeamUpgrade() {
      return teamUpgrade;
   }
}
