/*
 * Describes one entry of a chest menu: an identifier, the item data used to build its display
 * stack, an optional click callback and where it is placed. Items are made through the static
 * factories, which can take 1-based row and column pairs. The menu clones the item once for each
 * pair and sets each clone's slot and owning menu as it places it.
 */
package pw.javadebug.battlepass.service.menu.menu;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import pw.javadebug.battlepass.service.file.File;
import pw.javadebug.battlepass.service.menu.ItemData;
import pw.javadebug.battlepass.service.menu.actions.ClickAction;
import pw.javadebug.battlepass.service.menu.types.AbstractMenu;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class MenuItem implements Cloneable {

    private final String identifier;
    private ItemData itemData;
    private AbstractMenu menu;
    private ClickAction clickAction;
    /**
     * Stays -1 until a menu places this item; the menu's click check only tests slot membership
     * once the slot is 0 or more.
     */
    private int slot = -1;
    /**
     * Flat list of 1-based (row, column) pairs; for example {2, 5, 3, 1} means row 2 column 5 and
     * row 3 column 1.
     */
    private int[] rowsAndSlots;

    private MenuItem(String identifier, ItemData itemData) {
        this.identifier = identifier;
        this.itemData = itemData;
    }

    private MenuItem(String identifier, ItemData itemData, int... rowsAndSlots) {
        this.identifier = identifier;
        this.itemData = itemData;
        this.rowsAndSlots = rowsAndSlots;
    }

    @Override
    public MenuItem clone() {
        try {
            // probably won't cause an exception since this class is cloneable
            return (MenuItem) super.clone();
        } catch (CloneNotSupportedException e) {
            // not gonna happen
            e.printStackTrace();
        }
        return null;
    }

    public static MenuItem create(String identifier, ItemData itemData) {
        return new MenuItem(identifier, itemData);
    }

    public static MenuItem create(String identifier, ItemData itemData, int... rowsAndSlots) {
        return new MenuItem(identifier, itemData, rowsAndSlots);
    }

    public MenuItem onClick(ClickAction clickAction) {
        this.clickAction = clickAction;

        return this;
    }

    public MenuItem file(File file, String path) {
        return this;
    }

    public ItemStack getItem() {
        return this.itemData.getItemEntry().build();
    }

    public ItemStack injectAndReturn(Player player, PKeys keys, PValues values) {
        // Unlike getItem, this asks the item data for a new entry built with the player and the
        // placeholder keys and values.
        return this.itemData.newItemEntry(player, keys, values).build();
    }

    public String getIdentifier() {
        return identifier;
    }

    public ItemData getItemData() {
        return itemData;
    }

    public void setItemData(ItemData itemData) {
        this.itemData = itemData;
    }

    public AbstractMenu getMenu() {
        return menu;
    }

    public void setMenu(AbstractMenu menu) {
        this.menu = menu;
    }

    public ClickAction getClickAction() {
        return clickAction;
    }

    public void setClickAction(ClickAction clickAction) {
        this.clickAction = clickAction;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public int[] getRowsAndSlots() {
        return rowsAndSlots;
    }

    public void setRowsAndSlots(int[] rowsAndSlots) {
        this.rowsAndSlots = rowsAndSlots;
    }
}
