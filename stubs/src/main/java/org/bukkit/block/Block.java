// Stand-in for the Bukkit API's Block: only what this project calls.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private final Material type;
    private final byte data;

    public Block(Material type) {
        this(type, (byte) 0);
    }

    public Block(Material type, byte data) {
        this.type = type;
        this.data = data;
    }

    public Material getType() {
        return type;
    }

    public byte getData() {
        return data;
    }

    public BlockState getState() {
        // Furnaces give a plain BlockState here; Bukkit gives a Furnace.
        return type == Material.SPAWNER ? new CreatureSpawner(this) : new BlockState(this);
    }
}
