/*
 * On an async task, reads a version text from the configured URL. If it differs from the plugin's
 * version, it sets the plugin's update flag and logs the new version.
 */
package me.belrenex.statssb.update;

import java.io.*;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import me.belrenex.statssb.StatsSB;
import me.belrenex.statssb.utils.DebugLogger;

import org.bukkit.Bukkit;

public class Update {

	public static void checkUpdate(StatsSB plugin) {
		String url = plugin.getFileUtil().getConfigFile().getUpdateUrl();
		// With no URL configured, no check runs at all.
		if (url == null || url.isEmpty()) return;
		Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
			try (InputStream in = URI.create(url).toURL().openStream()) {
				String latest = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
				if (!latest.equals(plugin.getDescription().getVersion())) {
					plugin.setNeedsUpdate(true);
					DebugLogger.logConsoleMessage("&9[&bStatsSB&9] &aVersion " + latest + " of StatsSB is available.");
				}
			} catch (IOException | IllegalArgumentException e) {
				DebugLogger.logDebugMessage("Update check failed: " + e);
			}
		});
	}
}
