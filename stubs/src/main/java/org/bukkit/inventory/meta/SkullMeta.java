// Stand-in for the Bukkit API's SkullMeta: only what this project calls.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

public class SkullMeta extends ItemMeta {
    private OfflinePlayer owningPlayer;
    private String owner;

    public OfflinePlayer getOwningPlayer() {
        return owningPlayer;
    }

    public boolean setOwningPlayer(OfflinePlayer owningPlayer) {
        this.owningPlayer = owningPlayer;
        this.owner = owningPlayer == null ? null : owningPlayer.getName();
        return true;
    }

    public boolean setOwner(String owner) {
        // getOwningPlayer is left unchanged, where in Bukkit it then reflects the new name.
        this.owner = owner;
        return true;
    }

    @Override
    public SkullMeta clone() {
        return (SkullMeta) super.clone();
    }
}
