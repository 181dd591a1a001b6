/*
 * With no matching subcommand, /statssb falls back to the help text and passes the arguments
 * through unchanged.
 */
package me.belrenex.statssb.commands.sb;

import lombok.RequiredArgsConstructor;

import me.belrenex.statssb.StatsSB;
import me.belrenex.statssb.commands.Subcommand;

import org.bukkit.command.CommandSender;

@RequiredArgsConstructor
public class SBBaseCommand implements Subcommand {
	private final StatsSB plugin;

	@Override
	public void execute(CommandSender sender, String[] args) {
		new SBHelpSubcommand().execute(sender, args);
	}
}
