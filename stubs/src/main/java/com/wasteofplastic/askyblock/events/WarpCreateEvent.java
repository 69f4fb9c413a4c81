// Stand-in for ASkyBlock's WarpCreateEvent: only what this project calls.
package com.wasteofplastic.askyblock.events;

import java.util.UUID;
import org.bukkit.event.Event;

public class WarpCreateEvent extends Event {
   private final UUID creator;

   public WarpCreateEvent(UUID creator) {
      this.creator = creator;
   }

   public UUID getCreator() {
      return creator;
   }
}
