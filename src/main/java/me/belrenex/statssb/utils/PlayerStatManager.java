/*
 * Applies a stat change off the main thread and keeps the kill streak in step: kills raise it by
 * the same amount, and a death resets it to zero. The record is then saved and the changed stat's
 * leaderboard refreshed.
 */
package me.belrenex.statssb.utils;

import lombok.RequiredArgsConstructor;

import me.belrenex.statssb.StatsSB;
import me.belrenex.statssb.data.PlayerData;
import me.belrenex.statssb.stat.StatType;

import org.bukkit.Bukkit;

@RequiredArgsConstructor
public class PlayerStatManager {
	private final StatsSB plugin;

	public void addStatAsync(PlayerData playerData, StatType statType, int amount) {
		Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
			playerData.addStat(statType, amount);
			if (statType == StatType.KILL) playerData.addStat(StatType.KILL_STREAK, amount);
			if (statType == StatType.DEATH) playerData.setStat(StatType.KILL_STREAK, 0);
			playerData.save();
			StatsSB.getApi().refreshLeaderboard(statType);
		});
	}
}
