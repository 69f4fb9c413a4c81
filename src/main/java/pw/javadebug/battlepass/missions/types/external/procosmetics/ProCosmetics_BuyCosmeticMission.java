package pw.javadebug.battlepass.missions.types.external.procosmetics;

import org.bukkit.event.EventHandler;

import pw.javadebug.battlepass.missions.MissionExecutor;

import sv.file14.procosmetics.api.events.PlayerPurchaseCosmeticEvent;

/**
 * <p> <b>THIS MISSION IS NOT CURRENTLY POSSIBLE IN PROBATTLEPASS</b>
 */
public class ProCosmetics_BuyCosmeticMission extends MissionExecutor {

   /**
    * Registered for purchase events, but the body credits no mission progress, which agrees with
    * the class note above.
    */
   @EventHandler
   public void onPlayerPurchaseCosmetic(PlayerPurchaseCosmeticEvent event) {
   }
}
