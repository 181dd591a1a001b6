// Stand-in for Bukkit's Player: online state, last killer and the scoreboard shown to it.
package org.bukkit.entity;

import java.util.UUID;
import lombok.*;
import org.bukkit.Bukkit;
import org.bukkit.scoreboard.Scoreboard;

@Getter
@Setter
public class Player extends Entity {
	private boolean online;
	private Player killer;
	private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

	public Player(String name, UUID uniqueId) {
		super(name, uniqueId);
	}
}
