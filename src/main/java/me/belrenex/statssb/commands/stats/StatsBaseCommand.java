/*
 * Shows the configured stats message with one player's placeholders filled in. That player is the
 * one named by the first argument or, failing that, the sending player. Console senders must name
 * a player.
 */
package me.belrenex.statssb.commands.stats;

import lombok.RequiredArgsConstructor;

import me.belrenex.statssb.StatsSB;
import me.belrenex.statssb.commands.Subcommand;
import me.belrenex.statssb.data.PlayerData;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@RequiredArgsConstructor
public class StatsBaseCommand implements Subcommand {
	private final StatsSB plugin;

	@Override
	public void execute(CommandSender sender, String[] args) {
		PlayerData playerData;
		if (args.length > 0) playerData = plugin.getPlayerData(args[0]);
		else if (sender instanceof Player player) playerData = plugin.getPlayerData(player);
		else {
			sender.sendMessage("§cUsage from the console: /stats <player>");
			return;
		}
		// Catches a name with no stored record, or any other lookup that finds nothing.
		if (playerData == null) {
			sender.sendMessage("§cNo stats found for that player.");
			return;
		}
		playerData.replacePlaceholders(plugin.getFileUtil().getConfigFile().getStatsMessage()).forEach(sender::sendMessage);
	}
}
