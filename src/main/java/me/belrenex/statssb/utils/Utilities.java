/*
 * Small helpers for the plugin: a scoreboard refresh for online players each second, a
 * case-insensitive list check, the world and config test that decides whether a board shows, and
 * the %online% placeholder.
 */
package me.belrenex.statssb.utils;

import java.util.List;

import me.belrenex.statssb.StatsSB;
import me.belrenex.statssb.data.PlayerData;
import me.belrenex.statssb.utils.files.ConfigFile;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Utilities {

	public static void updateStats(StatsSB plugin) {
		// The delay and period are both 20 ticks, so boards redraw about once a second.
		Bukkit.getScheduler().runTaskTimer(plugin, () -> {
			for (Player player : Bukkit.getOnlinePlayers()) {
				PlayerData playerData = plugin.getPlayerData(player);
				if (playerData != null) playerData.getBoard().update();
			}
		}, 20, 20);
	}

	public static boolean containsString(String string, List<String> list) {
		return list.stream().anyMatch(string::equalsIgnoreCase);
	}

	public static boolean checkEnabledLocation(StatsSB plugin, Player player) {
		ConfigFile config = plugin.getFileUtil().getConfigFile();
		// Boards show only when the scoreboard is enabled and, if world filtering is on, the
		// player's world is listed in enabled-worlds, compared without regard to case.
		return player != null && config.isScoreboardEnabled()
				&& (!config.isDisableCertainWorlds() || containsString(player.getWorld().getName(), config.getEnabledWorlds()));
	}

	public static String replacePlaceholders(StatsSB plugin, PlayerData data, String text, boolean color) {
		text = text.replace("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()));
		return color ? text.replace('&', '§') : text;
	}
}
