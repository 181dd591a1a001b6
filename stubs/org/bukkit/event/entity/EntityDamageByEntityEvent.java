// Stand-in for Bukkit's EntityDamageByEntityEvent.
package org.bukkit.event.entity;

import lombok.*;
import org.bukkit.entity.Entity;

/**
 * Unlike Bukkit, not cancellable.
 */
@Getter
@RequiredArgsConstructor
public class EntityDamageByEntityEvent {
	private final Entity damager;
	private final Entity entity;
}
