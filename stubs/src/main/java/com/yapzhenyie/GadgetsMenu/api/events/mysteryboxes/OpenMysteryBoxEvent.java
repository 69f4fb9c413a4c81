// Stand-in for GadgetsMenu's OpenMysteryBoxEvent: only what this project calls.
package com.yapzhenyie.GadgetsMenu.api.events.mysteryboxes;

import com.yapzhenyie.GadgetsMenu.utils.mysteryboxes.MysteryBox;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class OpenMysteryBoxEvent extends Event {
   private final Player player;
   private final MysteryBox selectedMysteryBox;

   public OpenMysteryBoxEvent(Player player, MysteryBox selectedMysteryBox) {
      this.player = player;
      this.selectedMysteryBox = selectedMysteryBox;
   }

   public Player getPlayer() {
      return player;
   }

   public MysteryBox getSelectedMysteryBox() {
      return selectedMysteryBox;
   }
}
