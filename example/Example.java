// The README example: does the host's part through the stand-in server in stubs/. It loads the
// built plug-in jar by its plugin.yml, lets a player break stone until the shipped weekly mission
// "stone-breaker" completes, and prints what the player was told and the player's saved file.

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;

public class Example {

    public static void main(String[] args) throws Exception {
        Path directory = Path.of("target", "example-server");
        // Deletes earlier output first, children before parents since reverse order puts deeper
        // paths first, so each run starts from the shipped files and no old player file.
        if (Files.exists(directory)) {
            try (var paths = Files.walk(directory)) {
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Server server = new Server(directory.toFile());
        server.loadPlugin(new File("target/battlepass-1.0.0.jar"));

        Player player = server.join("Steve");
        for (int i = 0; i < 64; i++) {
            Bukkit.getPluginManager().callEvent(new BlockBreakEvent(new Block(Material.STONE), player));
        }
        // Quitting before shutdown saves the user in UserCache.onQuit, so the file read below
        // holds this run's progress.
        server.quit(player);
        server.shutdown();

        System.out.println("Steve was told: " + player.getMessages());
        Path saved = directory.resolve("plugins/BattlePass/players/" + player.getUniqueId() + ".yml");
        System.out.println(saved + ":");
        System.out.print(Files.readString(saved));
    }
}
