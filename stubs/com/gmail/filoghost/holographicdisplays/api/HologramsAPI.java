// Stand-in for HolographicDisplays' API: keeps every hologram for the console's `holograms`.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.*;
import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public class HologramsAPI {
	public static final List<Hologram> HOLOGRAMS = new ArrayList<>();

	/**
	 * Ignores plugin; HolographicDisplays records it as the hologram's owner.
	 */
	public static Hologram createHologram(JavaPlugin plugin, Location location) {
		Hologram hologram = new Hologram(location);
		HOLOGRAMS.add(hologram);
		return hologram;
	}
}
