// Stand-in for Bukkit's World: only its name.
package org.bukkit;

import lombok.*;

@Getter
@RequiredArgsConstructor
public class World {
	private final String name;
}
