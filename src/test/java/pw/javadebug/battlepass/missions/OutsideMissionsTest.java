/*
 * Checks the mission executors written for outside plug-ins: each test starts the plug-in with one
 * outside plug-in enabled, builds weekly missions whose ids equal their types, posts that
 * plug-in's events and reads Steve's or Alex's progress. begin sets both players, Alex joining
 * from address 2, and a test that needs a second plug-in shuts the server down before calling
 * begin again. The first test shows that executors for a plug-in that is not enabled never count.
 */
package pw.javadebug.battlepass.missions;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.andrei1058.bedwars.api.arena.IArena;
import com.andrei1058.bedwars.api.arena.team.ITeam;
import com.andrei1058.bedwars.api.events.player.PlayerBedBreakEvent;
import com.andrei1058.bedwars.api.events.player.PlayerFirstSpawnEvent;
import com.andrei1058.bedwars.api.events.shop.UpgradeBuyEvent;
import com.andrei1058.bedwars.api.upgrades.TeamUpgrade;
import com.spawnchunk.auctionhouse.events.AuctionItemEvent;
import com.spawnchunk.auctionhouse.events.ItemAction;
import com.wasteofplastic.askyblock.events.IslandNewEvent;
import com.wasteofplastic.askyblock.events.WarpCreateEvent;
import com.yapzhenyie.GadgetsMenu.api.events.mysteryboxes.OpenMysteryBoxEvent;
import com.yapzhenyie.GadgetsMenu.api.events.mysteryboxes.PlayerSendMysteryGiftEvent;
import com.yapzhenyie.GadgetsMenu.utils.mysteryboxes.MysteryBox;
import com.yapzhenyie.GadgetsMenu.utils.mysteryboxes.MysteryBoxType;

import ga.strikepractice.battlekit.BattleKit;
import ga.strikepractice.events.DuelEndEvent;
import ga.strikepractice.events.KitSelectEvent;
import ga.strikepractice.events.PlayerHostEvent;
import ga.strikepractice.events.PlayerStartSpectatingEvent;
import ga.strikepractice.events.PvPEventEndEvent;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import me.badbones69.crazyauctions.api.events.AuctionBuyEvent;
import me.badbones69.crazyauctions.api.events.AuctionListEvent;
import me.badbones69.crazyenvoy.api.events.OpenEnvoyEvent;
import me.badbones69.crazyenvoy.api.events.UseFlareEvent;
import me.badbones69.crazyenvoy.api.objects.Tier;

import net.daboross.bukkitdev.skywars.api.events.ArenaPlayerKillPlayerEvent;
import net.daboross.bukkitdev.skywars.api.events.GameStartEvent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.screamingsandals.bedwars.api.events.BedwarsGameStartEvent;
import org.screamingsandals.bedwars.api.events.BedwarsPlayerKilledEvent;
import org.screamingsandals.bedwars.api.events.BedwarsUpgradeBoughtEvent;
import org.screamingsandals.bedwars.api.game.Game;

import pw.javadebug.battlepass.PluginTest;
import pw.javadebug.battlepass.missions.types.external.auctionhousekluge.AuctionHouseKludge_SellMission;
import sv.file14.procosmetics.api.events.PlayerOpenTreasureEvent;
import sv.file14.procosmetics.api.events.PlayerPurchaseTreasureEvent;
import sv.file14.propractice.api.events.MatchEndEvent;
import sv.file14.propractice.api.events.PlayerDieEvent;

/** The executors of the outside plug-ins, on their stand-in events; a mission's id is its type. */
class OutsideMissionsTest extends PluginTest {
    /**
     * One shared diamond stack, used both as event item and as the DIAMOND variable.
     */
    private static final ItemStack DIAMOND = new ItemStack(Material.DIAMOND);

    private Player steve;
    private Player alex;

    /** Missions as type and variable pairs. */
    private void begin(String outsidePlugin, String... typesAndVariables) throws Exception {
        StringBuilder missions = new StringBuilder();
        for (int i = 0; i < typesAndVariables.length; i += 2) {
            // The type doubles as the id, so progress is looked up by type name; every mission
            // needs 10.
            missions.append(mission(typesAndVariables[i], typesAndVariables[i], typesAndVariables[i + 1], 10));
        }
        // Only the named outside plug-in is enabled for this start.
        start(null, weekly(missions.toString()), outsidePlugin);
        steve = server.join("Steve");
        alex = server.join("Alex", 2);
    }

    @Test
    void anOutsidePluginsExecutorsAreNotRegisteredWhileItIsNotEnabled() throws Exception {
        // CrazyEnvoy is enabled, not ASkyBlock, so the island event finds no registered executor.
        begin("CrazyEnvoy", "ASkyBlock_CreateIsland", "none");
        call(new IslandNewEvent(steve));
        assertEquals(0, progress(steve, "ASkyBlock_CreateIsland"));
    }

    @Test
    void aSkyBlock() throws Exception {
        begin("ASkyBlock", "ASkyBlock_CreateIsland", "none", "ASkyBlock_CreateWarp", "none");
        call(new IslandNewEvent(steve));
        call(new WarpCreateEvent(steve.getUniqueId()));
        // This UUID belongs to no joined player, so only the first warp counts.
        call(new WarpCreateEvent(UUID.randomUUID()));
        assertEquals(1, progress(steve, "ASkyBlock_CreateIsland"));
        assertEquals(1, progress(steve, "ASkyBlock_CreateWarp"));
    }

    @Test
    void auctionHouse() throws Exception {
        begin("AuctionHouse", "AuctionHouseKludge_Buy", "DIAMOND", "AuctionHouseKludge_Sell", "DIAMOND",
                "AuctionHouseKluge_List", "DIAMOND");
        // A listing has no buyer, so the second party is null; it credits only the seller's List
        // mission.
        call(new AuctionItemEvent(steve, null, DIAMOND, ItemAction.ITEM_LISTED));
        // A sale credits Sell to the seller, Steve, and Buy to the buyer, Alex.
        call(new AuctionItemEvent(steve, alex, DIAMOND, ItemAction.ITEM_SOLD));
        assertEquals(1, progress(steve, "AuctionHouseKluge_List"));
        assertEquals(1, progress(steve, "AuctionHouseKludge_Sell"));
        assertEquals(0, progress(steve, "AuctionHouseKludge_Buy"));
        assertEquals(1, progress(alex, "AuctionHouseKludge_Buy"));
        assertEquals(0, progress(alex, "AuctionHouseKluge_List"));
        // A seller who has logged off is no Player and has no progress to take.
        server.quit(steve);
        assertDoesNotThrow(() -> new AuctionHouseKludge_SellMission().onAuctionItemEvent(
                new AuctionItemEvent(Bukkit.getOfflinePlayer(steve.getUniqueId()), alex, DIAMOND, ItemAction.ITEM_SOLD)));
    }

    @Test
    void bedWars1058() throws Exception {
        // Variables name the team, the arena and the upgrade; the Blue bed below does not match
        // "Red".
        begin("BedWars1058", "BedWars1058_BreakBed", "Red", "BedWars1058_Play", "Lighthouse", "BedWars1058_UpgradeBuy", "forge");
        call(new PlayerBedBreakEvent(steve, new ITeam("Red")));
        call(new PlayerBedBreakEvent(steve, new ITeam("Blue")));
        call(new PlayerFirstSpawnEvent(steve, new IArena("Lighthouse")));
        call(new UpgradeBuyEvent(steve, new TeamUpgrade("forge")));
        assertEquals(1, progress(steve, "BedWars1058_BreakBed"));
        assertEquals(1, progress(steve, "BedWars1058_Play"));
        assertEquals(1, progress(steve, "BedWars1058_UpgradeBuy"));
    }

    @Test
    void crazyAuctionsAndCrazyEnvoy() throws Exception {
        begin("CrazyAuctions", "CrazyAuctions_Buy", "DIAMOND", "CrazyAuctions_List", "DIAMOND");
        call(new AuctionBuyEvent(steve, DIAMOND));
        call(new AuctionListEvent(steve, DIAMOND));
        // A stone listing does not match the DIAMOND variable.
        call(new AuctionListEvent(steve, new ItemStack(Material.STONE)));
        assertEquals(1, progress(steve, "CrazyAuctions_Buy"));
        assertEquals(1, progress(steve, "CrazyAuctions_List"));
        // Shut down so the next begin starts a fresh server and plug-in within the same test.
        server.shutdown();

        // The Claim variable is a tier name, so only the Legendary envoy counts.
        begin("CrazyEnvoy", "CrazyEnvoy_Claim", "Legendary", "CrazyEnvoy_UseFlare", "none");
        call(new OpenEnvoyEvent(steve, new Tier("Legendary")));
        call(new OpenEnvoyEvent(steve, new Tier("Basic")));
        call(new UseFlareEvent(steve));
        assertEquals(1, progress(steve, "CrazyEnvoy_Claim"));
        assertEquals(1, progress(steve, "CrazyEnvoy_UseFlare"));
    }

    @Test
    void gadgetsMenu() throws Exception {
        // Only the MYTHICAL box matches; the NORMAL box adds nothing.
        begin("GadgetsMenu", "GadgetsMenu_Open", "MYTHICAL", "GadgetsMenu_SendGift", "none");
        call(new OpenMysteryBoxEvent(steve, new MysteryBox(MysteryBoxType.MYTHICAL)));
        call(new OpenMysteryBoxEvent(steve, new MysteryBox(MysteryBoxType.NORMAL)));
        call(new PlayerSendMysteryGiftEvent(steve));
        assertEquals(1, progress(steve, "GadgetsMenu_Open"));
        assertEquals(1, progress(steve, "GadgetsMenu_SendGift"));
    }

    @Test
    void proCosmetics() throws Exception {
        // The variable is the treasure type, so "common" adds nothing.
        begin("ProCosmetics", "ProCosmetics_BuyTreasure", "legendary", "ProCosmetics_Open", "legendary");
        call(new PlayerPurchaseTreasureEvent(steve, "legendary"));
        call(new PlayerOpenTreasureEvent(steve, "legendary"));
        call(new PlayerOpenTreasureEvent(steve, "common"));
        assertEquals(1, progress(steve, "ProCosmetics_BuyTreasure"));
        assertEquals(1, progress(steve, "ProCosmetics_Open"));
    }

    @Test
    void proPractice() throws Exception {
        begin("ProPractice", "ProPractice_Kill", "Alex", "ProPractice_Play", "none");
        // The victim comes first and the killer second: Alex's death credits Steve's Kill mission.
        call(new PlayerDieEvent(alex, steve));
        // A death with no killer credits no one.
        call(new PlayerDieEvent(steve, null));
        // With the second set empty this match credits no one, so Steve's 1 in Play comes from the
        // next match, which also credits Alex.
        call(new MatchEndEvent(Set.of(steve), Set.of()));
        call(new MatchEndEvent(Set.of(steve), Set.of(alex)));
        assertEquals(1, progress(steve, "ProPractice_Kill"));
        assertEquals(1, progress(steve, "ProPractice_Play"));
        assertEquals(1, progress(alex, "ProPractice_Play"));
    }

    @Test
    void screamingBedWars() throws Exception {
        begin("BedWars", "ScreamingBedWars_Kill", "Alex", "ScreamingBedWars_Play", "Castle", "ScreamingBedWars_Upgrade", "none");
        // Alex is killed by Steve, which matches the Kill variable "Alex".
        call(new BedwarsPlayerKilledEvent(alex, steve));
        // The game start credits Play to both players listed in the Castle game.
        call(new BedwarsGameStartEvent(new Game("Castle", List.of(steve, alex))));
        call(new BedwarsUpgradeBoughtEvent(steve));
        assertEquals(1, progress(steve, "ScreamingBedWars_Kill"));
        assertEquals(1, progress(steve, "ScreamingBedWars_Play"));
        assertEquals(1, progress(alex, "ScreamingBedWars_Play"));
        assertEquals(1, progress(steve, "ScreamingBedWars_Upgrade"));
    }

    @Test
    void skyWars() throws Exception {
        begin("SkyWars", "SkyWarsDab_Kill", "Alex", "SkyWarsDab_Play", "none");
        // The killer is given by name: "Steve" resolves to the joined player, "Herobrine" to no
        // one.
        call(new ArenaPlayerKillPlayerEvent("Steve", alex));
        call(new ArenaPlayerKillPlayerEvent("Herobrine", alex));
        call(new GameStartEvent(List.of(steve, alex)));
        assertEquals(1, progress(steve, "SkyWarsDab_Kill"));
        assertEquals(1, progress(steve, "SkyWarsDab_Play"));
        assertEquals(1, progress(alex, "SkyWarsDab_Play"));
    }

    @Test
    void strikePractice() throws Exception {
        begin("StrikePractice", "StrikePractice_HostEvent", "Brackets", "StrikePractice_Play", "NoDebuff",
                "StrikePractice_Spectate", "none", "StrikePractice_WinEvent", "Brackets", "StrikePractice_WinMatch", "Alex");
        call(new PlayerHostEvent(steve, "Brackets"));
        // A host event with no player is ignored.
        call(new PlayerHostEvent(null, "Brackets"));
        call(new KitSelectEvent(steve, new BattleKit("NoDebuff")));
        call(new PlayerStartSpectatingEvent(steve));
        call(new PvPEventEndEvent(steve, "Brackets"));
        // Only this duel, Steve first and Alex second, matches the WinMatch variable "Alex"; the
        // reversed duel adds nothing for Alex.
        call(new DuelEndEvent(steve, alex));
        call(new DuelEndEvent(alex, steve));
        for (String type : new String[]{"HostEvent", "Play", "Spectate", "WinEvent", "WinMatch"}) {
            // The type is passed as the failure message to show which mission failed.
            assertEquals(1, progress(steve, "StrikePractice_" + type), type);
        }
        assertEquals(0, progress(alex, "StrikePractice_WinMatch"));
    }
}
