// Stand-in for a Bukkit server: loads the plugin that plugin.yml names, ticks its scheduler,
// and plays players, events and commands from console lines (see README).
package org.bukkit;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import com.gmail.filoghost.holographicdisplays.api.*;
import lombok.Getter;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.*;
import org.yaml.snakeyaml.Yaml;

@Getter
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final ConsoleCommandSender consoleSender = new ConsoleCommandSender();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final StringBuffer output = new StringBuffer();
	private final JavaPlugin plugin;

	/** Starts in folder with the other plugins named, and enables the plugin. */
	public Server(File folder, String... otherPlugins) throws ReflectiveOperationException {
		Bukkit.server = this;
		HologramsAPI.HOLOGRAMS.clear();
		for (String name : otherPlugins) pluginManager.addPlugin(name, new JavaPlugin());
		if (pluginManager.getPlugin("Vault") != null) servicesManager.register(Economy.class, new Economy() { });
		Map<String, Object> yaml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yaml.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + yaml.get("name")), new PluginDescriptionFile(yaml));
		plugin.onEnable();
		scheduler.tick();
	}

	public static UUID offlineId(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public void print(String line) {
		System.out.println(line);
		output.append(line).append('\n');
	}

	public List<Player> getOnlinePlayers() {
		// Builds a new List on each call, whereas Bukkit returns a live read-only view of the
		// online players.
		return players.values().stream().filter(Player::isOnline).toList();
	}

	/**
	 * Any name yields a World, created on first use, whereas Bukkit.getWorld gives null for a
	 * world that is not loaded.
	 */
	World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, offlineId(n)));
	}

	/** Runs one console line, ticks once, and returns what was printed since the last call. */
	public String run(String line) {
		String[] args = line.trim().split(" +");
		boolean slash = args.length > 1 && args[1].startsWith("/");
		Player player = args.length > 1 && !slash ? player(args[1]) : null;
		Player other = args.length > 2 && !slash ? player(args[2]) : null;
		switch (args[0]) {
			case "join", "world" -> {
				player.setLocation(new Location(world(args.length > 2 ? args[2] : "world"), 0, 64, 0));
				player.setOnline(true);
				pluginManager.callEvent(args[0].equals("join") ? new PlayerJoinEvent(player) : new PlayerChangedWorldEvent(player));
			}
			case "quit" -> {
				pluginManager.callEvent(new PlayerQuitEvent(player));
				player.setOnline(false);
			}
			case "hit" -> pluginManager.callEvent(new EntityDamageByEntityEvent(player, other));
			case "kill" -> {
				player.setKiller(other);
				pluginManager.callEvent(new PlayerDeathEvent(player));
			}
			case "op" -> player.setOp(true);
			case "board" -> {
				Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
				print(sidebar == null ? "(no sidebar)" : sidebar.getDisplayName());
				if (sidebar != null) sidebar.getScores().entrySet().stream()
						.sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).forEach(e -> print(e.getKey()));
			}
			case "holograms" -> HologramsAPI.HOLOGRAMS.forEach(h -> print(h.getLocation() + ": " + String.join(" | ", h.getLines())));
			case "wait" -> {
				for (int i = 0; i < 20 * Integer.parseInt(args[1]); i++) scheduler.tick();
			}
			case "stop" -> {
				// Tasks are cancelled before onDisable here; Bukkit runs a plugin's onDisable
				// first and cancels its tasks afterwards.
				scheduler.cancelTasks();
				plugin.onDisable();
			}
			default -> {
				CommandSender sender = args[0].equals("console") ? consoleSender : player(args[0]);
				String label = args[1].substring(1);
				PluginCommand command = plugin.getCommand(label);
				// The boolean that onCommand returns is ignored here, whereas Bukkit sends the
				// command's plugin.yml usage text when it is false.
				if (command == null) sender.sendMessage("Unknown command.");
				else if (command.getPermission() != null && !sender.hasPermission(command.getPermission()))
					sender.sendMessage("You do not have permission to use this command.");
				else command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(args, 2, args.length));
			}
		}
		scheduler.tick();
		String printed = output.toString();
		output.setLength(0);
		return printed;
	}

	/** Reads console lines until `stop` or the end of input, then disables the plugin. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
			try {
				if (!line.isBlank()) server.run(line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		server.run("stop");
	}
}
