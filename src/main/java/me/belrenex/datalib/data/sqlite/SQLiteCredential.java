/*
 * Points at a SQLite file in a folder and opens it through a jdbc:sqlite URL built from the file
 * path.
 */
package me.belrenex.datalib.data.sqlite;

import java.io.File;
import java.sql.*;

import lombok.Getter;

import me.belrenex.datalib.data.SQLCredential;

public class SQLiteCredential extends SQLCredential {
	@Getter
	private final File file;

	public SQLiteCredential(File folder, String fileName, String table) {
		// ".db" is appended, so fileName "stats" gives folder/stats.db.
		this.file = new File(folder, fileName + ".db");
		this.table = table;
	}

	@Override
	public Connection openConnection() throws SQLException {
		return DriverManager.getConnection("jdbc:sqlite:" + file.getPath());
	}
}
