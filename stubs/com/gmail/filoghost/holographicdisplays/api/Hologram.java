// Stand-in for HolographicDisplays' Hologram: a location and its text lines.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.*;
import lombok.*;
import org.bukkit.Location;

@Getter
@RequiredArgsConstructor
public class Hologram {
	private final Location location;
	private final List<String> lines = new ArrayList<>();

	public void appendTextLine(String text) {
		lines.add(text);
	}

	public void clearLines() {
		lines.clear();
	}

	public void delete() {
		HologramsAPI.HOLOGRAMS.remove(this);
	}
}
