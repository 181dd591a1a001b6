/*
 * A Bukkit listener, registered by its own constructor, that keeps PlayerData in step with player
 * activity. On join it fetches or creates the record, refreshes the name, saves and starts the
 * board. On quit it removes the board and saves. Deaths queue asynchronous stat changes for the
 * victim and the killer, hits between players record the last attacker, and world changes show or
 * hide the board using the configured worlds.
 */
package me.belrenex.statssb;

import me.belrenex.statssb.data.PlayerData;
import me.belrenex.statssb.stat.StatType;
import me.belrenex.statssb.utils.Utilities;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;

public class Events implements Listener {
	private final StatsSB plugin;

	public Events(StatsSB plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		// getOrInsert gives a first-time player a fresh record before the name and board are
		// touched.
		PlayerData playerData = plugin.getPlayerDataHolder().getOrInsert(player.getUniqueId());
		playerData.setName(player.getName());
		playerData.save();
		playerData.startBoard();
		if (player.isOp() && plugin.isNeedsUpdate()) {
			player.sendMessage("§9[§bStatsSB§9] §aA new version of StatsSB is available.");
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		PlayerData playerData = plugin.getPlayerData(event.getPlayer());
		playerData.getBoard().remove();
		playerData.save();
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		Player killer = event.getEntity().getKiller();
		// getKiller is null when no player caused the death, and then only the victim's death is
		// counted.
		PlayerData killerData = killer == null ? null : plugin.getPlayerData(killer);
		if (killerData != null) plugin.getPlayerStatManager().addStatAsync(killerData, StatType.KILL, 1);
		plugin.getPlayerStatManager().addStatAsync(plugin.getPlayerData(event.getEntity()), StatType.DEATH, 1);
	}

	@EventHandler
	public void onHit(EntityDamageByEntityEvent event) {
		if (event.getEntity() instanceof Player victim && event.getDamager() instanceof Player attacker) {
			plugin.getPlayerData(victim).setLastHitter(plugin.getPlayerData(attacker));
		}
	}

	@EventHandler
	public void onWorldChange(PlayerChangedWorldEvent event) {
		PlayerData playerData = plugin.getPlayerData(event.getPlayer());
		if (Utilities.checkEnabledLocation(plugin, event.getPlayer())) playerData.getBoard().start();
		else playerData.getBoard().remove();
	}
}
