/*
 * Holds one User per online player, keyed by unique id. A join loads the user from storage or
 * creates a fresh one, and a quit removes and saves it. save, the Autosaveable method, writes
 * every cached user, and the plug-in's disable calls it too.
 */
package pw.javadebug.battlepass.cache;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import pw.javadebug.battlepass.objects.DailyMissionsHolder;
import pw.javadebug.battlepass.objects.User;
import pw.javadebug.battlepass.storage.Autosaveable;
import pw.javadebug.battlepass.storage.Storage;

/**
 * The users of the online players: loaded on join, saved and dropped on quit.
 */
public class UserCache implements Listener, Autosaveable {
    /**
     * A concurrent map lets save iterate while joins and quits change it.
     */
    private final Map<UUID, User> users = Maps.newConcurrentMap();
    private final Storage storage;

    public UserCache(final Storage storage) {
        this.storage = storage;
    }

    /**
     * LOWEST runs this before other handlers of the join, so the user is already cached for them.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onJoin(final PlayerJoinEvent event) {
        final Player player = event.getPlayer();
        final User user = this.storage.loadUser(player.getUniqueId());
        // A player with nothing stored starts unpremium at tier 0 with 0 exp, empty maps and a
        // daily holder stamped now.
        this.users.put(player.getUniqueId(), user != null ? user : new User(player.getUniqueId(), player.getName(),
                false, 0, 0, Maps.newHashMap(), Maps.newHashMap(), new DailyMissionsHolder()));
    }

    /**
     * MONITOR runs after the other quit handlers, so the user is removed and saved only once they
     * are done.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onQuit(final PlayerQuitEvent event) {
        final User user = this.users.remove(event.getPlayer().getUniqueId());
        if (user != null) {
            this.storage.saveUser(user);
        }
    }

    public User getUser(final UUID uniqueId) {
        return this.users.get(uniqueId);
    }

    @Override
    public void save() {
        this.users.values().forEach(this.storage::saveUser);
    }
}
