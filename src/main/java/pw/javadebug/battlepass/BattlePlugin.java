/*
 * Brings the battle pass up when the server enables the plug-in and down when it disables it.
 * onEnable builds the shared pieces in a fixed order: the data files, then the daily timer and
 * mission cache, then storage, then the user cache that loads and saves through that storage, and
 * last the autosave that holds the user cache. It then registers listeners: the menu listener, the
 * user cache and the built-in executors always, and each outside plug-in's executors only when
 * that plug-in is enabled. Executors reach the timer and both caches through the getters below,
 * and onDisable stops autosave, saves every cached user and closes storage, in that order.
 */
package pw.javadebug.battlepass;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import pw.javadebug.battlepass.cache.MissionCache;
import pw.javadebug.battlepass.cache.UserCache;
import pw.javadebug.battlepass.missions.DailyTimer;
import pw.javadebug.battlepass.missions.types.external.askyblock.ASkyBlock_CreateIslandMission;
import pw.javadebug.battlepass.missions.types.external.askyblock.ASkyBlock_CreateWarpMission;
import pw.javadebug.battlepass.missions.types.external.auctionhousekluge.AuctionHouseKludge_BuyMission;
import pw.javadebug.battlepass.missions.types.external.auctionhousekluge.AuctionHouseKludge_SellMission;
import pw.javadebug.battlepass.missions.types.external.auctionhousekluge.AuctionHouseKluge_ListMission;
import pw.javadebug.battlepass.missions.types.external.bedwars1058.BedWars1058_BreakBedMission;
import pw.javadebug.battlepass.missions.types.external.bedwars1058.BedWars1058_PlayMission;
import pw.javadebug.battlepass.missions.types.external.bedwars1058.BedWars1058_UpgradeBuyMission;
import pw.javadebug.battlepass.missions.types.external.crazyauctions.CrazyAuctions_BuyMission;
import pw.javadebug.battlepass.missions.types.external.crazyauctions.CrazyAuctions_ListMission;
import pw.javadebug.battlepass.missions.types.external.crazyenvoy.CrazyEnvoy_ClaimMission;
import pw.javadebug.battlepass.missions.types.external.crazyenvoy.CrazyEnvoy_UseFlareMission;
import pw.javadebug.battlepass.missions.types.external.gadgetsmenu.GadgetsMenu_OpenMission;
import pw.javadebug.battlepass.missions.types.external.gadgetsmenu.GadgetsMenu_SendGiftMission;
import pw.javadebug.battlepass.missions.types.external.procosmetics.ProCosmetics_BuyCosmeticMission;
import pw.javadebug.battlepass.missions.types.external.procosmetics.ProCosmetics_BuyTreasureMission;
import pw.javadebug.battlepass.missions.types.external.procosmetics.ProCosmetics_OpenMission;
import pw.javadebug.battlepass.missions.types.external.propractice.ProPractice_KillMission;
import pw.javadebug.battlepass.missions.types.external.propractice.ProPractice_PlayMission;
import pw.javadebug.battlepass.missions.types.external.screamingbedwars.ScreamingBedWars_KillMission;
import pw.javadebug.battlepass.missions.types.external.screamingbedwars.ScreamingBedWars_PlayMission;
import pw.javadebug.battlepass.missions.types.external.screamingbedwars.ScreamingBedWars_UpgradeMission;
import pw.javadebug.battlepass.missions.types.external.skywarsdab.SkyWarsDab_KillMission;
import pw.javadebug.battlepass.missions.types.external.skywarsdab.SkyWarsDab_PlayMission;
import pw.javadebug.battlepass.missions.types.external.strikepractice.StrikePractice_HostEventMission;
import pw.javadebug.battlepass.missions.types.external.strikepractice.StrikePractice_PlayMission;
import pw.javadebug.battlepass.missions.types.external.strikepractice.StrikePractice_SpectateMission;
import pw.javadebug.battlepass.missions.types.external.strikepractice.StrikePractice_WinEventMission;
import pw.javadebug.battlepass.missions.types.external.strikepractice.StrikePractice_WinMatchMission;
import pw.javadebug.battlepass.missions.types.internal.BreakMission;
import pw.javadebug.battlepass.missions.types.internal.CraftingMission;
import pw.javadebug.battlepass.missions.types.internal.EnchantingMission;
import pw.javadebug.battlepass.missions.types.internal.FishingMission;
import pw.javadebug.battlepass.missions.types.internal.MobkillingMission;
import pw.javadebug.battlepass.missions.types.internal.PlaceMission;
import pw.javadebug.battlepass.missions.types.internal.PlayerCommandMission;
import pw.javadebug.battlepass.missions.types.internal.PlayerkillingMission;
import pw.javadebug.battlepass.missions.types.internal.ShearMission;
import pw.javadebug.battlepass.missions.types.internal.SmeltingMission;
import pw.javadebug.battlepass.service.file.Cabinet;
import pw.javadebug.battlepass.service.file.File;
import pw.javadebug.battlepass.service.menu.menu.MenuListener;
import pw.javadebug.battlepass.storage.AutoSave;
import pw.javadebug.battlepass.storage.Storage;
import pw.javadebug.battlepass.storage.mysql.MySqlStorage;
import pw.javadebug.battlepass.storage.yaml.YamlStorage;

public class BattlePlugin extends JavaPlugin {
    /**
     * Gives the reset time that executors compare a user's daily progress against.
     */
    private DailyTimer dailyTimer;
    private MissionCache missionCache;
    /**
     * Chosen by database.type in openStorage and closed last in onDisable.
     */
    private Storage storage;
    private UserCache userCache;
    /**
     * Holds the user cache from onEnable until onDisable clears it.
     */
    private AutoSave autoSave;

    @Override
    public void onEnable() {
        // Cabinet.get is static, so the files are set up through this instance before the config
        // and missions reads just below and any later lookups.
        new Cabinet(this).createFiles("lang", "missions");
        final File config = Cabinet.get("config");
        this.dailyTimer = new DailyTimer();
        // Built before any executor is registered, since executors walk its missions on every
        // event they handle.
        this.missionCache = new MissionCache(Cabinet.get("missions"));
        // Storage must exist before the user cache, which keeps it for every load and save.
        this.storage = this.openStorage(config);
        this.userCache = new UserCache(this.storage);
        this.autoSave = new AutoSave(this);
        // The user cache is handed to autosave with the period from database.autoSave.period, the
        // label "user" and the flag read from database.autoSave.message.
        this.autoSave.addAutosaveable(this.userCache, config.asInt("database.autoSave.period"), "user",
                config.asBool("database.autoSave.message"));

        // The user cache is registered as a listener so its join and quit handlers run; the
        // internal executors need no outside plug-in and are always registered.
        this.registerListeners(new MenuListener(), this.userCache, new BreakMission(), new CraftingMission(),
                new EnchantingMission(), new FishingMission(), new MobkillingMission(), new PlaceMission(),
                new PlayerCommandMission(), new PlayerkillingMission(), new ShearMission(), new SmeltingMission());

        // An outside plug-in's executors are made only when it is there, as their events need its classes.
        final PluginManager pluginManager = Bukkit.getPluginManager();
        // The names checked are plug-in names, which do not always match the class prefixes:
        // "AuctionHouse" enables the AuctionHouseKludge classes, "BedWars" the ScreamingBedWars
        // ones and "SkyWars" the SkyWarsDab ones. A plug-in enabled after this point gets no
        // executors.
        if (pluginManager.isPluginEnabled("ASkyBlock")) {
            this.registerListeners(new ASkyBlock_CreateIslandMission(), new ASkyBlock_CreateWarpMission());
        }
        if (pluginManager.isPluginEnabled("AuctionHouse")) {
            this.registerListeners(new AuctionHouseKludge_BuyMission(), new AuctionHouseKludge_SellMission(),
                    new AuctionHouseKluge_ListMission());
        }
        if (pluginManager.isPluginEnabled("BedWars1058")) {
            this.registerListeners(new BedWars1058_BreakBedMission(), new BedWars1058_PlayMission(),
                    new BedWars1058_UpgradeBuyMission());
        }
        if (pluginManager.isPluginEnabled("CrazyAuctions")) {
            this.registerListeners(new CrazyAuctions_BuyMission(), new CrazyAuctions_ListMission());
        }
        if (pluginManager.isPluginEnabled("CrazyEnvoy")) {
            this.registerListeners(new CrazyEnvoy_ClaimMission(), new CrazyEnvoy_UseFlareMission());
        }
        if (pluginManager.isPluginEnabled("GadgetsMenu")) {
            this.registerListeners(new GadgetsMenu_OpenMission(), new GadgetsMenu_SendGiftMission());
        }
        if (pluginManager.isPluginEnabled("ProCosmetics")) {
            this.registerListeners(new ProCosmetics_BuyCosmeticMission(), new ProCosmetics_BuyTreasureMission(),
                    new ProCosmetics_OpenMission());
        }
        if (pluginManager.isPluginEnabled("ProPractice")) {
            this.registerListeners(new ProPractice_KillMission(), new ProPractice_PlayMission());
        }
        if (pluginManager.isPluginEnabled("BedWars")) {
            this.registerListeners(new ScreamingBedWars_KillMission(), new ScreamingBedWars_PlayMission(),
                    new ScreamingBedWars_UpgradeMission());
        }
        if (pluginManager.isPluginEnabled("SkyWars")) {
            this.registerListeners(new SkyWarsDab_KillMission(), new SkyWarsDab_PlayMission());
        }
        if (pluginManager.isPluginEnabled("StrikePractice")) {
            this.registerListeners(new StrikePractice_HostEventMission(), new StrikePractice_PlayMission(),
                    new StrikePractice_SpectateMission(), new StrikePractice_WinEventMission(),
                    new StrikePractice_WinMatchMission());
        }
    }

    @Override
    public void onDisable() {
        // Autosave is cleared first, so the cache is no longer held for saving once storage is
        // closed below.
        this.autoSave.clearAutosaveables();
        // Users still cached have not been saved by a quit, so they are written here.
        this.userCache.save();
        // Closed last, after the final save has used it.
        this.storage.close();
    }

    /**
     * A database.type of "mysql" in any case, e.g. "MySQL", gives MySQL storage initialised from
     * config; any other value, e.g. "yaml", gives YAML storage, which first converts older data
     * when present.
     */
    private Storage openStorage(final File config) {
        if (config.asString("database.type").equalsIgnoreCase("mysql")) {
            final MySqlStorage mySqlStorage = new MySqlStorage(this);
            mySqlStorage.init(config);
            return mySqlStorage;
        }
        final YamlStorage yamlStorage = new YamlStorage(this);
        yamlStorage.convertOldIfPresent();
        return yamlStorage;
    }

    /**
     * Each listener is registered with this plug-in as its owner.
     */
    private void registerListeners(final Listener... listeners) {
        for (final Listener listener : listeners) {
            Bukkit.getPluginManager().registerEvents(listener, this);
        }
    }

    /**
     * These getters are how MissionExecutor reaches the shared timer and caches; they return null
     * before onEnable has run.
     */
    public DailyTimer getDailyTimer() {
        return this.dailyTimer;
    }

    public MissionCache getMissionCache() {
        return this.missionCache;
    }

    public UserCache getUserCache() {
        return this.userCache;
    }
}
