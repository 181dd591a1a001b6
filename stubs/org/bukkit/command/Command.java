// Stand-in for Bukkit's Command.
package org.bukkit.command;

import lombok.*;

@Getter
@RequiredArgsConstructor
public class Command {
	private final String name;
}
