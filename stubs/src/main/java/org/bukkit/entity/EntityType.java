// Stand-in for the Bukkit API's EntityType: only what this project calls.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ZOMBIE, SHEEP, COW, DROPPED_ITEM
}
