/*
 * Wraps one YAML configuration as a flat snapshot that maps every path to its value, and reads
 * typed values, formatted text and inventory items from that snapshot. The plugin's config.yml
 * comes from the plugin's own configuration, while any other file goes through a FileWrapper that
 * loads it from the data folder. Reads only see data once load has filled the snapshot, and reload
 * refreshes the underlying configuration before rebuilding it. String and list readers pass
 * through Text.format with optional placeholder keys and values. The item builders parse an "item"
 * entry of the form material:data;options and apply name, lore, hide flags and a glow enchantment.
 */
package pw.javadebug.battlepass.service.file;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;
import pw.javadebug.battlepass.service.text.Text;
import pw.javadebug.battlepass.service.versions.MinecraftVersion;
import pw.javadebug.battlepass.service.versions.XMaterial;

public class File {

    private final JavaPlugin javaPlugin;
    private final String fileName;
    private FileWrapper fileWrapper;
    private FileConfiguration fileC;
    private Map<String, Object> keyValues = Maps.newHashMap();

    public File(JavaPlugin javaPlugin, String folderName, String fileName) {
        this.javaPlugin = javaPlugin;
        this.fileName = fileName;
        // config.yml gets no FileWrapper, so getName reports "config" for it and getFileWrapper
        // returns null.
        if (!fileName.equals("config.yml")) {
            this.fileWrapper = new FileWrapper(this.javaPlugin, folderName, fileName);
            this.fileC = fileWrapper.getFileC();
        } else this.fileC = this.javaPlugin.getConfig();
    }

    public String getName() {
        return this.fileWrapper == null ? "config" : this.fileWrapper.getFileName();
    }

    /**
     * Stores every deep path, sections included ("a" and "a.b"). The snapshot is rebuilt, so
     * keys deleted from the file are gone after a reload.
     */
    void load() {
        this.keyValues.clear();
        for (String key : this.fileC.getKeys(true)) {
            this.keyValues.put(key, this.fileC.get(key));
        }
    }

    void reload() {
        // The wrapper builds a new configuration object on reload, so fileC is fetched again or it
        // would keep pointing at the old data.
        if (fileName.equals("config.yml")) {
            this.javaPlugin.reloadConfig();
            this.fileC = javaPlugin.getConfig();
        } else {
            this.fileWrapper.reload();
            this.fileC = this.fileWrapper.getFileC();
        }
        this.load();
    }

    /**
     * Checks the snapshot rather than the live file, so paths added after the last load are not
     * seen; section paths count as present.
     */
    public boolean contains(String id) {
        return this.keyValues.containsKey(id);
    }

    public Object asObject(String path) {
        return this.getValue(path);
    }

    public String asString(String path) {
        return this.asString(path, null, null);
    }

    public String asString(String path, PKeys keys, PValues values) {
        // A missing path reaches Text.format as the text "null", after getValue has printed its
        // warning.
        return Text.format(String.valueOf(this.getValue(path)), keys, values);
    }

    public Integer asInt(String path) {
        // Throws NumberFormatException when the formatted text is not an integer; asDouble behaves
        // the same for decimals.
        return Integer.valueOf(this.asString(path));
    }

    public Boolean asBool(String path) {
        // Boolean.valueOf never throws: any text other than "true", in any letter case, yields
        // false.
        return Boolean.valueOf(this.asString(path));
    }

    public Double asDouble(String path) {
        return Double.valueOf(this.asString(path));
    }

    public List<String> asList(String path) {
        return this.asList(path, null, null);
    }

    public List<String> asList(String path, PKeys keys, PValues values) {
        // The cast is unchecked, so the stored value must be a list of strings; a missing path
        // passes null to Text.format.
        return Text.format((List<String>) this.getValue(path), keys, values);
    }

    public Set<String> asKeys(String path, boolean deep) {
        // Reads the live configuration instead of the snapshot, and returns an empty set when the
        // path is not a section.
        ConfigurationSection configurationSection = this.fileC.getConfigurationSection(path);
        return configurationSection == null ? Sets.newHashSet() : configurationSection.getKeys(deep);
    }

    private Object getValue(String path) {
        final Object value = this.keyValues.get(path);
        // A missing path only prints a banner to standard output and still returns null, leaving
        // the handling to the caller.
        if (value == null) {
            System.out.println(" ");
            System.out.println("-------------------->_ < Battle Pass > _<--------------------");
            System.out.println(" ");
            System.out.println("The configuration section " + path + " could not be found in the file " + this.getName());
            System.out.println(" ");
            System.out.println(" ");
        }
        return value;
    }

    public ItemStack getItem(Player player, String path, PKeys pKeys, PValues pValues, boolean force) {
        // For "wool:14;glow,noAttributes" the type is "wool", data is 14, and both glow and flags
        // are on; "stone" alone gives data 0 and no options.
        String[] split = this.asString(path + ".item").split(":");
        // A "head:<name>" or "head:own" entry is built by getHeadItem, which skips data, glow and
        // flag handling; "head" must be followed by a colon and a value.
        if (split[0].equalsIgnoreCase("head"))
            return getHeadItem(player, split[1], path, pKeys, pValues);

        String type = split[0];
          int mark = split.length > 1 ? split[1].indexOf(";") : -1;
        // The data part must fit a byte (-128 to 127), or Byte.valueOf throws
        // NumberFormatException.
        byte data = split.length > 1 ? Byte.valueOf(mark == -1 ? split[1] : split[1].substring(0, mark)) : 0;
        // force turns glow on whatever the options say, and both option checks are substring
        // matches on the text after the semicolon.
        boolean glow = force || (split.length > 1 && split[1].split(";").length > 1 && split[1].split(";")[1].contains("glow")),
                flags = split.length > 1 && split[1].split(";").length > 1 && split[1].split(";")[1].contains("noAttributes");
        XMaterial xMaterial = XMaterial.fromString(type.toUpperCase(), data);
        // An unknown material falls back to a dirt item, which still receives the configured name
        // and lore.
        ItemStack itemStack = Objects.isNull(xMaterial) ? XMaterial.DIRT.getItemStack() : xMaterial.getItemStack(1, data);
        ItemMeta itemMeta = itemStack.getItemMeta();
        if (itemMeta == null)
            return itemStack;
        if (this.contains(path + ".name"))
            itemMeta.setDisplayName(this.asString(path + ".name", pKeys, pValues));
        if (this.contains(path + ".lore")) {
            List<String> list = this.asList(path + ".lore", pKeys, pValues);
            // A lore of exactly one empty line means no lore, so the meta keeps its default.
            if (list.size() != 1 || !list.get(0).isEmpty())
                itemMeta.setLore(list);
        }
        if (flags)
            itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        if (glow) {
            // Adding Durability at level 0 with the level restriction ignored gives the shimmer,
            // and HIDE_ENCHANTS keeps the enchantment line out of the tooltip.
            itemMeta.addEnchant(Enchantment.DURABILITY, 0, true);
            itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    public ItemStack getItem(Player player, String path, PKeys pKeys, PValues pValues) {
        return this.getItem(player, path, pKeys, pValues, false);
    }

    public ItemStack getItem(Player player, String path) {
        return this.getItem(player, path, null, null);
    }

    public ItemStack getHeadItem(Player player, String value, String path, PKeys pKeys, PValues pValues) {
        ItemStack item = XMaterial.PLAYER_HEAD.getItemStack();
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        // Version ids above 1121 set the owner through an OfflinePlayer; lower ids fall back to
        // setting it by name.
        if (MinecraftVersion.getVersion().getVersionId() > 1121) {
            // player is dereferenced only for the value "own", which maps to the requesting
            // player.
            meta.setOwningPlayer(value.equalsIgnoreCase("own") ? Bukkit.getOfflinePlayer(player.getUniqueId()) : Bukkit.getOfflinePlayer(value));
        } else {
            meta.setOwner(value.equalsIgnoreCase("own") ? player.getName() : value);
        }
        if (this.contains(path + ".name"))
            meta.setDisplayName(this.asString(path + ".name", pKeys, pValues));
        if (this.contains(path + ".lore")) {
            List<String> list = this.asList(path + ".lore", pKeys, pValues);
            if (list.size() != 1 || !list.get(0).equals(""))
                meta.setLore(list);
        }
        item.setItemMeta(meta);
        return item;
    }

    public ItemStack loreManipulationGetItem(String path, List<String> lore, PKeys pKeys, PValues pValues) {
        String[] split = this.asString(path + ".item").split(":");
        // Unlike getItem, glow here needs the whole option text to equal "glow", and noAttributes
        // and force are not supported.
        boolean glow = split.length > 1 && split[1].split(";").length > 1 && split[1].split(";")[1].equalsIgnoreCase("glow");

        XMaterial xMaterial = XMaterial.fromString(split[0].toUpperCase());
        // The data value is the part before any ";options".
        ItemStack itemStack = xMaterial == null ? XMaterial.DIRT.getItemStack() : xMaterial.getItemStack(1, split.length > 1 ? Integer.parseInt(split[1].split(";")[0]) : 0);
        ItemMeta itemMeta = itemStack.getItemMeta();
        if (itemMeta == null)
            return itemStack;
        if (this.contains(path + ".name"))
            itemMeta.setDisplayName(this.asString(path + ".name", pKeys, pValues));

        // The supplied lore replaces any configured lore, and an empty list becomes a single blank
        // line.
        itemMeta.setLore(lore.size() > 0 ? lore : Collections.singletonList(""));

        if (glow) {
            itemMeta.addEnchant(Enchantment.DURABILITY, 0, true);
            itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }

        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    public FileWrapper getFileWrapper() {
        return this.fileWrapper;
    }

}
