/*
 * Checks the player and admin commands through console lines. It covers /stats and /leaderboard
 * text with ranks after a restart, /togglescoreboard switching the sidebar off and on, and
 * /statssb refusing non-ops. It also covers set, add, remove and reload with their error messages,
 * and the hologram subcommand with and without HolographicDisplays. Lines prefixed "[Name]" are
 * chat sent to that player; unprefixed lines went to the console.
 */
package me.belrenex.statssb;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

	@Test
	void statsAndLeaderboard() throws Exception {
		start();
		// Steve dies with Alex as killer, so after the restart Alex holds KILL 1 and rank #1,
		// while Steve has KILL 0 at #2 and DEATH 1 at #1.
		run("join Steve", "join Alex", "kill Steve Alex", "quit Alex", "stop");
		start();
		assertTrue(run("join Steve", "Steve /stats").contains("[Steve] §9[§bStatsSB§9] §bStats of Steve\n[Steve] §7Kills: §f0 §8(#2)"));
		assertTrue(run("console /stats Alex").contains("Stats of Alex\n§7Kills: §f1 §8(#1)"));
		assertTrue(run("console /stats Nobody", "console /stats").contains("No stats found for that player.\n§cUsage from the console"));
		assertTrue(run("Steve /leaderboard", "Steve /leaderboard DEATH").contains("§7#1 §fAlex §b1\n[Steve] §7#2 §fSteve §b0\n[Steve] §9[§bStatsSB§9] §bDEATH Leaderboard\n[Steve] §7#1 §fSteve §b1"));
		assertTrue(run("Steve /leaderboard streak").contains("Usage: /leaderboard"));
	}

	@Test
	void toggleScoreboard() throws Exception {
		start();
		assertTrue(run("join Steve", "Steve /togglescoreboard", "board Steve").contains("(no sidebar)"));
		assertTrue(run("Steve /togglescoreboard", "board Steve").contains("StatsSB"));
		assertTrue(run("console /togglescoreboard").contains("Only players"));
	}

	@Test
	void adminCommands() throws Exception {
		start();
		run("join Steve", "join Alex", "op Alex");
		assertTrue(run("Steve /statssb").contains("You do not have permission"));
		assertTrue(run("Alex /statssb help").contains("/statssb set|add|remove"));
		assertTrue(run("console /statssb hologram kill", "Alex /statssb hologram kill").contains("Only players can place a hologram.\n[Alex] §cHolographicDisplays is needed"));
		// Set KILL to 7, add 3 to KILL_STREAK, then remove 2 from KILL: 7 − 2 = 5, so the three
		// replies read 7, 3 and 5 in order.
		assertTrue(run("console /statssb set Steve kill 7", "console /statssb add Steve KILL_STREAK 3", "console /statssb remove Steve kill 2")
				.contains("Steve's KILL is now 7.\n§9[§bStatsSB§9] §aSteve's KILL_STREAK is now 3.\n§9[§bStatsSB§9] §aSteve's KILL is now 5."));
		String errors = run("console /statssb set Steve kill", "console /statssb set Nobody kill 1", "console /statssb set Steve wins 1", "console /statssb set Steve kill x");
		assertTrue(errors.contains("set|add|remove") && errors.contains("named Nobody") && errors.contains("stat wins") && errors.contains("x is not a number"), errors);
		// The sidebar title is edited in config.yml on disk, and /statssb reload alone must bring
		// the new title onto the board without a restart.
		Files.writeString(path("config.yml"), Files.readString(path("config.yml")).replace("&b&lStatsSB", "&aMy Server"));
		assertTrue(run("console /statssb reload", "board Steve").contains("§aMy Server\n"));
	}

	@Test
	void hologramCommandPlacesAndListsHolograms() throws Exception {
		start("HolographicDisplays");
		run("join Alex", "op Alex");
		assertTrue(run("Alex /statssb hologram death", "holograms").contains("§b§lDEATH Leaderboard"));
		assertTrue(run("Alex /statssb displays").contains("1 saved hologram(s):\n[Alex] §bDEATH §7at §fworld 0.0 64.0 0.0"));
	}
}
