// Stand-in for Bukkit's console sender: has every permission, its messages print as they are.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender extends CommandSender {
	public ConsoleCommandSender() {
		super("CONSOLE");
		setOp(true);
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print(message);
	}
}
