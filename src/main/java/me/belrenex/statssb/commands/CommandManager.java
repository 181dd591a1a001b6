/*
 * Routes one command. If the first argument, lowercased, names a registered subcommand, that
 * subcommand runs with the remaining arguments. Anything else goes to the base handler with all
 * the arguments.
 */
package me.belrenex.statssb.commands;

import java.util.*;

import lombok.RequiredArgsConstructor;

import me.belrenex.statssb.StatsSB;

import org.bukkit.command.*;

@RequiredArgsConstructor
public class CommandManager implements CommandExecutor {
	private final StatsSB plugin;
	private final Subcommand base;
	private final Map<String, Subcommand> subcommands;

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Subcommand subcommand = args.length > 0 ? subcommands.get(args[0].toLowerCase()) : null;
		if (subcommand != null) subcommand.execute(sender, Arrays.copyOfRange(args, 1, args.length));
		else base.execute(sender, args);
		// Returning true keeps Bukkit from printing the usage line.
		return true;
	}
}
