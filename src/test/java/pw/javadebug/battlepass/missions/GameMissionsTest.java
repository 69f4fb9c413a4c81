/*
 * Checks that each of the game's own mission executors counts the right events and amounts, by
 * posting Bukkit events through the test base's call and reading the player's weekly progress.
 * begin must run first in every test: it starts the plug-in with the given config and weekly
 * missions, enables WildStacker and Citizens beside it, and sets steve. Stack amounts set through
 * WildStackerAPI, inventory space and event state decide how much each event adds. Progress is
 * read at once, except where the address check on player kills makes the credit arrive on a later
 * tick.
 */
package pw.javadebug.battlepass.missions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bgsoftware.wildstacker.api.WildStackerAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.citizensnpcs.api.CitizensAPI;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import pw.javadebug.battlepass.PluginTest;

/** The ten executors of the game's own actions, each on the stand-in's events. */
class GameMissionsTest extends PluginTest {
    /**
     * YAML for config.yml that turns the address check off, so player kills are credited at once
     * and the mob and player kill tests can read progress without waiting.
     */
    private static final String IP_CHECK_OFF = "missionSettings:\n  playerKillMissionIpCheck: false\n";

    /**
     * Set by begin, so it is null until begin has run.
     */
    private Player steve;

    /**
     * The config may be null, which leaves the plug-in's default config in place; missions are
     * mission(...) strings, wrapped here as weekly missions.
     */
    private void begin(String config, String... missions) throws Exception {
        start(config, weekly(missions), "WildStacker", "Citizens");
        steve = server.join("Steve");
    }

    @Test
    void breakCountsTheBarrelAmountWithWildStacker() throws Exception {
        // mission takes the id, type, variable and required progress; the required 10 is above
        // what this test reaches, so no count is cut short.
        begin(null, mission("b", "Break", "STONE", 10));
        Block barrel = new Block(Material.STONE);
        // One break of this block adds its stack amount of 4; the dirt break adds nothing because
        // the variable is STONE.
        WildStackerAPI.setStackAmount(barrel, 4);
        call(new BlockBreakEvent(barrel, steve));
        call(new BlockBreakEvent(new Block(Material.DIRT), steve));
        assertEquals(4, progress(steve, "b"));
    }

    @Test
    void placeCountsSpawnerAndBarrelAmounts() throws Exception {
        // The variable "none" matches any block, so "any" takes both places, 5 + 3 = 8, while
        // "spawner" takes only the 5.
        begin(null, mission("spawner", "Place", "SPAWNER", 100), mission("any", "Place", "none", 100));
        Block spawner = new Block(Material.SPAWNER);
        Block barrel = new Block(Material.STONE);
        WildStackerAPI.setStackAmount(spawner, 5);
        WildStackerAPI.setStackAmount(barrel, 3);
        call(new BlockPlaceEvent(spawner, steve));
        call(new BlockPlaceEvent(barrel, steve));
        assertEquals(5, progress(steve, "spawner"));
        assertEquals(8, progress(steve, "any"));
    }

    @Test
    void craftingCountsTheResultAndOnShiftWhatFits() throws Exception {
        // Each mission is checked on its own: sticks feed "c" and swords feed "sword".
        begin(null, mission("c", "Crafting", "STICK", 100), mission("sword", "Crafting", "DIAMOND_SWORD", 100));
        CraftingInventory table = new CraftingInventory(steve);
        table.setResult(new ItemStack(Material.STICK, 4));
        table.setMatrix(new ItemStack[]{new ItemStack(Material.OAK_PLANKS, 3), new ItemStack(Material.OAK_PLANKS, 5)});
        // A plain click crafts once, adding the result's 4.
        call(new CraftItemEvent(() -> new ItemStack(Material.STICK, 4), steve, table, false));
        assertEquals(4, progress(steve, "c"));
        // Three crafts of four fit in an empty inventory.
        call(new CraftItemEvent(() -> new ItemStack(Material.STICK, 4), steve, table, true));
        // 4 plus 3 crafts of 4 gives 16; the 3 is the smaller plank stack in the matrix.
        assertEquals(16, progress(steve, "c"));
        // An unstackable result counts the swords crafted, not every empty slot.
        CraftingInventory swordTable = new CraftingInventory(steve);
        swordTable.setResult(new ItemStack(Material.DIAMOND_SWORD));
        swordTable.setMatrix(new ItemStack[]{new ItemStack(Material.DIAMOND, 2), new ItemStack(Material.STICK)});
        call(new CraftItemEvent(() -> new ItemStack(Material.DIAMOND_SWORD), steve, swordTable, true));
        // The diamond stack is 2 but the stick is 1, so one craft is made.
        assertEquals(1, progress(steve, "sword"));
        // A full inventory takes only what its part stack of sticks has room for.
        for (int i = 0; i < 35; i++) steve.getInventory().setItem(i, new ItemStack(Material.DIRT, 64));
        steve.getInventory().setItem(35, new ItemStack(Material.STICK, 60));
        // 60 sticks leave room for 4 of a 64 stack, exactly one craft of 4, so 16 + 4 = 20.
        call(new CraftItemEvent(() -> new ItemStack(Material.STICK, 4), steve, table, true));
        assertEquals(20, progress(steve, "c"));
        steve.getInventory().setItem(35, new ItemStack(Material.DIRT, 64));
        // With slot 35 full too there is no room, so the shift craft adds nothing.
        call(new CraftItemEvent(() -> new ItemStack(Material.STICK, 4), steve, table, true));
        assertEquals(20, progress(steve, "c"));
    }

    @Test
    void enchantingCountsTheItem() throws Exception {
        begin(null, mission("e", "Enchanting", "DIAMOND_SWORD", 10));
        // The variable is matched against the enchanted item's type, so the book does not count.
        call(new EnchantItemEvent(steve, new ItemStack(Material.DIAMOND_SWORD)));
        call(new EnchantItemEvent(steve, new ItemStack(Material.BOOK)));
        assertEquals(1, progress(steve, "e"));
    }

    @Test
    void fishingCountsOnlyACaughtItem() throws Exception {
        begin(null, mission("f", "Fishing", "COD", 10));
        // Of these four, only the last counts: a plain cast, a caught sheep, and a caught COD item
        // in the CAUGHT_ENTITY state all add nothing.
        call(new PlayerFishEvent(steve, null, PlayerFishEvent.State.FISHING));
        call(new PlayerFishEvent(steve, new Sheep(), PlayerFishEvent.State.CAUGHT_ENTITY));
        call(new PlayerFishEvent(steve, new Item(new ItemStack(Material.COD)), PlayerFishEvent.State.CAUGHT_ENTITY));
        call(new PlayerFishEvent(steve, new Item(new ItemStack(Material.COD)), PlayerFishEvent.State.CAUGHT_FISH));
        assertEquals(1, progress(steve, "f"));
    }

    @Test
    void mobkillingCountsStackedMobsOfAPlayerButNoPlayers() throws Exception {
        // Uses IP_CHECK_OFF so that the player death below would count at once if player deaths
        // were counted at all.
        begin(IP_CHECK_OFF, mission("m", "Mobkilling", "none", 100));
        LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE);
        zombie.setKiller(steve);
        // A killed stack of 3 adds 3.
        WildStackerAPI.setStackAmount(zombie, 3);
        call(new EntityDeathEvent(zombie, new ArrayList<>()));
        // This zombie has no killer, so no one is credited.
        call(new EntityDeathEvent(new LivingEntity(EntityType.ZOMBIE), new ArrayList<>()));
        // The second argument of join picks the joining address; the playerkilling tests treat 1
        // as Steve's and 2 as another.
        Player alex = server.join("Alex", 2);
        alex.setKiller(steve);
        call(new PlayerDeathEvent(alex, new ArrayList<>(), "Alex died"));
        // Only the zombie stack counts; Alex's death is a player's, which this mission ignores.
        assertEquals(3, progress(steve, "m"));
    }

    @Test
    void playerCommandCountsTheFullMessage() throws Exception {
        begin(null, mission("p", "PlayerCommand", "/spawn", 10));
        // The variable must equal the whole message, so "/spawn now" does not count.
        call(new PlayerCommandPreprocessEvent(steve, "/spawn"));
        call(new PlayerCommandPreprocessEvent(steve, "/spawn now"));
        assertEquals(1, progress(steve, "p"));
    }

    @Test
    void playerkillingWithoutTheIpCheckCountsTheVictimsNameButNoNpc() throws Exception {
        // The variable names the victim, Alex.
        begin(IP_CHECK_OFF, mission("k", "Playerkilling", "Alex", 10));
        Player alex = server.join("Alex");
        alex.setKiller(steve);
        call(new PlayerDeathEvent(alex, new ArrayList<>(), "Alex died"));
        assertEquals(1, progress(steve, "k"));
        // Once Alex is registered as a Citizens NPC, the same death adds nothing.
        CitizensAPI.getNPCRegistry().addNPC(alex);
        call(new PlayerDeathEvent(alex, new ArrayList<>(), "Alex died"));
        assertEquals(1, progress(steve, "k"));
    }

    @Test
    void playerkillingWithTheIpCheckCreditsOnlyKillsFromAnotherAddress() throws Exception {
        // No config is passed, so the default with the address check on applies.
        begin(null, mission("k", "Playerkilling", "Alex", 10));
        Player alex = server.join("Alex", 2);
        alex.setKiller(steve);
        call(new PlayerDeathEvent(alex, new ArrayList<>(), "Alex died"));
        // Credit comes only after server ticks pass, so the test waits for it before asserting.
        awaitTicksUntil(() -> progress(steve, "k") == 1);
        assertEquals(1, progress(steve, "k"));

        // Twin joins from address 1, the same address the test treats as Steve's.
        Player twin = server.join("Twin", 1);
        twin.setKiller(steve);
        PlayerDeathEvent death = new PlayerDeathEvent(twin, new ArrayList<>(List.of(new ItemStack(Material.DIAMOND))), "Twin died");
        call(death);
        // The server applies the death as soon as its handlers return, so the event is changed by then.
        assertTrue(death.getKeepInventory() && death.getKeepLevel() && death.getDrops().isEmpty());
        // The death message is removed, so no one is told of the death.
        assertNull(death.getDeathMessage());
        // The warning to the killer is also sent on a later tick.
        awaitTicksUntil(() -> steve.getMessages().size() == 1);
        assertEquals("§cKills of players from your own IP address do not count.", steve.getMessages().get(0));
        // The kill is refused, so progress stays at the 1 from Alex.
        assertEquals(1, progress(steve, "k"));
    }

    @Test
    void shearCountsSheepOnly() throws Exception {
        begin(null, mission("s", "Shear", "none", 10));
        // The cow is a plain entity, not a Sheep, and adds nothing.
        call(new PlayerShearEntityEvent(steve, new Sheep()));
        call(new PlayerShearEntityEvent(steve, new Entity(EntityType.COW)));
        assertEquals(1, progress(steve, "s"));
    }

    @Test
    void smeltingCountsTheResultSlotWhenTheCursorOrInventoryTakesIt() throws Exception {
        begin(null, mission("s", "Smelting", "IRON_INGOT", 100));
        // A three-slot furnace with no holder; slot 0 is the input and slot 2 the result.
        Inventory furnace = new Inventory(null, InventoryType.FURNACE, 3, "Furnace");
        furnace.setItem(0, new ItemStack(Material.IRON_INGOT, 10));
        furnace.setItem(2, new ItemStack(Material.IRON_INGOT, 10));
        // A click on the input slot, even of iron, adds nothing.
        call(new InventoryClickEvent(steve, furnace, InventoryType.SlotType.CONTAINER, 0, InventoryAction.PICKUP_ALL, false));
        // An empty cursor takes all 10 from the result slot, adding 10.
        call(new InventoryClickEvent(steve, furnace, InventoryType.SlotType.RESULT, 2, InventoryAction.PICKUP_ALL, false));
        assertEquals(10, progress(steve, "s"));
        // 60 on the cursor plus 10 would pass a 64 stack, so this pickup adds nothing.
        steve.setItemOnCursor(new ItemStack(Material.IRON_INGOT, 60));
        call(new InventoryClickEvent(steve, furnace, InventoryType.SlotType.RESULT, 2, InventoryAction.PICKUP_ALL, false));
        assertEquals(10, progress(steve, "s"));
        steve.setItemOnCursor(new ItemStack(Material.BREAD));
        // With the action NOTHING no item moves, so nothing is added.
        call(new InventoryClickEvent(steve, furnace, InventoryType.SlotType.RESULT, 2, InventoryAction.NOTHING, false));
        assertEquals(10, progress(steve, "s"));
        // On shift the inventory's room counts: all of it, then the 6 left on a part stack, then none.
        call(new InventoryClickEvent(steve, furnace, InventoryType.SlotType.RESULT, 2, InventoryAction.MOVE_TO_OTHER_INVENTORY, true));
        assertEquals(20, progress(steve, "s"));
        for (int i = 0; i < 35; i++) steve.getInventory().setItem(i, new ItemStack(Material.DIRT, 64));
        // 58 of 64 leaves room for 6, so the next shift click adds 6, giving 26.
        steve.getInventory().setItem(35, new ItemStack(Material.IRON_INGOT, 58));
        call(new InventoryClickEvent(steve, furnace, InventoryType.SlotType.RESULT, 2, InventoryAction.MOVE_TO_OTHER_INVENTORY, true));
        assertEquals(26, progress(steve, "s"));
        steve.getInventory().setItem(35, new ItemStack(Material.DIRT, 64));
        // With no room left the shift click adds nothing and progress stays 26.
        call(new InventoryClickEvent(steve, furnace, InventoryType.SlotType.RESULT, 2, InventoryAction.MOVE_TO_OTHER_INVENTORY, true));
        assertEquals(26, progress(steve, "s"));
    }
}
