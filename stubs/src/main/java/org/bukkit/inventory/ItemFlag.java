// Stand-in for the Bukkit API's ItemFlag: only what this project calls.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ATTRIBUTES, HIDE_ENCHANTS
}
