// Stand-in for GadgetsMenu's PlayerSendMysteryGiftEvent: only what this project calls.
package com.yapzhenyie.GadgetsMenu.api.events.mysteryboxes;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerSendMysteryGiftEvent extends Event {
   private final Player sender;

   public PlayerSendMysteryGiftEvent(Player sender) {
      this.sender = sender;
   }

   public Player getSender() {
      return sender;
   }
}
