/*
 * Copies the bundled default name.yml into the data folder only when the file is absent, then
 * loads it into the ConfigFile that getConfigFile returns. That getter gives null until
 * setupConfig runs, and a failed copy surfaces as UncheckedIOException.
 */
package me.belrenex.statssb.utils.files;

import java.io.*;
import java.nio.file.Files;

import lombok.*;

import me.belrenex.statssb.StatsSB;

import org.bukkit.configuration.file.YamlConfiguration;

@RequiredArgsConstructor
public class FileUtil {
	private final StatsSB plugin;
	@Getter
	private ConfigFile configFile;

	public void setupConfig(String name) {
		File file = new File(plugin.getDataFolder(), name + ".yml");
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream defaults = plugin.getResource(name + ".yml")) {
				Files.copy(defaults, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		configFile = new ConfigFile(YamlConfiguration.loadConfiguration(file));
	}
}
