// Stand-in for Bukkit's OfflinePlayer: a name and its offline-mode UUID.
package org.bukkit;

import java.util.UUID;
import lombok.*;

@Getter
@RequiredArgsConstructor
public class OfflinePlayer {
	private final UUID uniqueId;
	private final String name;
}
