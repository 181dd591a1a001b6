// Stand-in for Bukkit's Scoreboard: its objectives, found by display slot.
package org.bukkit.scoreboard;

import java.util.*;

public class Scoreboard {
	private final List<Objective> objectives = new ArrayList<>();

	public Objective registerNewObjective(String name, String criteria) {
		// Ignores name and criteria; Bukkit rejects duplicate names.
		Objective objective = new Objective();
		objectives.add(objective);
		return objective;
	}

	public Objective getObjective(DisplaySlot slot) {
		return objectives.stream().filter(o -> o.getDisplaySlot() == slot).findFirst().orElse(null);
	}
}
