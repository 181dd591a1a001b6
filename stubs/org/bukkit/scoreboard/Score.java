// Stand-in for Bukkit's Score: one entry of an objective.
package org.bukkit.scoreboard;

import java.util.Map;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class Score {
	private final Map<String, Integer> scores;
	private final String entry;

	public void setScore(int score) {
		scores.put(entry, score);
	}
}
