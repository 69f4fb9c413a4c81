// Stand-in for Screaming BedWars's BedwarsUpgradeBoughtEvent: only what this project calls.
package org.screamingsandals.bedwars.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BedwarsUpgradeBoughtEvent extends Event {
   private final Player customer;

   public BedwarsUpgradeBoughtEvent(Player customer) {
      this.customer = customer;
   }

   public Player getCustomer() {
      return customer;
   }
}
