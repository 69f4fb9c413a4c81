/*
 * Resolves a command argument to an OfflinePlayer by name through Bukkit's offline-player lookup.
 */
package pw.javadebug.battlepass.service.commands.type.required;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

import pw.javadebug.battlepass.service.commands.type.Type;

public class OfflinePlayerType implements Type<OfflinePlayer> {
    @Override
    public OfflinePlayer read(String input) {
        return Bukkit.getOfflinePlayer(input);
    }
}
