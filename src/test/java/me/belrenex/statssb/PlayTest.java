/*
 * Plays whole sessions through console lines. It covers startup with and without Vault and the
 * files that startup leaves, and kills feeding both players' stats and sidebars. It also covers a
 * sidebar shown only in enabled worlds or not at all, and an update check that reads a version
 * from a local file.
 */
package me.belrenex.statssb;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class PlayTest extends ServerTest {

	@Test
	void startsWithVaultAndStops() throws Exception {
		assertTrue(start("Vault", "HolographicDisplays").contains("Vault Detected! §aEnabling Economy"));
		assertTrue(Files.exists(path("config.yml")) && Files.exists(path("statssblite_stats.db")));
		assertNotNull(StatsSB.getInstance().getEconomy());
		run("join Steve", "stop");
		assertTrue(StatsSB.getInstance().getPlayerDataHolder().getDatabase().loadAll().isEmpty());
		assertTrue(start().contains("Vault Not Detected!"));
		assertNull(StatsSB.getInstance().getEconomy());
		assertEquals("Steve", StatsSB.getInstance().getPlayerData("Steve").getName());
	}

	@Test
	void killCountsForBothAndShowsOnBoards() throws Exception {
		start();
		String out = run("join Steve", "join Alex", "hit Alex Steve", "kill Steve Alex", "wait 1", "board Steve", "board Alex");
		assertTrue(out.contains("Deaths: §f1") && out.contains("hit by: §fAlex") && out.contains("Online: §f2"), out);
		assertTrue(out.contains("Player: §fAlex\n\n§7Kills: §f1 §8(#0)") && out.contains("K/D: §f1.0\n§7Streak: §f1"), out);
		// Alex dies with no killer, so his streak resets to 0; KILL 1 times DEATH 1 checks both of
		// his counts in one assertion.
		run("kill Alex");
		assertEquals(0, stat("Alex", "KILL_STREAK"));
		assertEquals(1, stat("Alex", "KILL") * stat("Alex", "DEATH"));
		assertTrue(run("quit Alex", "board Alex").contains("(no sidebar)"));
	}

	@Test
	void boardOnlyInEnabledWorlds() throws Exception {
		// With world disabling on, the expected output is no sidebar in nether, the title in
		// "world", and no sidebar again in end.
		config("disable-certain-worlds: false", "disable-certain-worlds: true");
		start();
		assertTrue(run("join Steve nether", "board Steve", "world Steve world", "board Steve", "world Steve end", "board Steve")
				.matches("\\(no sidebar\\)\n§b§lStatsSB\n(?s).*\n\\(no sidebar\\)\n"));
	}

	@Test
	void disabledBoardAndUnreachableUpdateUrl() throws Exception {
		// The 'file:/nowhere' address cannot be read, so the update check must fail quietly and
		// leave isNeedsUpdate false.
		config("enabled: true", "enabled: false", "update-url: ''", "update-url: 'file:/nowhere'");
		start();
		assertEquals("(no sidebar)\n", run("join Steve", "board Steve"));
		assertFalse(StatsSB.getInstance().isNeedsUpdate());
	}

	@Test
	void newerVersionIsAnnouncedToOps() throws Exception {
		// The version file holds 2.0.0, which the plugin must report as newer at startup and
		// announce to an op who joins.
		Files.writeString(dir.resolve("version"), "2.0.0");
		config("update-url: ''", "update-url: '" + dir.resolve("version").toUri() + "'");
		assertTrue(start().contains("Version 2.0.0 of StatsSB is available."));
		assertTrue(run("op Steve", "join Steve").contains("[Steve] §9[§bStatsSB§9] §aA new version"));
	}
}
