/*
 * Public facade that other plugins use to read and change player stats through the running StatsSB
 * plugin. Every method looks up PlayerData by Player or UUID. When none exists, it logs a console
 * message and returns a fallback: 0 for values and ranks, false for actions, null for data. Kill
 * and death simulations go through PlayerStatManager.addStatAsync, and leaderboard refreshes only
 * set a changed flag. getPlayerData hands out clones, while DangerousAPI hands out the stored
 * objects. The first constructed instance becomes the static one returned by getAPI().
 */
package me.belrenex.statssb;

import java.util.UUID;

import me.belrenex.statssb.data.PlayerData;
import me.belrenex.statssb.leaderboards.Leaderboard;
import me.belrenex.statssb.stat.StatType;
import me.belrenex.statssb.utils.DebugLogger;

import org.bukkit.entity.Player;

/**
 * The StatsSB API to facilitate ease of access to
 * important variables within the code.
 */
public class StatsSBAPI {
	
    /**
     * Set only by the first constructor call; a later StatsSBAPI leaves getAPI() returning the
     * first object and its plugin.
     */
    private static StatsSBAPI instance;
    private final StatsSB plugin;

    public static StatsSBAPI getAPI() {
        return instance;
    }

    protected StatsSBAPI(StatsSB plugin) {
        this.plugin = plugin;
        if (instance == null) {
            instance = this;
        }
    }

    /**
     *
     * @return An API that hands out the live PlayerData objects instead of copies.
     * Modifying the values grabbed on this object may result in a loss of statistical data.
     */
    public DangerousAPI getDangerousAPI() {
        // Creates a new object on each call; that object takes its plugin from the static
        // getAPI(), not from this instance.
        return new DangerousAPI();
    }

    public Object getStatValue(Player player, StatType statType) {
        PlayerData playerData = plugin.getPlayerData(player.getUniqueId());
        if (playerData == null) {
            DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            // The fallback is a boxed Integer 0, so a missing player and a stored value of 0 give
            // equal results here.
            return 0;
        }
        return playerData.getStat(statType).getValue();
    }

    public Object getStatValue(UUID uuid, StatType statType) {
        PlayerData playerData = plugin.getPlayerData(uuid);
        if (playerData == null) {
            DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return 0;
        }
        return playerData.getStat(statType).getValue();
    }

    public Object getStatRank(Player player, StatType statType) {
    	PlayerData playerData = plugin.getPlayerData(player.getUniqueId());
        // Same lookup and fallback as getStatValue, but reads the rank instead of the value.
        if (playerData == null) {
        	DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return 0;
        }
        return playerData.getStat(statType).getRank();
    }

    public Object getStatRank(UUID uuid, StatType statType) {
        PlayerData playerData = plugin.getPlayerData(uuid);
        if (playerData == null) {
        	DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return 0;
        }
        return playerData.getStat(statType).getRank();
    }

    public boolean setStatValue(Player player, StatType statType, Object value) {
        PlayerData playerData = plugin.getPlayerData(player.getUniqueId());
        if (playerData == null) {
        	DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return false;
        }
        // Any exception thrown by setStat becomes false; true means setStat returned without
        // throwing.
        try {
            playerData.setStat(statType, value);
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    public boolean setStatValue(UUID uuid, StatType statType, Object value) {
        PlayerData playerData = plugin.getPlayerData(uuid);
        if (playerData == null) {
        	DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return false;
        }
        try {
            playerData.setStat(statType, value);
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * Saves a player's data.
     * @param player The player to be saved
     * @return If the operation was successful
     */
    public boolean savePlayer(Player player) {
    	PlayerData playerData = plugin.getPlayerData(player.getUniqueId());
        if (playerData == null) {
        	DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return false;
        }
        // true only reports that data was found; the outcome of save() is not reflected in the
        // result.
        playerData.save();
        return true;
    }
    
    public boolean savePlayer(UUID uuid) {
        PlayerData playerData = plugin.getPlayerData(uuid);
        if (playerData == null) {
        	DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return false;
        }
        playerData.save();
        return true;
    }
    
    
    public boolean simulateDeath(Player player) {
    	PlayerData playerData = plugin.getPlayerData(player.getUniqueId());
        if (playerData == null) {
        	DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return false;
        }
        // addStatAsync hands the change off, so true means an increment of 1 was requested, not
        // that it has been applied.
        plugin.getPlayerStatManager().addStatAsync(playerData, StatType.DEATH, 1);
        return true;
    }
    
    public boolean simulateKill(Player victim, Player attacker) {
    	PlayerData sbVictim = plugin.getPlayerData(victim.getUniqueId());
    	PlayerData sbAttacker = plugin.getPlayerData(attacker.getUniqueId());
        // Both players need data, and if either lookup fails neither stat changes. Otherwise the
        // attacker gets KILL +1 and then the victim gets DEATH +1.
        if (sbAttacker == null || sbVictim == null) {
        	DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return false;
        }
        plugin.getPlayerStatManager().addStatAsync(sbAttacker, StatType.KILL, 1);
        plugin.getPlayerStatManager().addStatAsync(sbVictim, StatType.DEATH, 1);
        return true;
    }
    public boolean simulateDeath(UUID uuid) {
    	PlayerData playerData = plugin.getPlayerData(uuid);
        if (playerData == null) {
        	DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return false;
        }
        plugin.getPlayerStatManager().addStatAsync(playerData, StatType.DEATH, 1);
        return true;
    }
    
    public boolean simulateKill(UUID victim, UUID attacker) {
    	PlayerData sbVictim = plugin.getPlayerData(victim);
    	PlayerData sbAttacker = plugin.getPlayerData(attacker);
        // Same rule as the Player overload: if either UUID has no data, no stat is changed.
        if (sbAttacker == null || sbVictim == null) {
        	DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return false;
        }
        plugin.getPlayerStatManager().addStatAsync(sbAttacker, StatType.KILL, 1);
        plugin.getPlayerStatManager().addStatAsync(sbVictim, StatType.DEATH, 1);
        return true;
    }
    /**
     * Marks the leaderboard specified by the StatType as changed so it gets refreshed.
     * @param statType The leaderboard to update.
     */
    public void refreshLeaderboard(StatType statType) {
        // Only KILL and DEATH are put in the map, and at startup they may still be building. Any
        // other type has no leaderboard to mark.
        Leaderboard leaderboard = plugin.getLeaderboards().get(statType);
        if (leaderboard != null) leaderboard.setStatsChanged(true);
    }

    /**
     * Refresh all leaderboards.
     */
    public void refreshLeaderboards() {
        // Marks only the entries present in the map, which is empty while the startup build has
        // not yet stored them.
        for (Leaderboard leaderboard : plugin.getLeaderboards().values()) {
            leaderboard.setStatsChanged(true);
        }
    }

    // Returns a copy of the player's data
    public PlayerData getPlayerData(Player player) {
    	PlayerData playerData = plugin.getPlayerData(player.getUniqueId());
        if (playerData == null) {
        	DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return null;
        }
        return playerData.clone();
    }

    public PlayerData getPlayerData(UUID uuid) {
        PlayerData playerData = plugin.getPlayerData(uuid);
        if (playerData == null) {
        	DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return null;
        }
        return playerData.clone();
    }

    public class DangerousAPI {
        /**
         * Reads the plugin through the static API, so it follows whichever StatsSBAPI was
         * registered first, not the enclosing one.
         */
        private final StatsSB plugin =  StatsSBAPI.getAPI().plugin;

        /**
         * Private, so getDangerousAPI is the only way to obtain one.
         */
        private DangerousAPI() {
        }

        // Returns the live player data, not a copy
        public PlayerData getPlayerData(Player player) {
        	PlayerData playerData = plugin.getPlayerData(player.getUniqueId());
            if (playerData == null) {
            	DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
                return null;
            }
            // This is the same object the plugin keeps in its holder, so changes made to it act on
            // the plugin's own data.
            return playerData;
        }

        public PlayerData getPlayerData(UUID uuid) {
            PlayerData playerData = plugin.getPlayerData(uuid);
            if (playerData == null) {
            	DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
                return null;
            }
            return playerData;
        }
    }

}
