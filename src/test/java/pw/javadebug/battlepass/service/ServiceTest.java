/*
 * Checks the text helpers, command argument readers and sound playback, each against a player of
 * the started plug-in. steve() starts the plug-in with default config and no missions and joins
 * Steve, whose recorded messages and sounds the assertions read.
 */
package pw.javadebug.battlepass.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import pw.javadebug.battlepass.PluginTest;
import pw.javadebug.battlepass.service.commands.type.required.DynamicStringType;
import pw.javadebug.battlepass.service.commands.type.required.IntegerType;
import pw.javadebug.battlepass.service.commands.type.required.OfflinePlayerType;
import pw.javadebug.battlepass.service.commands.type.required.PlayerType;
import pw.javadebug.battlepass.service.commands.type.required.StringType;
import pw.javadebug.battlepass.service.file.Cabinet;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;
import pw.javadebug.battlepass.service.text.Text;
import pw.javadebug.battlepass.service.versions.XSound;

/** Text, command argument types and sounds, for a player of the enabled plug-in. */
class ServiceTest extends PluginTest {

    private Player steve() throws Exception {
        start(null, null);
        return server.join("Steve");
    }

    @Test
    void textFillsPlaceholdersAndColoursAndSplitsLines() throws Exception {
        // The lang entry uses "/n" as a line break and & colour codes.
        write("lang.yml", "missions:\n  completed: '&a%a%/n&b%b%'\n");
        Player steve = steve();
        // Keys and values pair up by position, and each & colour code becomes §.
        assertEquals("§aone §btwo", Text.format("&a%a% &b%b%", PKeys.set("a", "b"), PValues.set("one", "two")));
        // Integer values are filled in as text, and "/n" splits the entry into two messages.
        Text.fileToPlayer(steve, "missions.completed", Cabinet.get("lang"), PKeys.set("a", "b"), PValues.set(1, 2));
        Text.player(steve, "x/ny");
        // Text.sender splits only at the real newline, so "q/nr" is sent whole; Text.player,
        // above, splits at "/n".
        Text.sender(steve, "p\nq/nr");
        assertEquals(List.of("§a1", "§b2", "x", "y", "p", "q/nr"), steve.getMessages());
    }

    @Test
    void argumentTypesReadRawArguments() throws Exception {
        Player steve = steve();
        assertEquals("a b", new StringType().read("a b"));
        assertEquals("a b", new DynamicStringType().read("a b"));
        assertEquals(42, new IntegerType().read("42"));
        // Negative, empty, decimal, non-numeric and beyond int range (99999999999 exceeds
        // 2147483647) all read as -1.
        for (String notPlain : new String[]{"-5", "", "4.2", "x", "99999999999"}) {
            assertEquals(-1, new IntegerType().read(notPlain), notPlain);
        }
        // Online player names match despite case but must be whole: "Ste" finds no one.
        assertSame(steve, new PlayerType().read("steve"));
        assertNull(new PlayerType().read("Ste"));
        assertSame(steve, new OfflinePlayerType().read("Steve"));
        OfflinePlayer alex = new OfflinePlayerType().read("Alex");
        // An unknown name yields a player with the offline-mode UUID built from "OfflinePlayer:"
        // plus the name.
        assertEquals(UUID.nameUUIDFromBytes("OfflinePlayer:Alex".getBytes()), alex.getUniqueId());
    }

    @Test
    void soundsPlayByEitherNameWithVolumeAndPitchOrTheirDefaults() throws Exception {
        Player steve = steve();
        // Short names resolve to full sound names; the parts after colons are volume and pitch.
        XSound.playSound(steve, "level_up:0.5:2");
        XSound.playSound(steve, "UI_BUTTON_CLICK");
        XSound.playSound(steve, "orb_pickup:1:2:3");
        XSound.playSound(steve, "unknown:1");
        XSound.playSound(steve, "entity_ghast_shoot");
        // Without numbers the volume is 3.0 and the pitch 1.0; "orb_pickup:1:2:3" keeps volume 1
        // but plays at pitch 1.0, and "unknown:1" plays nothing, so only four sounds are recorded.
        assertEquals(List.of("ENTITY_PLAYER_LEVELUP 0.5 2.0", "UI_BUTTON_CLICK 3.0 1.0", "ENTITY_EXPERIENCE_ORB_PICKUP 1.0 1.0",
                        "ENTITY_GHAST_SHOOT 3.0 1.0"),
                steve.getSounds());
    }
}
