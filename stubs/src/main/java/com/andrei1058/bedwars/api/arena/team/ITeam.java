// Stand-in for BedWars1058's ITeam: only what this project calls.
package com.andrei1058.bedwars.api.arena.team;

public class ITeam {
   private final String name;

   public ITeam(String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }
}
