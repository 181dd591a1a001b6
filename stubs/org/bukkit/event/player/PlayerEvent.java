// Stand-in for Bukkit's PlayerEvent: an event about one player.
package org.bukkit.event.player;

import lombok.*;
import org.bukkit.entity.Player;

@Getter
@RequiredArgsConstructor
public class PlayerEvent {
	private final Player player;
}
