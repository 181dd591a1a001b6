// Stand-in for Bukkit's PluginDescriptionFile: the parsed plugin.yml.
package org.bukkit.plugin;

import java.util.Map;
import lombok.Getter;

@Getter
public class PluginDescriptionFile {
	private final Map<String, Object> yaml;
	private final String version;

	public PluginDescriptionFile(Map<String, Object> yaml) {
		this.yaml = yaml;
		// A missing version becomes "null" here; Bukkit rejects such a plugin.yml.
		this.version = String.valueOf(yaml.get("version"));
	}
}
