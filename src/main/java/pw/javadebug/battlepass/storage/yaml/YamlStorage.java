/*
 * Keeps each player's battle pass progress in its own YAML file, named by UUID, inside a players
 * folder under the plugin data folder. The constructor creates that folder, and every load and
 * save goes through it. loadUser reads the stored keys and rebuilds a User with the inherited
 * decode methods. saveUser writes the matching keys with the inherited encode methods.
 * convertOldIfPresent splits a single data.yml into per-player files through saveUser, then backs
 * up and deletes it.
 */
package pw.javadebug.battlepass.storage.yaml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.UUID;
import java.util.function.Function;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

import pw.javadebug.battlepass.BattlePlugin;
import pw.javadebug.battlepass.objects.User;
import pw.javadebug.battlepass.storage.Storage;

public class YamlStorage extends Storage {

    /**
     * Set once in the constructor to an absolute path; every user file is resolved against it.
     */
    private Path playersDirectory;

    public YamlStorage(BattlePlugin plugin) {
        super(plugin);
        try {
            // If creating the folder fails, the storage cannot work, so starting fails.
            this.playersDirectory = this.createDirectoryIfNotExists(
                    plugin.getDataFolder().toPath().toAbsolutePath().resolve("players")
            );
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public User loadUser(UUID uniqueId) {
        // The name is the UUID string plus ".yml", the same rule saveUser uses, so a saved user is
        // found again.
        final Path userFile = this.playersDirectory.resolve(uniqueId.toString() + ".yml");

        // A missing file means this player has no saved record, and the caller receives null.
        if (!Files.exists(userFile))
            return null;

        final YamlConfiguration configuration = YamlConfiguration.loadConfiguration(userFile.toFile());

        // Bukkit returns false, 0 or null for absent keys, so a partial file still loads with
        // those defaults.
        final boolean isPremium = configuration.getBoolean("isPremium");
        final int tier = configuration.getInt("tier");
        final int exp = configuration.getInt("exp");
        final String missions = configuration.getString("missions");
        final String queuedRewards = configuration.getString("queuedRewards");

        // One "missions" string goes to both the weekly and daily decoders, because saveUser
        // stores both kinds under that single key; the owner-like second argument is left null.
        return new User(
                uniqueId,
                null,
                isPremium,
                tier,
                exp,
                this.decodeWeeklyMissionsArray(missions),
                this.decodeQueuedRewardsArray(queuedRewards),
                this.decodeDailyMissionsArray(missions)
        );
    }

    @Override
    public void saveUser(User user) {
        final Path userFile = this.playersDirectory.resolve(user.getUniqueId().toString() + ".yml");

        try {
            // The new file is written beside the old one and then moved over it, so a failed write
            // keeps the old file; the configuration starts empty, so no stale keys survive.
            final Path temporaryFile = userFile.resolveSibling(userFile.getFileName() + ".tmp");

            final YamlConfiguration configuration = new YamlConfiguration();

            configuration.set("uuid", user.getUniqueId().toString());
            configuration.set("isPremium", user.isPremium());
            configuration.set("tier", user.getTier());
            configuration.set("exp", user.getExp());
            configuration.set("missions", this.encodeDailyAndWeeklyMissions(user));
            configuration.set("queuedRewards", this.encodeQueuedRewards(user));

            // Saving to the temporary file first means the move only runs once a complete file
            // exists.
            configuration.save(temporaryFile.toFile());
            Files.move(temporaryFile, userFile, StandardCopyOption.REPLACE_EXISTING);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() {

    }

    /**
     * Converts the old data file to individual files if present.
     */
    public void convertOldIfPresent() {
        final Path oldDataFile = this.plugin.getDataFolder().toPath().toAbsolutePath().resolve("data.yml");

        if (!Files.exists(oldDataFile))
            return;

        try {
            final YamlConfiguration configuration = YamlConfiguration.loadConfiguration(oldDataFile.toFile());
            final ConfigurationSection section = configuration.isConfigurationSection("players") ? configuration.getConfigurationSection("players") : null;
            if (section == null) return;

            // Each key under "players" is a UUID string, and path turns "tier" into "<uuid>.tier"
            // inside the section.
            for (final String id : section.getKeys(false)) {
                final Function<String, String> path = key -> String.format("%s.%s", id, key);

                // A key that is not a valid UUID throws IllegalArgumentException, which the
                // IOException catch does not handle, so the loop stops and data.yml is kept.
                final UUID uuid = UUID.fromString(id);
                final boolean isPremium = section.getBoolean(path.apply("isPremium"));
                final int tier = section.getInt(path.apply("tier"));
                final int exp = section.getInt(path.apply("exp"));
                final String missions = section.getString(path.apply("missions"));
                final String queuedRewards = section.getString(path.apply("queuedRewards"));

                final User user = new User(uuid,
                        null,
                        isPremium,
                        tier,
                        exp,
                        this.decodeWeeklyMissionsArray(missions),
                        this.decodeQueuedRewardsArray(queuedRewards), null);

                // The user must be built for migration with the same fields loadUser reads,
                // because this writes through the normal per-player save path.
                this.saveUser(user);
            }

            // A backup from an earlier migration is replaced, so data.yml is not migrated again.
            Files.copy(oldDataFile, this.plugin.getDataFolder().toPath().toAbsolutePath().resolve("old-data.yml"),
                    StandardCopyOption.REPLACE_EXISTING);
            // Deletion runs only after the backup copy succeeded, since a failed copy throws
            // first.
            Files.deleteIfExists(oldDataFile);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * An existing entry is accepted as is; otherwise createDirectory makes one level and throws if
     * the parent is missing or a regular file already occupies the path.
     */
    private Path createDirectoryIfNotExists(Path directory) throws IOException {
        if (Files.exists(directory) && (Files.isDirectory(directory) || Files.isSymbolicLink(directory)))
            return directory;
        return Files.createDirectory(directory);
    }
}
