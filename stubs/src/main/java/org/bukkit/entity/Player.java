// Stand-in for the Bukkit API's Player: only what this project calls.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements OfflinePlayer, CommandSender {
    private final UUID uniqueId;
    private final InetSocketAddress address;
    private final List<String> messages = new CopyOnWriteArrayList<String>();
    private final List<String> sounds = new CopyOnWriteArrayList<String>();
    private final Spigot spigot = new Spigot();
    private volatile boolean online;

    public Player(String name, UUID uniqueId, InetSocketAddress address) {
        super(EntityType.PLAYER, name);
        this.uniqueId = uniqueId;
        this.address = address;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public void sendMessage(String message) {
        // Prints and records each message for getMessages instead of sending it to a client.
        System.out.println("[to " + getName() + "] " + message);
        messages.add(message);
    }

    @Override
    public Player getPlayer() {
        return this;
    }

    public List<String> getMessages() {
        return messages;
    }

    public InetSocketAddress getAddress() {
        return address;
    }

    public boolean isOnline() {
        return online;
    }

    // Set by the Server on join and quit.
    public void setOnline(boolean online) {
        this.online = online;
    }

    public void updateInventory() {
        // nothing to resend here
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        String line = sound + " " + volume + " " + pitch;
        System.out.println("[sound to " + getName() + "] " + line);
        sounds.add(line);
    }

    public List<String> getSounds() {
        return sounds;
    }

    public Spigot spigot() {
        return spigot;
    }

    @Override
    public String toString() {
        return "Player{" + getName() + "}";
    }

    public class Spigot {
        public void respawn() {
            // Moves the player to the spawn point even when alive; Bukkit respawns only a dead
            // player.
            teleport(new Location(0, 64, 0));
        }
    }
}
