// Stand-in for Bukkit's PlayerDeathEvent: the killer is the dead player's getKiller().
package org.bukkit.event.entity;

import lombok.*;
import org.bukkit.entity.Player;

@Getter
@RequiredArgsConstructor
public class PlayerDeathEvent {
	private final Player entity;
}
