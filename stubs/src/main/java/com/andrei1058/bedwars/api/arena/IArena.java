// Stand-in for BedWars1058's IArena: only what this project calls.
package com.andrei1058.bedwars.api.arena;

public class IArena {
   private final String displayName;

   public IArena(String displayName) {
      this.displayName = displayName;
   }

   public String getDisplayName() {
      return displayName;
   }
}
