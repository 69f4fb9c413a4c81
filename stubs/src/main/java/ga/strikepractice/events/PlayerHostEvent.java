// Stand-in for StrikePractice's PlayerHostEvent: only what this project calls.
package ga.strikepractice.events;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;

public class PlayerHostEvent extends Event {
   private final CommandSender host;
   private final String eventName;

   public PlayerHostEvent(CommandSender host, String eventName) {
      this.host = host;
      this.eventName = eventName;
   }

   public CommandSender getHost() {
      return host;
   }

   @Override
   public String getEventName() {
      return eventName;
   }
}
