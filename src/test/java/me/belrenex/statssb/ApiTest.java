/*
 * Exercises StatsSBAPI against the running plugin. Players it does not know are refused, simulated
 * kills and deaths change stats, and refreshLeaderboard ranks players. getPlayerData hands out a
 * detached copy while the dangerous API returns the live object, and a saved value survives a
 * restart.
 */
package me.belrenex.statssb;

import static me.belrenex.statssb.stat.StatType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import org.bukkit.*;
import org.junit.jupiter.api.Test;

class ApiTest extends ServerTest {

	@Test
	void apiWorksOnTheLivePlugin() throws Exception {
		// The leaderboard interval drops to one second, so the 20 ticks of "wait 1" after
		// refreshLeaderboard are enough for ranks to be in place.
		config("leaderboard-update-time: 60", "leaderboard-update-time: 1");
		start();
		run("join Steve", "join Alex");
		StatsSBAPI api = StatsSBAPI.getAPI();
		UUID steve = Server.offlineId("Steve"), alex = Server.offlineId("Alex"), nobody = Server.offlineId("Nobody");
		assertFalse(api.simulateKill(steve, nobody));
		assertTrue(api.simulateKill(Bukkit.getPlayer(steve), Bukkit.getPlayer(alex)));
		assertTrue(api.simulateDeath(alex));
		run("wait 0");
		// Alex, the second argument of simulateKill, is the one credited with the kill;
		// simulateDeath then resets his streak to 0 but leaves KILL at 1.
		assertEquals(1, api.getStatValue(Bukkit.getPlayer(alex), KILL));
		assertEquals(0, api.getStatValue(alex, KILL_STREAK));
		assertEquals(0, api.getStatValue(nobody, DEATH));
		assertFalse(api.setStatValue(nobody, KILL, 1));
		assertFalse(api.setStatValue(steve, KILL, "five"));
		assertTrue(api.setStatValue(steve, KILL, 5) && api.savePlayer(steve));
		api.refreshLeaderboard(KILL);
		run("wait 1");
		assertEquals(1, api.getStatRank(steve, KILL));
		assertEquals(2, api.getStatRank(Bukkit.getPlayer(alex), KILL));
		assertNotSame(api.getDangerousAPI().getPlayerData(steve), api.getPlayerData(steve));
		assertSame(StatsSB.getInstance().getPlayerData(steve), api.getDangerousAPI().getPlayerData(steve));
		// Changing the copy must not reach the stored data, so Steve's KILL stays at the 5 set
		// above.
		api.getPlayerData(steve).setStat(KILL, 9);
		assertEquals(5, api.getStatValue(steve, KILL));
		run("stop");
		start();
		assertEquals(5, stat("Steve", "KILL"));
	}
}
