// Stand-in for the Bukkit API's OfflinePlayer: only what this project calls.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    String getName();

    UUID getUniqueId();

    // The online player, or null.
    Player getPlayer();
}
