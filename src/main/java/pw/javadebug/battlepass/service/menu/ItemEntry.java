package pw.javadebug.battlepass.service.menu;

import org.bukkit.inventory.ItemStack;

import pw.javadebug.battlepass.service.versions.XMaterial;

/**
 * The item a menu entry shows; every build is a fresh copy, so slots never share one stack.
 */
public class ItemEntry {
    private final ItemStack itemStack;

    /**
     * Keeps the given stack as is; only build copies it.
     */
    public ItemEntry(final ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemEntry(final XMaterial material) {
        this(material.getItemStack());
    }

    public ItemEntry(final XMaterial material, final int amount) {
        // Sets the amount on the held stack, so every built copy carries it.
        this(material.getItemStack());
        this.itemStack.setAmount(amount);
    }

    public ItemStack build() {
        return this.itemStack.clone();
    }
}
