// Stand-in for the Bukkit API's PlayerShearEntityEvent: only what this project calls.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit, it gives no item or hand used for shearing.
 */
public class PlayerShearEntityEvent extends Event implements Cancellable {
    private final Player player;
    private final Entity entity;
    private boolean cancelled;

    public PlayerShearEntityEvent(Player player, Entity entity) {
        this.player = player;
        this.entity = entity;
    }

    public Player getPlayer() {
        return player;
    }

    public Entity getEntity() {
        return entity;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
