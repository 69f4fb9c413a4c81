/*
 * Wraps an ItemEntry for menu use. The entry is either loaded from a File section for a player,
 * with optional placeholder keys and values, or built directly from a material, a material and
 * amount, an ItemStack or an existing entry. Only the File-based constructors keep the file and
 * section, which newItemEntry later reads to rebuild the entry for a player and replace the held
 * one.
 */
package pw.javadebug.battlepass.service.menu;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import pw.javadebug.battlepass.service.file.File;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;
import pw.javadebug.battlepass.service.versions.XMaterial;

public class ItemData {

    private final File file;
    private final String section;
    private final PKeys keys;
    private final PValues values;

    public ItemData(Player player, File file, String section, PKeys keys, PValues values) {
        this.file = file;
        this.section = section;
        this.keys = keys;
        this.values = values;
        // Loading happens here at construction, and keys and values are null when the
        // three-argument constructor is used.
        this.itemEntry = new ItemEntry(file.getItem(player, section, keys, values));
    }

    public ItemData(Player player, File file, String section) {
        this(player, file, section,null,null);
    }

    public ItemData(ItemEntry itemEntry) {
        this.file = null;
        this.section = null;
        this.keys = null;
        this.values = null;
        this.itemEntry = itemEntry;
    }

    public ItemData(XMaterial material) {
        this.file = null;
        this.section = null;
        this.keys = null;
        this.values = null;
        this.itemEntry = new ItemEntry(material);
    }

    public ItemData(XMaterial material, int amount) {
        this.file = null;
        this.section = null;
        this.keys = null;
        this.values = null;
        this.itemEntry = new ItemEntry(material, amount);
    }

    public ItemData(ItemStack item) {
        this.file = null;
        this.section = null;
        this.keys = null;
        this.values = null;
        this.itemEntry = new ItemEntry(item);
    }

    /**
     * Every constructor assigns this, and newItemEntry replaces it, so getItemEntry returns
     * whichever entry was built last.
     */
    private ItemEntry itemEntry;

    /**
     * Requires an instance built from a File. The other constructors leave file null, so calling
     * this on them fails. The keys and values passed here are used instead of the stored ones.
     */
    public ItemEntry newItemEntry(Player player, PKeys keys, PValues values) {
        this.itemEntry = new ItemEntry(file.getItem(player, this.section, keys, values));
        return itemEntry;
    }

    public ItemEntry getItemEntry() {
        return this.itemEntry;
    }
}
