// Stand-in for the bStats metrics client, whose service cannot be reached: sends nothing.
package me.belrenex.statssb.metrics;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	public Metrics(JavaPlugin plugin) {
	}
}
