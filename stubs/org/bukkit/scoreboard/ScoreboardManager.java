// Stand-in for Bukkit's ScoreboardManager.
package org.bukkit.scoreboard;

import lombok.Getter;

public class ScoreboardManager {
	@Getter
	private final Scoreboard mainScoreboard = new Scoreboard();

	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}
}
