/*
 * Checks Cabinet, the registry of the plug-in's YAML files, and the File readers and item builder
 * on a file of the test's own. items writes items.yml, starts the plug-in, registers the file with
 * createFiles and returns it, so tests using it must not have started the plug-in already. Readers
 * fill placeholders and colours, a missing path prints a banner and gives null, and items are
 * built from a "type:data;options" string.
 */
package pw.javadebug.battlepass.service.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

import pw.javadebug.battlepass.PluginTest;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

/** Cabinet and File as the enabled plug-in sets them up; items.yml stands for a file of the owner's. */
class FileTest extends PluginTest {

    /**
     * Registered after start, so Cabinet.get finds it under "items".
     */
    private File items(String text) throws Exception {
        write("items.yml", text);
        start(null, null);
        new Cabinet(plugin).createFiles("items");
        return Cabinet.get("items");
    }

    @Test
    void cabinetKeepsEditedFilesFindsThemByNameAndReloadsThem() throws Exception {
        write("lang.yml", "missions:\n  completed: edited\n  removed: soon\n");
        start(null, null);
        // An existing lang.yml is kept, not replaced by the default.
        assertEquals("edited", Cabinet.get("lang").asString("missions.completed"));
        // config.yml was absent, so start wrote the default, which has the address check on.
        assertTrue(Files.readString(dataFolder().resolve("config.yml")).contains("playerKillMissionIpCheck: true"));
        assertSame(Cabinet.get("config"), Cabinet.get("CONFIG"));
        // "CONFIG" finds the config file, but "LANG" finds nothing.
        assertNull(Cabinet.get("LANG"));

        write("lang.yml", "missions:\n  completed: again\n");
        write("config.yml", "database:\n  type: mysql\n");
        // Reload re-reads the files from disk, so the removed key is gone afterwards.
        Cabinet.reload("lang", "config");
        assertEquals("again", Cabinet.get("lang").asString("missions.completed"));
        assertFalse(Cabinet.get("lang").contains("missions.removed"));
        assertEquals("mysql", Cabinet.get("config").asString("database.type"));
    }

    @Test
    void readersGiveTypedValuesAndAMissingPathGivesNullWithABanner() throws Exception {
        File file = items("text: '&aHi %name%'\nnumber: 7\nflag: TRUE\nratio: 0.5\nlines: ['&b%name%', two]\n"
                + "section: {a: 1, b: {c: 2}}\n");
        assertEquals("§aHi Steve", file.asString("text", PKeys.set("name"), PValues.set("Steve")));
        assertEquals(7, file.asInt("number"));
        assertTrue(file.asBool("flag"));
        assertEquals(0.5, file.asDouble("ratio"));
        assertEquals(List.of("§bSteve", "two"), file.asList("lines", PKeys.set("name"), PValues.set("Steve")));
        assertEquals(Set.of("a", "b"), file.asKeys("section", false));
        // With deep set, nested keys come back as dotted paths such as "b.c".
        assertEquals(Set.of("a", "b", "b.c"), file.asKeys("section", true));
        assertEquals(Set.of(), file.asKeys("nothing", true));
        assertTrue(file.contains("section.b.c"));
        assertFalse(file.contains("nothing"));

        // The banner goes to System.out, so output is captured and restored in finally even if the
        // assertion fails.
        PrintStream out = System.out;
        ByteArrayOutputStream banner = new ByteArrayOutputStream();
        System.setOut(new PrintStream(banner));
        try {
            assertNull(file.asObject("nothing"));
        } finally {
            System.setOut(out);
        }
        assertTrue(banner.toString().contains("The configuration section nothing could not be found in the file items.yml"));
    }

    @Test
    void itemsAreBuiltFromTypeDataAndOptionsWithNameAndLore() throws Exception {
        File file = items("shiny: {item: 'STONE:1;glow,noAttributes', name: '&a%name%', lore: ['&7%name%']}\n"
                + "wool: {item: 'WOOL:14', lore: ['']}\nunknown: {item: nothing}\nglowing: {item: 'stone:1;glow', name: Glow}\n"
                + "own: {item: 'head:own', name: Mine}\nother: {item: 'head:Alex'}\npane: {item: 'STAINED_GLASS_PANE:7;noAttributes'}\n");
        Player steve = server.join("Steve");
        ItemStack shiny = file.getItem(steve, "shiny", PKeys.set("name"), PValues.set("Steve"));
        ItemMeta meta = shiny.getItemMeta();
        assertEquals(Material.STONE, shiny.getType());
        assertEquals("§aSteve", meta.getDisplayName());
        assertEquals(List.of("§7Steve"), meta.getLore());
        // glow hides enchantments and noAttributes hides attributes.
        assertEquals(Set.of(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_ENCHANTS), meta.getItemFlags());
        // glow adds durability at level 0.
        assertEquals(Map.of(Enchantment.DURABILITY, 0), meta.getEnchants());
        ItemStack wool = file.getItem(steve, "wool");
        // Data 14 on WOOL gives RED_WOOL; the lore of one empty line gives no lore at all.
        assertEquals(Material.RED_WOOL, wool.getType());
        assertNull(wool.getItemMeta().getLore());
        // An unknown item type falls back to DIRT.
        assertEquals(Material.DIRT, file.getItem(steve, "unknown").getType());

        SkullMeta own = (SkullMeta) file.getItem(steve, "own").getItemMeta();
        // "head:own" gives a skull owned by the player passed to getItem.
        assertSame(steve, own.getOwningPlayer());
        assertEquals("Mine", own.getDisplayName());
        assertEquals("Alex", ((SkullMeta) file.getItem(steve, "other").getItemMeta()).getOwningPlayer().getName());

        // The given lore replaces the file's; the lowercase type "stone:1" and glow are still
        // read.
        ItemMeta lore = file.loreManipulationGetItem("glowing", List.of("a", "b"), null, null).getItemMeta();
        assertEquals(List.of("a", "b"), lore.getLore());
        assertEquals("Glow", lore.getDisplayName());
        assertEquals(Map.of(Enchantment.DURABILITY, 0), lore.getEnchants());
        // Unlike getItem, this keeps an empty list as a lore of one empty line.
        assertEquals(List.of(""), file.loreManipulationGetItem("wool", List.of(), null, null).getItemMeta().getLore());
        ItemStack pane = file.loreManipulationGetItem("pane", List.of("c"), null, null);
        // Data 7 on STAINED_GLASS_PANE gives GRAY_STAINED_GLASS_PANE.
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, pane.getType());
        assertEquals(List.of("c"), pane.getItemMeta().getLore());
    }
}
