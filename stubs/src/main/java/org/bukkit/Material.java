// Stand-in for the Bukkit API's Material: only what this project calls.
package org.bukkit;

public enum Material {
    AIR, STONE, COBBLESTONE, DIRT, OAK_LOG, OAK_PLANKS, STICK, DIAMOND_ORE, SPAWNER, FURNACE,
    CRAFTING_TABLE, WHITE_WOOL, RED_WOOL, PLAYER_HEAD, IRON_INGOT, DIAMOND, DIAMOND_SWORD(1), COD,
    BREAD, BOOK, GRAY_STAINED_GLASS_PANE, EMERALD;

    private final int maxStackSize;

    Material() {
        this(64);
    }

    Material(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    /**
     * Any real material name not declared in this enum gives null here, unlike Bukkit.
     */
    public static Material getMaterial(String name) {
        if (name == null) {
            return null;
        }
        for (Material m : values()) {
            if (m.name().equals(name)) {
                return m;
            }
        }
        return null;
    }
}
