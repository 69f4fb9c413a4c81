// Stand-in for CrazyEnvoy's Tier: only what this project calls.
package me.badbones69.crazyenvoy.api.objects;

public class Tier {
   private final String name;

   public Tier(String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }
}
