/*
 * Checks that stats persist across restarts on SQLite and MySQL and that older table layouts are
 * imported. oldTable builds a legacy table through JDBC, and mysql points config.yml at a local
 * MySQL database. The last test uses the data library's SerializedData directly.
 */
package me.belrenex.statssb;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.sql.*;

import me.belrenex.datalib.DataManager;
import me.belrenex.datalib.data.storage.SerializedData;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class StorageTest extends ServerTest {
	static final String OLD = "uuid TEXT, name TEXT, kills INT, deaths INT, streak INT, kills_rank TEXT, deaths_rank TEXT";
	static final String NOTCH = Server.offlineId("Notch").toString();

	/** Drops both tables at url, then fills a new table stats, row after row, when columns are given. */
	static void oldTable(String url, String columns, Object... values) throws Exception {
		try (Connection connection = DriverManager.getConnection(url, "statssb", "statssb")) {
			connection.createStatement().execute("DROP TABLE IF EXISTS stats");
			connection.createStatement().execute("DROP TABLE IF EXISTS statssb_stats");
			if (columns == null) return;
			connection.createStatement().execute("CREATE TABLE stats (" + columns + ")");
			int width = columns.split(",").length;
			PreparedStatement insert = connection.prepareStatement("INSERT INTO stats VALUES (?" + ", ?".repeat(width - 1) + ")");
			// Values fill rows of width columns, and each full row is inserted: 14 values over
			// OLD's 7 columns make two rows, and a trailing partial row is never executed.
			for (int i = 0; i < values.length; i++) {
				insert.setObject(i % width + 1, values[i]);
				if (i % width == width - 1) insert.execute();
			}
		}
	}

	void mysql(String columns, Object... values) throws Exception {
		oldTable("jdbc:mysql://localhost:3306/statssb", columns, values);
		config("type: sqlite", "type: mysql", "username: root", "username: statssb", "password: ''", "password: statssb");
	}

	@Test
	void sqliteKeepsStatsAcrossRestart() throws Exception {
		start();
		run("join Steve", "join Alex", "kill Steve Alex", "stop");
		start();
		assertEquals("Alex", StatsSB.getInstance().getPlayerData("Alex").getName());
		assertEquals(1, stat("Alex", "KILL") * stat("Steve", "DEATH"));
	}

	@Test
	void mysqlKeepsStatsWithoutOldTable() throws Exception {
		// Only the tables are dropped, since columns is null, but config.yml is still switched to
		// MySQL before the SQLite scenario is repeated there.
		mysql(null);
		sqliteKeepsStatsAcrossRestart();
	}

	@Test
	void oldLayoutsImportOnlyNewPlayers() throws Exception {
		start();
		run("join Steve", "stop");
		String steve = Server.offlineId("Steve").toString();
		// Steve already has stored stats, so his legacy row of 9s must be ignored and his KILL
		// stays 0; Notch is new and imports streak 3.
		oldTable("jdbc:sqlite:" + path("player_stats.db"), OLD, steve, "Steve", 9, 9, 9, "1", "1", "\"" + NOTCH + "\"", "\"Notch\"", 5, 2, 3, "1", "2");
		start();
		assertEquals(0, stat("Steve", "KILL"));
		assertEquals(3, stat("Notch", "KILL_STREAK"));
		run("stop");
		mysql(OLD, NOTCH, "\"Notch\"", 5, 2, 3, "1", "2");
		start();
		assertEquals(2, stat("Notch", "DEATH"));
	}

	@Test
	void liteLayoutIsImportedAndRenamed() throws Exception {
		// The default config is written first so the plugin folder exists before SQLite creates
		// stats.db in it.
		config();
		oldTable("jdbc:sqlite:" + path("stats.db"), "uuid TEXT, name TEXT, kills INT, killsRank INT, deaths INT, deathsRank INT, streak INT",
				NOTCH, "Notch", 5, 1, 2, 4, 3);
		start();
		assertEquals(2, stat("Notch", "DEATH"));
		assertTrue(Files.exists(path("stats.db.old")) && !Files.exists(path("stats.db")));
	}

	@Test
	void applyAsTakesOnlyTextValues() {
		// Both Runnable::run arguments make any task handed to the DataManager run on the calling
		// thread.
		new DataManager(Runnable::run, Runnable::run, System.out::println);
		SerializedData data = new SerializedData();
		data.set("kills", 5);
		data.set("name", "\"Steve\"");
		// applyAs takes only text: a raw int and a missing key both throw, a quoted "Steve" yields
		// Steve, and applyAsFromOld reads the raw 5.
		assertThrows(Exception.class, () -> data.applyAs("kills", int.class));
		assertThrows(Exception.class, () -> data.applyAs("deaths", int.class));
		assertEquals("Steve", data.applyAs("name", String.class));
		assertEquals(5, data.applyAsFromOld("kills", int.class));
	}
}
