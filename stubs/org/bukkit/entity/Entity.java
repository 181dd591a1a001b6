// Stand-in for Bukkit's Entity: a named sender with a UUID and a location.
package org.bukkit.entity;

import java.util.UUID;
import lombok.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;

@Getter
public class Entity extends CommandSender {
	private final UUID uniqueId;
	@Setter
	private Location location;

	public Entity(String name, UUID uniqueId) {
		super(name);
		this.uniqueId = uniqueId;
	}

	public World getWorld() {
		return location.getWorld();
	}
}
