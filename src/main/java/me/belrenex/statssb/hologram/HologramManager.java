/*
 * Holds the saved hologram entries from holograms.yml and the live holograms spawned from them.
 * load deletes every live hologram and, when HolographicDisplays is in use, respawns each saved
 * entry. create spawns one hologram and appends it to the file. refresh rewrites every live
 * hologram from the current leaderboards.
 */
package me.belrenex.statssb.hologram;

import java.io.*;
import java.util.*;

import com.gmail.filoghost.holographicdisplays.api.*;

import lombok.Getter;

import me.belrenex.statssb.StatsSB;
import me.belrenex.statssb.leaderboards.Leaderboard;
import me.belrenex.statssb.stat.StatType;
import me.belrenex.statssb.utils.DebugLogger;

import org.bukkit.*;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Leaderboard holograms, saved in holograms.yml as "STAT;world;x;y;z".
 */
public class HologramManager {
	private final StatsSB plugin;
	private final File file;
	@Getter
	private final List<String> saved;
	/**
	 * Maps each live hologram to its stat, in insertion order, for refresh to redraw.
	 */
	private final Map<Hologram, StatType> holograms = new LinkedHashMap<>();

	public HologramManager(StatsSB plugin) {
		this.plugin = plugin;
		file = new File(plugin.getDataFolder(), "holograms.yml");
		saved = YamlConfiguration.loadConfiguration(file).getStringList("holograms");
	}

	public void load() {
		// Deleting first keeps a repeated load from leaving duplicates of each hologram.
		holograms.keySet().forEach(Hologram::delete);
		holograms.clear();
		if (!plugin.isUseHolographicDisplays()) return;
		for (String hologram : saved) {
			String[] parts = hologram.split(";");
			// valueOf throws for a stat name that is not in StatType, which stops the remaining
			// entries from loading. getWorld returns null for an unknown world name.
			spawn(StatType.valueOf(parts[0]), new Location(Bukkit.getWorld(parts[1]),
					Double.parseDouble(parts[2]), Double.parseDouble(parts[3]), Double.parseDouble(parts[4])));
		}
	}

	public void create(StatType statType, Location location) {
		spawn(statType, location);
		saved.add(statType + ";" + location.getWorld().getName() + ";" + location.getX() + ";" + location.getY() + ";" + location.getZ());
		// The whole list is written to a fresh configuration, so after saving the file holds only
		// the holograms key.
		YamlConfiguration config = new YamlConfiguration();
		config.set("holograms", saved);
		try {
			config.save(file);
		} catch (IOException e) {
			DebugLogger.logConsoleMessage("&9[&bStatsSB&9] &cCould not save holograms.yml: " + e.getMessage());
		}
	}

	private void spawn(StatType statType, Location location) {
		Hologram hologram = HologramsAPI.createHologram(plugin, location);
		holograms.put(hologram, statType);
		fill(hologram, statType);
	}

	public void refresh() {
		holograms.forEach(this::fill);
	}

	private void fill(Hologram hologram, StatType statType) {
		// Clearing first lets refresh reuse the same hologram without stacking old lines on top of
		// new ones.
		hologram.clearLines();
		hologram.appendTextLine("§b§l" + statType + " Leaderboard");
		Leaderboard leaderboard = plugin.getLeaderboards().get(statType);
		if (leaderboard != null) leaderboard.getTopLines(10).forEach(hologram::appendTextLine);
	}
}
