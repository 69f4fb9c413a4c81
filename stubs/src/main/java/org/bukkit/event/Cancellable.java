// Stand-in for the Bukkit API's Cancellable: only what this project calls.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
