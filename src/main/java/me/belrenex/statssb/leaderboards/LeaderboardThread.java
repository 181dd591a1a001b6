/*
 * On a repeating main-thread task, rebuilds only the leaderboards flagged as changed, then redraws
 * all holograms.
 */
package me.belrenex.statssb.leaderboards;

import me.belrenex.statssb.StatsSB;

import org.bukkit.Bukkit;

public class LeaderboardThread {

	public LeaderboardThread(StatsSB plugin, int seconds) {
		// There are 20 ticks per second, so 30 seconds gives a period of 600 ticks.
		long period = 20L * seconds;
		Bukkit.getScheduler().runTaskTimer(plugin, () -> {
			for (Leaderboard leaderboard : plugin.getLeaderboards().values()) {
				if (leaderboard.isStatsChanged()) leaderboard.build();
			}
			plugin.getHologramManager().refresh();
		}, period, period);
	}
}
