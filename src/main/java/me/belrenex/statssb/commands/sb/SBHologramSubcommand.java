/*
 * Places a leaderboard hologram at the calling player's location and saves it. It first checks
 * that the sender is a player, that HolographicDisplays is in use and that the stat has a
 * leaderboard.
 */
package me.belrenex.statssb.commands.sb;

import lombok.RequiredArgsConstructor;

import me.belrenex.statssb.StatsSB;
import me.belrenex.statssb.commands.Subcommand;
import me.belrenex.statssb.stat.StatType;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@RequiredArgsConstructor
public class SBHologramSubcommand implements Subcommand {
	private final StatsSB plugin;

	@Override
	public void execute(CommandSender sender, String[] args) {
		if (!(sender instanceof Player player)) {
			sender.sendMessage("§cOnly players can place a hologram.");
			return;
		}
		if (!plugin.isUseHolographicDisplays()) {
			sender.sendMessage("§cHolographicDisplays is needed for holograms.");
			return;
		}
		StatType statType = args.length > 0 ? StatType.match(args[0]) : null;
		// match accepts any StatType name, but only stats with a built leaderboard pass here. This
		// way fill finds a leaderboard to list under the title.
		if (statType == null || !plugin.getLeaderboards().containsKey(statType)) {
			sender.sendMessage("§cUsage: /statssb hologram <kill|death>");
			return;
		}
		plugin.getHologramManager().create(statType, player.getLocation());
		sender.sendMessage("§9[§bStatsSB§9] §aPlaced a " + statType + " leaderboard hologram.");
	}
}
