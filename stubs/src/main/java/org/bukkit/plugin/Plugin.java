// Stand-in for the Bukkit API's Plugin: only what this project calls.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

public interface Plugin {
    String getName();

    Logger getLogger();

    File getDataFolder();

    boolean isEnabled();
}
