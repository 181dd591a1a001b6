/*
 * start builds a new Server in the temporary folder, which becomes Bukkit's current server, and
 * returns what enabling printed plus one more tick. config writes the file that the next start
 * will read, and stat reads a value from the running plugin's player data.
 */
package me.belrenex.statssb;

import java.nio.file.*;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the stand-in server's console in a temporary folder.
 */
abstract class ServerTest {
	@TempDir
	Path dir;
	Server server;

	String start(String... plugins) throws Exception {
		server = new Server(dir.toFile(), plugins);
		return run("wait 0");
	}

	String run(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) out.append(server.run(line));
		return out.toString();
	}

	/** Writes config.yml with each "from", "to" pair replaced. */
	void config(String... pairs) throws Exception {
		String config = new String(getClass().getResourceAsStream("/config.yml").readAllBytes());
		// With no pairs, the bundled config is written unchanged, and the plugin folder is created
		// along the way.
		for (int i = 0; i < pairs.length; i += 2) config = config.replace(pairs[i], pairs[i + 1]);
		Files.createDirectories(path(""));
		Files.writeString(path("config.yml"), config);
	}

	Path path(String file) {
		return dir.resolve("plugins/StatsSB/" + file);
	}

	int stat(String name, String stat) {
		return StatsSB.getInstance().getPlayerData(name).getStat(me.belrenex.statssb.stat.StatType.valueOf(stat)).getValue();
	}
}
