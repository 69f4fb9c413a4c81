// Stand-in for the Bukkit API's Sheep: only what this project calls.
package org.bukkit.entity;

public class Sheep extends LivingEntity {
    public Sheep() {
        super(EntityType.SHEEP);
    }
}
