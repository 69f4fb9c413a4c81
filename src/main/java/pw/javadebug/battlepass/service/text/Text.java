/*
 * Static helpers that fill %key% placeholders from PKeys and PValues, translate '&' color codes,
 * and send the result to players or command senders, taking the text either directly or from a
 * path in a File.
 */
package pw.javadebug.battlepass.service.text;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pw.javadebug.battlepass.service.file.File;

public class Text {

    public static void fileToPlayer(Player player, String path, File file, PKeys keys, PValues values) {
        Text.player(player, Text.format(file.asString(path), keys, values));
    }

    public static void fileToPlayer(Player player, String path, File file) {
        Text.fileToPlayer(player, path, file, null, null);
    }

    public static void player(Player player, String text) {
        // Player messages are split on the two characters "/n", while sender splits on a real
        // newline.
        String[] lines = text.split("/n");

        for (String line : lines) {
            player.sendMessage(format(line));
        }
    }

    public static void sender(CommandSender sender, String text) {
        String[] lines = text.split("\n");

        for (String line : lines) {
            sender.sendMessage(format(line));
        }
    }

    public static String format(String input, PKeys keys, PValues values) {
        // Placeholders are replaced before color translation, so '&' codes inside values are
        // colored too.
        return ChatColor.translateAlternateColorCodes('&', replacePlaceholders(input, keys, values));
    }

    public static String format(String input) {
        return format(input, null, null);
    }

    public static List<String> format(List<String> lines, PKeys keys, PValues values) {
        return lines.stream().map(line -> format(line, keys, values)).collect(Collectors.toList());
    }

    public static List<String> format(List<String> lines) {
        return format(lines, null, null);
    }

    public static String replacePlaceholders(String input, PKeys keys, PValues values) {
        // Without both keys and values the text is returned unchanged, which the overloads without
        // placeholders rely on.
        if (keys == null || values == null) {
            return input;
        }

        for (int i = 0; i < keys.getKeys().size(); i++) {
            // The key at index i takes the value at the same index, so key level and value 5 turn
            // "Level %level%" into "Level 5"; a null value prints as null.
            input = input.replace("%" + keys.getKeys().get(i) + "%", Objects.toString(values.getValues().get(i)));
        }

        return input;
    }
}
