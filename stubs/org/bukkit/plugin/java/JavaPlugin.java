// Stand-in for Bukkit's JavaPlugin: the server hands it its folder, description and commands.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;
import lombok.Getter;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

@Getter
public class JavaPlugin {
	private Server server;
	private File dataFolder;
	private PluginDescriptionFile description;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	@SuppressWarnings("unchecked")
	public void init(Server server, File dataFolder, PluginDescriptionFile description) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.description = description;
		// A plugin.yml with no commands section throws NullPointerException here, though Bukkit
		// accepts one.
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getYaml().get("commands");
		declared.forEach((name, command) -> commands.put(name,
				new PluginCommand(name, command == null ? null : (String) command.get("permission"))));
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public InputStream getResource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
