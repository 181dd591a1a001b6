// Stand-in for Bukkit's CommandSender: messages print on the stand-in server's console.
package org.bukkit.command;

import lombok.*;
import org.bukkit.Bukkit;

@Getter
@RequiredArgsConstructor
public class CommandSender {
	private final String name;
	@Setter
	private boolean op;

	/**
	 * Unlike Bukkit, prefixes the recipient's name in brackets.
	 */
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	/** Ops have every permission; the stand-in knows no other grant. */
	public boolean hasPermission(String permission) {
		return op;
	}
}
