/*
 * Writes colored console messages by turning & into §. Debug messages appear only while the static
 * debug flag is on.
 */
package me.belrenex.statssb.utils;

import lombok.Setter;

import org.bukkit.Bukkit;

public class DebugLogger {
	@Setter
	private static boolean debug;

	public static void logDebugMessage(String message) {
		if (debug) logConsoleMessage("&9[&bStatsSB&9] &7[Debug] " + message);
	}

	public static void logConsoleMessage(String message) {
		Bukkit.getConsoleSender().sendMessage(message.replace('&', '§'));
	}
}
