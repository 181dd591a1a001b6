/*
 * Places a KILL hologram and checks that it and the sidebar rank follow kills at a one-second
 * refresh. The hologram must come back with current ranks after a restart, and none may appear
 * when HolographicDisplays is absent.
 */
package me.belrenex.statssb;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LeaderboardTest extends ServerTest {

	@Test
	void ranksAndHologramsFollowKills() throws Exception {
		config("leaderboard-update-time: 60", "leaderboard-update-time: 1");
		start("HolographicDisplays");
		run("join Steve", "join Alex", "op Alex", "Alex /statssb hologram kill", "kill Steve Alex", "wait 1");
		assertTrue(run("holograms").contains("KILL Leaderboard | §7#1 §fAlex §b1 | §7#2 §fSteve §b0"));
		assertTrue(run("kill Alex Steve", "kill Alex Steve", "wait 1", "board Steve").contains("Kills: §f2 §8(#1)"));
		run("stop");
		start("HolographicDisplays");
		assertTrue(run("holograms").contains("world 0.0 64.0 0.0: §b§lKILL Leaderboard | §7#1 §fSteve §b2"));
		run("stop");
		start();
		assertEquals("", run("holograms"));
	}
}
