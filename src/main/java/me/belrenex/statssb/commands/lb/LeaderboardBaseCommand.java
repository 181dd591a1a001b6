/*
 * Prints the top ten of one leaderboard: the stat named in the first argument, or kills by
 * default.
 */
package me.belrenex.statssb.commands.lb;

import lombok.RequiredArgsConstructor;

import me.belrenex.statssb.StatsSB;
import me.belrenex.statssb.commands.Subcommand;
import me.belrenex.statssb.leaderboards.Leaderboard;
import me.belrenex.statssb.stat.StatType;

import org.bukkit.command.CommandSender;

@RequiredArgsConstructor
public class LeaderboardBaseCommand implements Subcommand {
	private final StatsSB plugin;

	@Override
	public void execute(CommandSender sender, String[] args) {
		// An unknown stat name, or a stat with no leaderboard, leads to the usage message below.
		Leaderboard leaderboard = plugin.getLeaderboards().get(args.length > 0 ? StatType.match(args[0]) : StatType.KILL);
		if (leaderboard == null) {
			sender.sendMessage("§cUsage: /leaderboard [kill|death]");
			return;
		}
		sender.sendMessage("§9[§bStatsSB§9] §b" + leaderboard.getStatType() + " Leaderboard");
		leaderboard.getTopLines(10).forEach(sender::sendMessage);
	}
}
