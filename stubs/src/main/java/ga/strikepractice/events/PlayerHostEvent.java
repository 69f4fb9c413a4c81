// Stand-in for StrikePractice's PlayerHostEvent: only what this project calls.
package ga.strikepractice.events;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;

public class PlayerHostEvent extends Event {
   private final CommandSender host;
   private final String pvPEventName;

   public PlayerHostEvent(CommandSender host, String pvPEventName) {
      this.host = host;
      this.pvPEventName = pvPEventName;
   }

   public CommandSender getHost() {
      return host;
   }

   public String getPvPEventName() {
      return pvPEventName;
   }
}
