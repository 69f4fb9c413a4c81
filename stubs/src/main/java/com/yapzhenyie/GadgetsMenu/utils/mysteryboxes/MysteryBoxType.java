// Stand-in for GadgetsMenu's MysteryBoxType: only what this project calls.
package com.yapzhenyie.GadgetsMenu.utils.mysteryboxes;

public enum MysteryBoxType {
   NORMAL, MYTHICAL, LEGENDARY
}
