/*
 * Drives the menu library through the plugin's test server. A TestMenu subclass places items by
 * row and column. The tests show it, fire InventoryClickEvents through the registered listeners,
 * and check the slots, the recorded click actions and cancellation. Switching menus is checked
 * across server ticks, and a furnace menu checks that a cancelled click never reaches a mission
 * listener. A last test checks how Display turns rows of text into slot numbers.
 */
package pw.javadebug.battlepass.service.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import pw.javadebug.battlepass.BattlePlugin;
import pw.javadebug.battlepass.PluginTest;
import pw.javadebug.battlepass.service.menu.menu.MenuItem;
import pw.javadebug.battlepass.service.menu.types.AbstractMenu;
import pw.javadebug.battlepass.service.versions.XMaterial;

class MenuTest extends PluginTest {

    /** A menu as the library's caller writes one: a bordered chest, or a furnace without border. */
    static class TestMenu extends AbstractMenu {
        /**
         * Each click callback appends its click type and slot, such as "RIGHT 13", so a test can
         * compare the whole sequence in order.
         */
        final List<String> clicks = new ArrayList<>();
        /**
         * The silently flag of every onCinch call, in call order.
         */
        final List<Boolean> cinches = new ArrayList<>();
        final boolean furnace;

        TestMenu(BattlePlugin plugin, Player player, boolean furnace) {
            super(plugin, player, null, "Test", 3);
            this.furnace = furnace;
            if (furnace) {
                // A furnace menu brings its own three-slot inventory and gets no border item.
                setInventory(new Inventory(this, InventoryType.FURNACE, 3, "Test"));
            } else {
                borderItem = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
            }
            // init() comes last, once the furnace inventory or the border item is in place.
            init();
        }

        @Override
        public Set<MenuItem> menuItems() {
            // Positions read as row then column, both from 1, nine slots to a row. {2, 5} gives
            // (2-1)*9 + (5-1) = 13 in the chest, {1, 3} gives slot 2 in the furnace, and the info
            // item at 2, 3 lands on 11.
            MenuItem reward = MenuItem.create("reward", new ItemData(XMaterial.STONE), furnace ? new int[]{1, 3} : new int[]{2, 5})
                    .onClick((item, type) -> clicks.add(type + " " + item.getSlot()));
            // Only the chest menu has the info item, and that item has no click action.
            return furnace ? Set.of(reward) : Set.of(reward, MenuItem.create("info", new ItemData(new ItemStack(Material.BOOK)), 2, 3));
        }

        @Override
        public void onCinch(boolean silently) {
            cinches.add(silently);
        }

        @Override
        public ItemStack filler() {
            return new ItemStack(Material.DIRT);
        }
    }

    /**
     * Posts a click on the player's open view, and only MOVE_TO_OTHER_INVENTORY is flagged as a
     * shift click. The event is returned so the caller can check whether the menu cancelled it.
     */
    private InventoryClickEvent click(Player player, int slot, InventoryAction action) {
        InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), SlotType.CONTAINER, slot,
                action, action == InventoryAction.MOVE_TO_OTHER_INVENTORY);
        call(event);
        return event;
    }

    @Test
    void aMenuShowsBorderItemsAndFillerRunsClickActionsAndCloses() throws Exception {
        start(null, null);
        Player steve = server.join("Steve");
        TestMenu menu = new TestMenu(plugin, steve, false);
        menu.show();
        Inventory inventory = steve.getOpenInventory();
        assertSame(menu, inventory.getHolder());
        // The corners and both side edges of the three-row chest hold the border item. Slot 10 is
        // inside the border and holds no menu item, so it gets the filler.
        for (int slot : new int[]{0, 8, 9, 17, 18, 26}) {
            assertEquals(Material.GRAY_STAINED_GLASS_PANE, inventory.getItem(slot).getType());
        }
        assertEquals(Material.STONE, inventory.getItem(13).getType());
        assertEquals(Material.BOOK, inventory.getItem(11).getType());
        assertEquals(Material.DIRT, inventory.getItem(10).getType());

        // Clicks on menu items are cancelled whether or not the item has a click action.
        assertTrue(click(steve, 13, InventoryAction.PICKUP_HALF).isCancelled());
        assertTrue(click(steve, 11, InventoryAction.PICKUP_ALL).isCancelled());
        // NOTHING records nothing, and slot 40 (27 + 13) is in the player's own inventory below
        // the chest. So only the right click above and the shift click below reach the list.
        click(steve, 13, InventoryAction.NOTHING);
        click(steve, 27 + 13, InventoryAction.PICKUP_ALL);
        click(steve, 13, InventoryAction.MOVE_TO_OTHER_INVENTORY);
        assertEquals(List.of("RIGHT 13", "SHIFT 13"), menu.clicks);

        TestMenu next = new TestMenu(plugin, steve, false);
        // The switch is not immediate: the old inventory stays open until two ticks have passed.
        menu.openNewMenu(next);
        assertSame(inventory, steve.getOpenInventory());
        server.awaitTicks(2);
        assertSame(next.getInventory(), steve.getOpenInventory());
        next.close();
        assertNull(steve.getOpenInventory());
        // The new menu must see three onCinch calls, and only the first is not silent.
        assertEquals(List.of(false, true, true), next.cinches);
    }

    @Test
    void aCancelledMenuClickIsSkippedByListenersThatIgnoreCancelledEvents() throws Exception {
        // A weekly Smelting mission registers a listener that could count the furnace pickup
        // below. Its progress must stay 0 because the menu cancels the click.
        start(null, weekly(mission("s", "Smelting", "none", 10)));
        Player steve = server.join("Steve");
        TestMenu menu = new TestMenu(plugin, steve, true);
        menu.show();
        call(new InventoryClickEvent(steve, menu.getInventory(), SlotType.RESULT, 2, InventoryAction.PICKUP_ALL, false));
        assertEquals(List.of("LEFT 2"), menu.clicks);
        assertEquals(0, progress(steve, "s"));
    }

    @Test
    void displaySlotsCountNineARow() {
        // Rows are nine slots wide: x sits at 0 and 8 in the first row and at 4 in the second,
        // giving 9 + 4 = 13.
        assertEquals(List.of(0, 8, 13), Display.create("x-------x", "----x").getSlots("x"));
        // A two-character key matches nothing and gives an empty list.
        assertEquals(List.of(), Display.create("xx").getSlots("xx"));
    }
}
