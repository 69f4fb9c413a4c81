/*
 * Credits the buyer of a BedWars upgrade with one unit of progress. The target is the literal
 * "none" and placeholders are ignored, so progress does not depend on which upgrade was bought.
 */
package pw.javadebug.battlepass.missions.types.external.screamingbedwars;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.screamingsandals.bedwars.api.events.BedwarsUpgradeBoughtEvent;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class ScreamingBedWars_UpgradeMission extends MissionExecutor {

   @EventHandler(ignoreCancelled = true)
   public void onBedwarsUpgradeBought(BedwarsUpgradeBoughtEvent event) {
      final Player customer = event.getCustomer();
      if (customer == null) return;
      this.execute(customer, "none", (byte) 0, 1, PKeys.ignore(), PValues.ignore());
   }
}
