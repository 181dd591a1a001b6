/*
 * Lists every saved hologram entry from HologramManager with its stat, world and coordinates.
 */
package me.belrenex.statssb.commands.sb;

import java.util.List;

import lombok.RequiredArgsConstructor;

import me.belrenex.statssb.StatsSB;
import me.belrenex.statssb.commands.Subcommand;

import org.bukkit.command.CommandSender;

@RequiredArgsConstructor
public class SBDisplaysSubcommand implements Subcommand {
	private final StatsSB plugin;

	@Override
	public void execute(CommandSender sender, String[] args) {
		List<String> saved = plugin.getHologramManager().getSaved();
		sender.sendMessage("§9[§bStatsSB§9] §b" + saved.size() + " saved hologram(s):");
		for (String hologram : saved) {
			// Entries have the form "STAT;world;x;y;z", so parts 0 to 4 are the stat, world, x, y
			// and z.
			String[] parts = hologram.split(";");
			sender.sendMessage("§b" + parts[0] + " §7at §f" + parts[1] + " " + parts[2] + " " + parts[3] + " " + parts[4]);
		}
	}
}
