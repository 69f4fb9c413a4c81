/*
 * Base for a chest menu owned by one player: it lazily creates its inventory with itself as
 * holder, places MenuItems in it and passes clicks to them. init lays out an optional border, then
 * every item from menuItems() at each of its row and column pairs, then filler in every slot still
 * empty. A later step overwrites an earlier one in the same slot. Placed items are tracked in a
 * map keyed by (slot, identifier), and each placement first clears whatever the slot held.
 */
package pw.javadebug.battlepass.service.menu.types;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

import pw.javadebug.battlepass.BattlePlugin;
import pw.javadebug.battlepass.service.Pair;
import pw.javadebug.battlepass.service.file.File;
import pw.javadebug.battlepass.service.menu.ClickType;
import pw.javadebug.battlepass.service.menu.ItemData;
import pw.javadebug.battlepass.service.menu.ItemEntry;
import pw.javadebug.battlepass.service.menu.menu.MenuItem;

public abstract class AbstractMenu implements InventoryHolder {

    protected final BattlePlugin plugin;
    protected final Player player;
    protected final File file;

    protected ItemStack borderItem;

    private Inventory inventory;
    private String title;
    private int rows;

    /**
     * Keyed by slot and identifier; addItem removes any entry for the slot before adding, so each
     * slot has at most one entry.
     */
    private Map<Pair<Integer, String>, MenuItem> menuItems = Maps.newHashMap();

    public AbstractMenu(BattlePlugin plugin, Player player, File file, String title, int rows) {
        this.plugin = plugin;
        this.player = player;
        this.file = file;
        this.setTitle(title);
        this.setRows(rows);
    }

    public abstract Set<MenuItem> menuItems();

    public abstract void onCinch(boolean silently);

    public abstract ItemStack filler();

    public void show() {
        player.openInventory(getInventory());
        this.onCinch(false);
    }

    public void close() {
        player.closeInventory();
        this.onCinch(true);
    }

    public void openNewMenu(AbstractMenu abstractMenu) {
        // Opens the next menu one tick later, outside the current event handler.
        Bukkit.getScheduler().runTaskLater(plugin, abstractMenu::show, 1);
    }

    public void run(Runnable runnable) {
        Bukkit.getScheduler().runTask(plugin, runnable);
    }

    public Inventory getInventory() {
        // Created on first use with rows * 9 slots, so 4 rows give 36; changing title or rows
        // afterwards does not affect an inventory that already exists.
        inventory = inventory == null ? Bukkit.createInventory(this, rows * 9, title) : inventory;

        return inventory;
    }

    void addItem(MenuItem menuItem) {
        addItem(menuItem.getIdentifier(), menuItem, menuItem.getSlot());
    }

    protected void addItem(String identifier, MenuItem menuItem, int slot) {
        this.clearSlotData(slot);

        menuItem.setSlot(slot);
        this.getInventory().setItem(slot, menuItem.getItem());

        this.menuItems.put(new Pair<>(slot, identifier), menuItem);
        menuItem.setMenu(this);
    }

    protected void clearSlotData(int slot) {
        this.getInventory().clear(slot);
        // When no entry has this slot, remove(null) matches nothing and the map is unchanged.
        this.menuItems.remove(this.menuItems.keySet().stream().filter(pair -> pair.getKey() == slot).findFirst().orElse(null));
    }

    public void selectMenuItem(int slot, ClickType clickType) {
        MenuItem menuItem = getMenuItem(slot);

        if (menuItem == null) {
            return;
        }

        String identifier = menuItem.getIdentifier();

        // The click is also ignored when the item has been placed but its slot is not among the
        // slots of the items that share its identifier.
        if (menuItem.getClickAction() == null || (menuItem.getSlot() > -1 && !this.getMenuItems(identifier)
                .stream().map(MenuItem::getSlot).collect(Collectors.toSet()).contains(slot))) {
            return;
        }

        menuItem.getClickAction().onClick(menuItem, clickType);
    }

    public MenuItem getMenuItem(String identifier) {
        return menuItems.entrySet().stream().filter(pair -> pair.getKey().getValue().equals(identifier))
                .map(Map.Entry::getValue).findFirst().orElse(null);
    }

    public MenuItem getMenuItem(int slot) {
        return menuItems.entrySet().stream().filter(pair -> pair.getKey().getKey() == slot)
                .map(Map.Entry::getValue).findFirst().orElse(null);
    }

    public Set<MenuItem> getMenuItems(String identifier) {
        return menuItems.entrySet().stream().filter(pair -> pair.getKey().getValue().equals(identifier))
                .map(Map.Entry::getValue).collect(Collectors.toSet());
    }

    protected void init() {
        if (borderItem != null) {
            // border setup
            // top and bottom rows
            for (int i = 0; i < 18; i++) {
                // Values of i from 0 to 8 fill the top row; 9 to 17 map to the bottom row, so with
                // 5 rows i = 9 gives 0 + 36 = 36.
                int slot = i > 8 ? (i - 9 + (9 * (rows - 1))) : i;

                addItem("border", MenuItem.create(
                        "border",
                        new ItemData(new ItemEntry(borderItem))
                ), slot);
            }

            // sides
            for (int i = 1; i < ((rows - 2) * 2) + 1; i++) {
                // Each i gives the first slot of row i - 1, and the inner loop adds its mirror 8
                // slots to the right; with rows = 4, i runs 1 to 4, giving slots 0, 9, 18, 27 and
                // 8, 17, 26, 35. The inventory field is set here because the loop above created
                // it.
                int notCalculatedSlot = (9 * (i - 1));

                // With more rows, i runs past the last row; this check drops those slots, e.g. 54
                // and 63 when rows = 6.
                if (notCalculatedSlot < inventory.getSize()) {
                    for (int j = 0; j < 2; j++) {
                        addItem("border", MenuItem.create("border", new ItemData(new ItemEntry(borderItem))),
                                j == 0 ? notCalculatedSlot : (notCalculatedSlot + 8));
                    }
                }
            }
        }

        // adding menu items
        for (MenuItem menuItem : this.menuItems()) {
            for (int i = 0; i < menuItem.getRowsAndSlots().length; i = i + 2) {
                if (i < menuItem.getRowsAndSlots().length) {
                    // Each pair becomes slot 9 * (row - 1) + (column - 1), so row 2 column 5 gives
                    // 13; each slot gets its own clone, so each keeps its own slot number.
                    addItem(menuItem.getIdentifier(), menuItem.clone(), (9 * (menuItem.getRowsAndSlots()[i] - 1)) + (menuItem.getRowsAndSlots()[i + 1] - 1));
                }
            }
        }

        if (filler() != null) {
            for (int i = 0; i < this.getInventory().getSize(); i++) {
                // Only slots that nothing has filled yet get the filler.
                if (this.getInventory().getItem(i) == null) {
                    addItem("filler", MenuItem.create("filler", new ItemData(new ItemEntry(filler()))), i);
                }
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setInventory(Inventory inventory) {
        this.inventory = inventory;
    }

    public Map<Pair<Integer, String>, MenuItem> getMenuItems() {
        return menuItems;
    }
}
