// Stand-in for the Bukkit API's PlayerFishEvent: only what this project calls.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class PlayerFishEvent extends Event implements Cancellable {
    private final Player player;
    private final Entity caught;
    private final State state;
    private boolean cancelled;

    public PlayerFishEvent(Player player, Entity caught, State state) {
        this.player = player;
        this.caught = caught;
        this.state = state;
    }

    public Player getPlayer() {
        return player;
    }

    public Entity getCaught() {
        return caught;
    }

    public State getState() {
        return state;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    public enum State {
        /**
         * Only three states, where Bukkit also has others such as IN_GROUND and FAILED_ATTEMPT.
         */
        FISHING, CAUGHT_FISH, CAUGHT_ENTITY
    }
}
