/*
 * Reads config values once into final fields, so changes need a new ConfigFile to take effect.
 * When the configuration has no defaults, missing keys read as null, 0, false or an empty list.
 */
package me.belrenex.statssb.utils.files;

import java.util.List;

import lombok.Getter;

import org.bukkit.configuration.file.YamlConfiguration;

@Getter
public class ConfigFile {
	private final String type;
	private final String hostname;
	private final int port;
	private final String databaseName;
	private final String username;
	private final String password;
	private final int leaderboardUpdateTime;
	private final boolean scoreboardEnabled;
	private final String scoreboardTitle;
	private final List<String> scoreboardLines;
	/**
	 * When this is false, enabledWorlds is ignored and boards show in every world.
	 */
	private final boolean disableCertainWorlds;
	private final List<String> enabledWorlds;
	private final List<String> statsMessage;
	/**
	 * A blank or missing value skips the update check.
	 */
	private final String updateUrl;

	public ConfigFile(YamlConfiguration config) {
		type = config.getString("storage.type");
		hostname = config.getString("storage.hostname");
		port = config.getInt("storage.port");
		databaseName = config.getString("storage.database");
		username = config.getString("storage.username");
		password = config.getString("storage.password");
		leaderboardUpdateTime = config.getInt("leaderboard-update-time");
		scoreboardEnabled = config.getBoolean("scoreboard.enabled");
		scoreboardTitle = config.getString("scoreboard.title");
		scoreboardLines = config.getStringList("scoreboard.lines");
		disableCertainWorlds = config.getBoolean("disable-certain-worlds");
		enabledWorlds = config.getStringList("enabled-worlds");
		statsMessage = config.getStringList("stats-message");
		updateUrl = config.getString("update-url");
	}
}
