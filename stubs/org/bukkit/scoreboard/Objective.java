// Stand-in for Bukkit's Objective: a title and a score per entry.
package org.bukkit.scoreboard;

import java.util.*;
import lombok.*;

@Getter
@Setter
public class Objective {
	/**
	 * Unlike Bukkit, other objectives keep this slot.
	 */
	private DisplaySlot displaySlot;
	private String displayName;
	private final Map<String, Integer> scores = new LinkedHashMap<>();

	public Score getScore(String entry) {
		return new Score(scores, entry);
	}
}
