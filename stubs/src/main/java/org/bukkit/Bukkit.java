// Stand-in for the Bukkit API's Bukkit facade: only what this project calls.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static volatile Server server;

    private Bukkit() {
    }

    /**
     * Bukkit throws once a server is set, but this stub lets each call replace it.
     */
    public static void setServer(Server newServer) {
        server = newServer;
    }

    public static Server getServer() {
        return server;
    }

    private static Server server() {
        Server s = server;
        if (s == null) {
            throw new IllegalStateException("No server is running");
        }
        return s;
    }

    public static PluginManager getPluginManager() {
        return server().getPluginManager();
    }

    public static BukkitScheduler getScheduler() {
        return server().getScheduler();
    }

    public static String getBukkitVersion() {
        return server().getBukkitVersion();
    }

    public static Player getPlayer(UUID id) {
        for (Player p : server().getOnlinePlayers()) {
            if (p.getUniqueId().equals(id)) {
                return p;
            }
        }
        return null;
    }

    public static Player getPlayer(String name) {
        Player exact = getPlayerExact(name);
        if (exact != null) {
            return exact;
        }
        String lower = name.toLowerCase();
        for (Player p : server().getOnlinePlayers()) {
            // Returns the first online name with this prefix, where Bukkit picks the closest match
            // by name length.
            if (p.getName().toLowerCase().startsWith(lower)) {
                return p;
            }
        }
        return null;
    }

    public static Player getPlayerExact(String name) {
        for (Player p : server().getOnlinePlayers()) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    public static OfflinePlayer getOfflinePlayer(UUID id) {
        Player online = getPlayer(id);
        return online != null ? online : new SimpleOfflinePlayer(server().getKnownName(id), id);
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        Player online = getPlayerExact(name);
        // An offline name always gets the offline-mode UUID here, where Bukkit may look the
        // profile up.
        return online != null ? online : new SimpleOfflinePlayer(name, offlineUuid(name));
    }

    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new Inventory(holder, InventoryType.CHEST, size, title);
    }

    static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private static final class SimpleOfflinePlayer implements OfflinePlayer {
        private final String name;
        private final UUID id;

        SimpleOfflinePlayer(String name, UUID id) {
            this.name = name;
            this.id = id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public UUID getUniqueId() {
            return id;
        }

        @Override
        public Player getPlayer() {
            return Bukkit.getPlayer(id);
        }
    }
}
