// Stand-in for the Bukkit API's Recipe: only what this project calls.
package org.bukkit.inventory;

public interface Recipe {
    ItemStack getResult();
}
