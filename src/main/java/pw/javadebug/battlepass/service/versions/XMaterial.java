package pw.javadebug.battlepass.service.versions;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Maps material names from two naming schemes onto org.bukkit.Material: the constant name is the
 * modern name, and each constant carries the legacy name with the legacy data value that meant
 * the same item, so "SKULL_ITEM:3" and "PLAYER_HEAD" give the same item.
 */
public enum XMaterial {

	/**
	 * Each constant holds its legacy name and legacy data; where the name did not change, both
	 * names are the same and the data is 0.
	 */
	AIR("AIR", 0),
	DIRT("DIRT", 0),
	STONE("STONE", 0),
	RED_WOOL("WOOL", 14),
	GRAY_STAINED_GLASS_PANE("STAINED_GLASS_PANE", 7),
	PLAYER_HEAD("SKULL_ITEM", 3),
	SPAWNER("MOB_SPAWNER", 0);

	private final String legacyName;
	private final int legacyData;

	XMaterial(String legacyName, int legacyData) {
		this.legacyName = legacyName;
		this.legacyData = legacyData;
	}

	/**
	 * Either scheme's name; null when unknown. The match is case-sensitive.
	 */
	public static XMaterial fromString(String name) {
		// Returns the first match in declaration order. The legacy data is not checked here, so
		// "WOOL" alone gives RED_WOOL.
		for (XMaterial xMaterial : values()) {
			if (xMaterial.name().equals(name) || xMaterial.legacyName.equals(name)) {
				return xMaterial;
			}
		}
		return null;
	}

	/**
	 * A modern name, or a legacy name with its data value; null when unknown.
	 */
	public static XMaterial fromString(String name, byte data) {
		for (XMaterial xMaterial : values()) {
			// A modern name matches with any data. ("WOOL", 14) gives RED_WOOL and ("WOOL", 0)
			// gives null.
			if (xMaterial.name().equals(name) || (xMaterial.legacyName.equals(name) && xMaterial.legacyData == data)) {
				return xMaterial;
			}
		}
		return null;
	}

	/**
	 * The modern material, or the legacy one on a server that lacks the modern name.
	 */
	public Material getMaterial() {
		// Material.getMaterial returns null for a name the server lacks, so the legacy name is
		// tried next.
		Material material = Material.getMaterial(name());
		return material != null ? material : Material.getMaterial(legacyName);
	}

	public ItemStack getItemStack() {
		// Uses the constant's own legacy data, so a legacy server gets the right variant.
		return getItemStack(1, legacyData);
	}

	/**
	 * The data value is kept only on a legacy material, where it tells the variant.
	 */
	public ItemStack getItemStack(int amount, int data) {
		Material material = getMaterial();
		// On a legacy server PLAYER_HEAD gives SKULL_ITEM with damage 3. On a modern server the
		// names match and no data is set.
		return material.name().equals(name()) ? new ItemStack(material, amount) : new ItemStack(material, amount, (short) data);
	}
}
