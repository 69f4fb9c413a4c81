// Stand-in for StrikePractice's BattleKit: only what this project calls.
package ga.strikepractice.battlekit;

public class BattleKit {
   private final String name;

   public BattleKit(String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }
}
