// Stand-in for Bukkit's Location: a world and coordinates.
package org.bukkit;

import lombok.*;

@Getter
@RequiredArgsConstructor
public class Location {
	private final World world;
	private final double x, y, z;

	/**
	 * Bukkit's Location.toString gives Location{world=...,x=...} instead.
	 */
	@Override
	public String toString() {
		return world.getName() + " " + x + " " + y + " " + z;
	}
}
