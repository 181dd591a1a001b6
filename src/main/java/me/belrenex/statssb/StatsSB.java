/*
 * Bukkit plugin entry point that wires the stats system together at enable time. onEnable loads
 * the config and opens the player database chosen by it (MySQL or SQLite), converting from an
 * older store when one is found. It then registers events and commands, hooks Vault's economy,
 * builds the KILL and DEATH leaderboards and loads holograms after that build. Other classes reach
 * the static instance and api, the leaderboards map and the player data holder through getters.
 * onReload and the getPlayerData lookups use the holder set up during enable, so onEnable must
 * have run first.
 */
package me.belrenex.statssb;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import lombok.Getter;
import lombok.Setter;

import me.belrenex.datalib.DataManager;
import me.belrenex.datalib.data.SQLCredential;
import me.belrenex.datalib.data.mysql.MySQLCredential;
import me.belrenex.datalib.data.mysql.old.MySQLOldCredential;
import me.belrenex.datalib.data.sqlite.SQLiteCredential;
import me.belrenex.datalib.data.sqlite.old.SQLiteOldCredential;
import me.belrenex.statssb.commands.CommandManager;
import me.belrenex.statssb.commands.Subcommand;
import me.belrenex.statssb.commands.lb.LeaderboardBaseCommand;
import me.belrenex.statssb.commands.sb.SBAddSubcommand;
import me.belrenex.statssb.commands.sb.SBBaseCommand;
import me.belrenex.statssb.commands.sb.SBDisplaysSubcommand;
import me.belrenex.statssb.commands.sb.SBHelpSubcommand;
import me.belrenex.statssb.commands.sb.SBHologramSubcommand;
import me.belrenex.statssb.commands.sb.SBReloadSubcommand;
import me.belrenex.statssb.commands.sb.SBRemoveSubcommand;
import me.belrenex.statssb.commands.sb.SBSetSubcommand;
import me.belrenex.statssb.commands.stats.StatsBaseCommand;
import me.belrenex.statssb.commands.tsb.TSBBaseCommand;
import me.belrenex.statssb.data.PlayerData;
import me.belrenex.statssb.data.PlayerDataHolder;
import me.belrenex.statssb.hologram.HologramManager;
import me.belrenex.statssb.leaderboards.Leaderboard;
import me.belrenex.statssb.leaderboards.LeaderboardThread;
import me.belrenex.statssb.metrics.Metrics;
import me.belrenex.statssb.stat.StatType;
import me.belrenex.statssb.update.Update;
import me.belrenex.statssb.utils.DebugLogger;
import me.belrenex.statssb.utils.FileConverter;
import me.belrenex.statssb.utils.PlayerStatManager;
import me.belrenex.statssb.utils.Utilities;
import me.belrenex.statssb.utils.files.ConfigFile;
import me.belrenex.statssb.utils.files.FileUtil;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class StatsSB extends JavaPlugin {
    @Getter
    private static StatsSB instance;
    @Getter
    private static StatsSBAPI api;

    @Getter
    private PlayerStatManager playerStatManager;
    @Getter
    FileUtil fileUtil;
    /**
     * Holds only KILL and DEATH after onEnable. When the database reports names, these puts happen
     * on a worker thread, so the map can still be empty for a while after onEnable returns.
     */
    @Getter
    private final Map<StatType, Leaderboard> leaderboards = new HashMap<>();
    /** Manages the automatic leaderboard update thread. */
    @Getter
    private LeaderboardThread leaderboardThread;
    /** Manages and creates the holograms for each leaderboard. */
    @Getter
    private HologramManager hologramManager;

    @Getter
    private PlayerDataHolder playerDataHolder;
    
    private Economy econ;
    @Getter
	private boolean useHolographicDisplays = false;
    @Getter
	@Setter
	private boolean needsUpdate = false;
    @Getter
	private boolean debug = false;

    public void onEnable() {
        instance = this;
        // The field is still false at this point, so debug logging starts off.
        DebugLogger.setDebug(debug);
        setAPI(new StatsSBAPI(this));
        // Must come before loadDataCredential, which reads the storage type and the credentials
        // from the config set up here.
        reloadFileUtils();
        if (playerDataHolder == null) loadDataCredential();
        new Events(this);
        registerCommands();
        new Metrics(this);
        Update.checkUpdate(this);
        loadEcon();
        // Created before the leaderboards are built because both branches below end by calling
        // hologramManager.load().
        hologramManager = new HologramManager(this);
		if (getServer().getPluginManager().getPlugin("HolographicDisplays") != null) {
			useHolographicDisplays = true;
			Bukkit.getConsoleSender()
					.sendMessage("§9[§bStatsSB§9] §bHolographicDisplays Detected! §aEnabling Hologram Capability.");
		}
		// A non-null name list sends the build off the main thread. For example, 401 names print
		// the size warning first and 400 do not. A null list builds both leaderboards and loads
		// the holograms synchronously.
		if (playerDataHolder.getAllNames() != null) {
			if (playerDataHolder.getAllNames().size() > 400) {
				Bukkit.getConsoleSender().sendMessage(
						"§9[§bStatsSB§9] §cDatabase size is large, could take a few seconds to load the leaderboards.");
			}
			// runAsync uses the common ForkJoinPool. whenComplete runs on both success and
			// failure. On failure the exception arrives wrapped in a CompletionException, so the
			// message shows getCause(). In both cases runTask sends hologramManager.load() back to
			// the server's main thread.
			CompletableFuture.runAsync(() -> {
				leaderboards.put(StatType.KILL, new Leaderboard(this, StatType.KILL));
				leaderboards.put(StatType.DEATH, new Leaderboard(this, StatType.DEATH));
			}).whenComplete((result, throwable) -> {
				if (throwable != null) Bukkit.getConsoleSender().sendMessage(
						"§9[§bStatsSB§9] §cCould not build the leaderboards: " + throwable.getCause());
				Bukkit.getScheduler().runTask(this, () -> hologramManager.load());
			});
		} else {
			leaderboards.put(StatType.KILL, new Leaderboard(this, StatType.KILL));
			leaderboards.put(StatType.DEATH, new Leaderboard(this, StatType.DEATH));
			hologramManager.load();
		}
        
        DebugLogger.logDebugMessage("§3NOTICE THIS IS A DEBUG VERSION OF THE PLUGIN. NOT RECOMMENDED TO USE ON YOUR PRIMARY SERVER.");
        DebugLogger.logDebugMessage("§3VERSION: §c" + getDescription().getVersion());
        // Created after the leaderboard build has started, so that build may still be running when
        // these objects come up.
        playerStatManager = new PlayerStatManager(this);
        leaderboardThread = new LeaderboardThread(this, fileUtil.getConfigFile().getLeaderboardUpdateTime());
        Utilities.updateStats(this);
        // Non-empty only when players are already online as the plugin enables; onReload then
        // gives each of them a data record and a scoreboard state.
        if (!Bukkit.getOnlinePlayers().isEmpty())
            onReload();

    }

    private void setAPI(StatsSBAPI api) {
        StatsSB.api = api;
    }

    public void reloadFileUtils() {
        // FileUtil is created once and kept; later calls only rerun setupConfig for "config".
        if (fileUtil == null)
            fileUtil = new FileUtil(this);
        fileUtil.setupConfig("config");
    }

    public void onDisable() {
        getPlayerDataHolder().getDatabase().shutdown();
    }

    private void loadDataCredential() {
		// Async tasks go to Bukkit's async scheduler, sync tasks run inline on the calling thread,
		// and errors are printed. Only the first DataManager in the JVM keeps these settings.
		new DataManager((task) -> {
			Bukkit.getScheduler().runTaskAsynchronously(this, task);
        }, Runnable::run, (error) -> {
            System.out.println("DataLibError: " + error);
        }, isDebug());
    	// Timing starts after the DataManager setup, so the logged figure covers credential
    	// building, holder creation and any conversion.
    	long loadStart = System.currentTimeMillis();
        ConfigFile configFile = fileUtil.getConfigFile();
        // Any type other than "mysql" (case ignored) selects SQLite.
        boolean mysql = configFile.getType().equalsIgnoreCase("mysql");
        File dataFolder = this.getDataFolder();
         SQLCredential sqlCredential;
        if (mysql) {
        	DebugLogger.logDebugMessage("MySQLCredential Start");
             sqlCredential = new MySQLCredential()
                    .hostname(configFile.getHostname())
                    .database(configFile.getDatabaseName())
                    .table("statssb_stats")
                    .username(configFile.getUsername())
                    .password(configFile.getPassword())
                    .port(configFile.getPort())
                    .useSSL(false);
            DebugLogger.logDebugMessage("MySQLCredential Finish");
        } else {
        	DebugLogger.logDebugMessage("SQLiteCredential Start");
             sqlCredential = new SQLiteCredential(dataFolder, "statssblite_stats", "statssb_stats");
             DebugLogger.logDebugMessage("SQLiteCredential Finish");
        }
        // The credential is built before this check, but no holder is created when one already
        // exists.
        if (playerDataHolder != null) {
        	DebugLogger.logDebugMessage("Trying to create a new Data Holder when the previous one is already loaded.");
            return;
        }
        playerDataHolder = new PlayerDataHolder(this, sqlCredential);
        // MySQL always runs a conversion from the older "stats" table using the same connection
        // settings. For SQLite at most one conversion runs. player_stats.db is checked first, so
        // when both files exist only it is converted. Only the stats.db case passes the extra true
        // argument.
        if (mysql) {
       	 MySQLOldCredential mysqlOldCredential = new MySQLOldCredential()
                    .hostname(configFile.getHostname())
                    .database(configFile.getDatabaseName())
                    .table("stats")
                    .username(configFile.getUsername())
                    .password(configFile.getPassword())
                    .port(configFile.getPort())
                    .useSSL(false);
           
            new FileConverter(this, playerDataHolder, mysqlOldCredential);
        } else if (new File(getDataFolder(), "player_stats.db").exists()) {
             SQLiteOldCredential sqliteOldCredential = new SQLiteOldCredential(dataFolder, "player_stats", "stats");
            new FileConverter(this, playerDataHolder, sqliteOldCredential);
        } else if (new File(getDataFolder(), "stats.db").exists()) {
            SQLiteOldCredential sqliteOldCredential = new SQLiteOldCredential(dataFolder, "stats", "stats");
           new FileConverter(this, playerDataHolder, sqliteOldCredential, true);
        }
        long loadEnd = System.currentTimeMillis();
        // For example, a start of 1000 and an end of 1250 logs "Data Loading time: 250ms".
        long loadElapsedTime = loadEnd - loadStart;
        DebugLogger.logDebugMessage("Data Loading time: "+ loadElapsedTime + "ms");
        DebugLogger.logDebugMessage("Loaded "+playerDataHolder.getAllPlayerDatas().size()+" users.");
    }
    private void loadEcon() {
    	// The result of setupEconomy is ignored. When Vault has no Economy registration, econ
    	// stays null and getEconomy returns null.
    	if (getServer().getPluginManager().getPlugin("Vault") != null) {
			Bukkit.getConsoleSender().sendMessage("§9[§bStatsSB§9] §bVault Detected! §aEnabling Economy Capability.");
			setupEconomy();
		} else {
			Bukkit.getConsoleSender()
			.sendMessage("§9[§bStatsSB§9] §bVault Not Detected! §cDisabling Economy Capability.");
		}
    }
    public Economy getEconomy() {
        return econ;
    }

    private boolean setupEconomy() {
        // Returns false when Vault is absent, when no Economy service is registered or when the
        // provider is null. Returns true only when econ was set.
        if (getServer().getPluginManager().getPlugin("Vault") == null)
            return false;
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null)
            return false;
        econ = rsp.getProvider();
        return econ != null;
    }
    public void onReload() {
        // For each online player, getOrInsert makes sure a record exists, then the current name is
        // stored and saved. The board is disabled and removed when scoreboards are off in the
        // config. It is also disabled and removed when world filtering is on and containsString
        // does not find the player's world name among the enabled worlds. Otherwise the board is
        // allowed and started.
        for (Player player: Bukkit.getOnlinePlayers()) {
            PlayerData playerData = getPlayerDataHolder().getOrInsert(player.getUniqueId());
            playerData.setName(player.getName());
            playerData.save();
        	if (!getFileUtil().getConfigFile().isScoreboardEnabled()) {
        		playerData.getBoard().setAllowed(false);
        		playerData.getBoard().remove();
        		continue;
        	}
            else if (getFileUtil().getConfigFile().isDisableCertainWorlds() && !Utilities.containsString(player.getWorld().getName(), getFileUtil().getConfigFile().getEnabledWorlds())) {
        		playerData.getBoard().setAllowed(false);
        		playerData.getBoard().remove();
        		continue;
        		
        	}
        	playerData.getBoard().setAllowed(true);
        	playerData.getBoard().start();


        }
    }

    /**
     * Register the base command classes with the {@link CommandManager}
     */
    private void registerCommands() {
        // Each command gets its own CommandManager. Only statssb has subcommands; the others get
        // empty maps. getCommand returns null for a command that plugin.yml does not declare, so
        // requireNonNull then throws NullPointerException during enable.
        CommandManager statsCM = new CommandManager(this, new StatsBaseCommand(this), new HashMap<>());
        Objects.requireNonNull(getCommand("stats")).setExecutor(statsCM);

        CommandManager tsbCM = new CommandManager(this, new TSBBaseCommand(this), new HashMap<>());
        Objects.requireNonNull(getCommand("togglescoreboard")).setExecutor(tsbCM);

        Map<String, Subcommand> sbSub = new HashMap<>();
        sbSub.put("help", new SBHelpSubcommand());
        sbSub.put("displays", new SBDisplaysSubcommand(this));

        sbSub.put("hologram", new SBHologramSubcommand(this));
        sbSub.put("reload", new SBReloadSubcommand(this));
        sbSub.put("set", new SBSetSubcommand(this));
        sbSub.put("add", new SBAddSubcommand(this));
        sbSub.put("remove", new SBRemoveSubcommand(this));
        CommandManager sbCM = new CommandManager(this, new SBBaseCommand(this), sbSub);
        Objects.requireNonNull(getCommand("statssb")).setExecutor(sbCM);

        CommandManager lbCM = new CommandManager(this, new LeaderboardBaseCommand(this), new HashMap<>());
        Objects.requireNonNull(getCommand("leaderboard")).setExecutor(lbCM);

    }

    public PlayerData getPlayerData(Player player) {
        // Returns null when the holder has no entry; unlike onReload, these lookups never insert.
        return playerDataHolder.getOrNull(player.getUniqueId());
    }
    
    public PlayerData getPlayerData(UUID uuid) {
        return playerDataHolder.getOrNull(uuid);
    }

    public PlayerData getPlayerData(String name) {
        // Resolves the name to a UUID through Bukkit's offline player, then looks it up the same
        // way as the UUID overload.
        return playerDataHolder.getOrNull(Bukkit.getOfflinePlayer(name).getUniqueId());
    }

}
