// Stand-in for GadgetsMenu's MysteryBox: only what this project calls.
package com.yapzhenyie.GadgetsMenu.utils.mysteryboxes;

public class MysteryBox {
   private final MysteryBoxType type;

   public MysteryBox(MysteryBoxType type) {
      this.type = type;
   }

   public MysteryBoxType getMysteryBoxType() {
      return type;
   }
}
