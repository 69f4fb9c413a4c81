/*
 * Resolves a command argument to the online player whose name matches exactly, giving null when no
 * such player is online.
 */
package pw.javadebug.battlepass.service.commands.type.required;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import pw.javadebug.battlepass.service.commands.type.Type;

public class PlayerType implements Type<Player> {
    @Override
    public Player read(String input) {
        return Bukkit.getPlayerExact(input);
    }
}
