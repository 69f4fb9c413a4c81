// Stand-in for the Bukkit API's LivingEntity: only what this project calls.
package org.bukkit.entity;

public class LivingEntity extends Entity {
    private volatile Player killer;

    public LivingEntity(EntityType type) {
        super(type);
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }
}
