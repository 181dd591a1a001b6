/*
 * A per-player sidebar scoreboard. start builds a new scoreboard every time, from the config title
 * and lines with placeholders filled in. update rebuilds it only while one is shown, and remove
 * drops it and restores the main scoreboard. The allowed flag blocks start, so a player who
 * toggled the board off stays on the main scoreboard.
 */
package me.belrenex.statssb.board;

import java.util.*;

import lombok.*;

import me.belrenex.statssb.StatsSB;
import me.belrenex.statssb.data.PlayerData;
import me.belrenex.statssb.utils.files.ConfigFile;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.*;

@RequiredArgsConstructor
public class Board {
	private final StatsSB plugin;
	private final PlayerData data;
	@Getter
	@Setter
	private boolean allowed = true;
	private Scoreboard scoreboard;

	public void start() {
		Player player = Bukkit.getPlayer(data.getUuid());
		// Offline players and toggled-off boards get nothing, and the scoreboard field is left as
		// it was.
		if (!allowed || player == null) return;
		ConfigFile config = plugin.getFileUtil().getConfigFile();
		scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective objective = scoreboard.registerNewObjective("statssb", "dummy");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		objective.setDisplayName(data.replacePlaceholders(config.getScoreboardTitle()));
		List<String> lines = data.replacePlaceholders(config.getScoreboardLines());
		Set<String> entries = new HashSet<>();
		for (int i = 0; i < lines.size(); i++) {
			// Equal lines would share one entry, so repeats get invisible reset codes.
			String entry = lines.get(i);
			while (!entries.add(entry)) entry += "§r";
			// Scores count down so the first line sorts to the top: three lines get the scores 3,
			// 2 and 1.
			objective.getScore(entry).setScore(lines.size() - i);
		}
		player.setScoreboard(scoreboard);
	}

	public void update() {
		if (scoreboard != null) start();
	}

	public void remove() {
		// Clearing the field first stops update from rebuilding the board.
		scoreboard = null;
		Player player = Bukkit.getPlayer(data.getUuid());
		if (player != null) player.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
	}
}
