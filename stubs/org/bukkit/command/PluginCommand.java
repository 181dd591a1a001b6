// Stand-in for Bukkit's PluginCommand: a plugin.yml command with its permission and executor.
package org.bukkit.command;

import lombok.*;

@Getter
public class PluginCommand extends Command {
	private final String permission;
	@Setter
	private CommandExecutor executor;

	public PluginCommand(String name, String permission) {
		super(name);
		this.permission = permission;
	}
}
