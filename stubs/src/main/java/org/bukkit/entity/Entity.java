// Stand-in for the Bukkit API's Entity: only what this project calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
    private final EntityType type;
    // Every entity starts at the world spawn.
    private volatile Location location = new Location(0, 64, 0);

    public Entity(EntityType type) {
        this.type = type;
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }
}
