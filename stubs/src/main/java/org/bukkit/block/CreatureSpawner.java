// Stand-in for the Bukkit API's CreatureSpawner: only what this project calls.
package org.bukkit.block;

public class CreatureSpawner extends BlockState {
    public CreatureSpawner(Block block) {
        super(block);
    }
}
