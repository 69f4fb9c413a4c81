// Stand-in for the Bukkit API's OfflinePlayer: only what this project calls.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    String getName();

    UUID getUniqueId();
}
