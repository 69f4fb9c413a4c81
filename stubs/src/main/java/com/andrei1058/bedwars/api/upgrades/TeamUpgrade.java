// Stand-in for BedWars1058's TeamUpgrade: only what this project calls.
package com.andrei1058.bedwars.api.upgrades;

public class TeamUpgrade {
   private final String name;

   public TeamUpgrade(String name) {
      this.name = name;
   }

   @Override
   public String toString() {
      return name;
   }
}
