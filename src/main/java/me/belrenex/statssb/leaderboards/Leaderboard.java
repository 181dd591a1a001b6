/*
 * Ranks all stored players by one stat, highest first. build sorts a snapshot of the holder's
 * records, writes each player's rank into their Stat and clears statsChanged. getTopLines reads
 * the cached order, so its lines reflect the last build.
 */
package me.belrenex.statssb.leaderboards;

import java.util.*;

import lombok.*;

import me.belrenex.statssb.StatsSB;
import me.belrenex.statssb.data.PlayerData;
import me.belrenex.statssb.stat.StatType;
import me.belrenex.statssb.utils.MathUtil;

public class Leaderboard {
	private final StatsSB plugin;
	@Getter
	private final StatType statType;
	@Getter
	@Setter
	private boolean statsChanged;
	private List<PlayerData> ordered;

	public Leaderboard(StatsSB plugin, StatType statType) {
		this.plugin = plugin;
		this.statType = statType;
		build();
	}

	public void build() {
		statsChanged = false;
		List<PlayerData> sorted = new ArrayList<>(plugin.getPlayerDataHolder().getAllPlayerDatas());
		// Ties keep the holder's iteration order, because List.sort is stable.
		sorted.sort(Comparator.comparing((PlayerData data) -> data.getStat(statType).getValue()).reversed());
		for (int i = 0; i < sorted.size(); i++) sorted.get(i).getStat(statType).setRank(i + 1);
		ordered = sorted;
	}

	public List<String> getTopLines(int count) {
		List<String> lines = new ArrayList<>();
		// Fewer players than count gives a shorter list: 4 players with count 10 give 4 lines.
		for (int i = 0; i < Math.min(count, ordered.size()); i++) {
			PlayerData data = ordered.get(i);
			lines.add("§7#" + (i + 1) + " §f" + data.getName() + " §b" + MathUtil.addCommas(data.getStat(statType).getValue()));
		}
		return lines;
	}
}
