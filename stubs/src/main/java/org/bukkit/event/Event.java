// Stand-in for the Bukkit API's Event: only what this project calls.
package org.bukkit.event;

public abstract class Event {
    public String getEventName() {
        return getClass().getSimpleName();
    }
}
