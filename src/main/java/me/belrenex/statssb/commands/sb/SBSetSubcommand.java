/*
 * Checks the player, then the stat, then the amount, and stops with a message at the first bad
 * argument. After that it applies change, saves the record, refreshes that stat's leaderboard and
 * reports the new value. Subclasses override only change.
 */
package me.belrenex.statssb.commands.sb;

import lombok.RequiredArgsConstructor;

import me.belrenex.statssb.StatsSB;
import me.belrenex.statssb.commands.Subcommand;
import me.belrenex.statssb.data.PlayerData;
import me.belrenex.statssb.stat.StatType;

import org.bukkit.command.CommandSender;

/**
 * /statssb set <player> <stat> <amount>; add and remove change the stat the same way.
 */
@RequiredArgsConstructor
public class SBSetSubcommand implements Subcommand {
	private final StatsSB plugin;

	@Override
	public void execute(CommandSender sender, String[] args) {
		// Fewer than three arguments shows the help text instead of making a partial change.
		if (args.length < 3) {
			new SBHelpSubcommand().execute(sender, args);
			return;
		}
		PlayerData playerData = plugin.getPlayerData(args[0]);
		if (playerData == null) {
			sender.sendMessage("§cNo stored player named " + args[0] + ".");
			return;
		}
		StatType statType = StatType.match(args[1]);
		if (statType == null) {
			sender.sendMessage("§cUnknown stat " + args[1] + ". Use kill, death or kill_streak.");
			return;
		}
		int amount;
		try {
			// parseInt rejects text that is not an int, such as "1.5" or "3000000000", which is
			// out of range.
			amount = Integer.parseInt(args[2]);
		} catch (NumberFormatException e) {
			sender.sendMessage("§c" + args[2] + " is not a number.");
			return;
		}
		change(playerData, statType, amount);
		playerData.save();
		StatsSB.getApi().refreshLeaderboard(statType);
		sender.sendMessage("§9[§bStatsSB§9] §a" + playerData.getName() + "'s " + statType + " is now " + playerData.getStat(statType).getValue() + ".");
	}

	protected void change(PlayerData playerData, StatType statType, int amount) {
		playerData.setStat(statType, amount);
	}
}
