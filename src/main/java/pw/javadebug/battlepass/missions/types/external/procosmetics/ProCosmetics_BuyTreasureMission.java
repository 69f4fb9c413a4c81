/*
 * Counts treasure purchases as battle pass mission progress. Each purchase event passes the buying
 * player and the treasure name to the inherited mission executor, and exposes the treasure as the
 * "treasure" placeholder.
 */
package pw.javadebug.battlepass.missions.types.external.procosmetics;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

import sv.file14.procosmetics.api.events.PlayerPurchaseTreasureEvent;

public class ProCosmetics_BuyTreasureMission extends MissionExecutor {

   /**
    * Without ignoreCancelled, this handler also receives purchases that another listener has
    * already cancelled.
    */
   @EventHandler
   public void onPlayerPurchaseTreasure(PlayerPurchaseTreasureEvent event) {
      Player player = event.getPlayer();
      String treasure = event.getTreasure();
      if (player == null || treasure == null) return;
      this.execute(player, treasure, (byte) 0, 1, PKeys.set("treasure"), PValues.set(treasure));
   }
}
