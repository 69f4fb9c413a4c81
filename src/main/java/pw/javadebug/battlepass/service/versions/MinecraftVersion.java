package pw.javadebug.battlepass.service.versions;

import org.bukkit.Bukkit;

/**
 * The running server's version as one number: 1000 + minor * 10 + patch, so 1.12.1 gives 1121.
 */
public class MinecraftVersion {
    private final int versionId;

    private MinecraftVersion(final int versionId) {
        this.versionId = versionId;
    }

    public static MinecraftVersion getVersion() {
        // Bukkit versions read like "1.16.5-R0.1-SNAPSHOT"; a missing patch counts as 0.
        final String[] split = Bukkit.getBukkitVersion().split("-")[0].split("\\.");
        // Major is ignored: "1.16.5" gives 1000 + 160 + 5 = 1165, and "1.8" gives 1080.
        return new MinecraftVersion(1000 + Integer.parseInt(split[1]) * 10 + (split.length > 2 ? Integer.parseInt(split[2]) : 0));
    }

    public int getVersionId() {
        return this.versionId;
    }
}
