// Stand-in for the Bukkit API's Listener: only what this project calls.
package org.bukkit.event;

public interface Listener {
}
