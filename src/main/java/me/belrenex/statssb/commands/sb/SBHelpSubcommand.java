/*
 * Prints the two usage lines for /statssb. It is also the fallback for the base command and for
 * set, add or remove calls with too few arguments.
 */
package me.belrenex.statssb.commands.sb;

import me.belrenex.statssb.commands.Subcommand;

import org.bukkit.command.CommandSender;

public class SBHelpSubcommand implements Subcommand {

	@Override
	public void execute(CommandSender sender, String[] args) {
		sender.sendMessage("§9[§bStatsSB§9] §b/statssb help|displays|reload, /statssb hologram <kill|death>,");
		sender.sendMessage("§b/statssb set|add|remove <player> <kill|death|kill_streak> <amount>");
	}
}
