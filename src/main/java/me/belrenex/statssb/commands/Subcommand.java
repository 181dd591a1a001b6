/*
 * One command branch, given the sender and its own arguments.
 */
package me.belrenex.statssb.commands;

import org.bukkit.command.CommandSender;

public interface Subcommand {
	void execute(CommandSender sender, String[] args);
}
