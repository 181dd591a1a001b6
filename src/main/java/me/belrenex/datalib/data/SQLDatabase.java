/*
 * Wraps one JDBC connection to a credential's table, opened once in the constructor, and uses it
 * to create the table, load every row and upsert objects. Every statement goes through the one
 * synchronized execute method, so calls from several threads run one at a time on the shared
 * connection. SQLExceptions and runtime errors raised while running a statement go to the
 * DataManager error handler instead of being thrown.
 */
package me.belrenex.datalib.data;

import java.sql.*;
import java.util.*;

import me.belrenex.datalib.DataManager;
import me.belrenex.datalib.data.storage.*;

/**
 * One connection to a credential's table. SQL errors go to the DataManager's error handler.
 */
public class SQLDatabase {
	private final String table;
	private Connection connection;

	public SQLDatabase(SQLCredential credential) {
		table = credential.getTable();
		try {
			// If opening fails, the connection stays null and the error handler gets the
			// exception. Later execute calls then fail, and their errors reach the same handler.
			connection = credential.openConnection();
		} catch (SQLException e) {
			DataManager.getInstance().getErrorHandler().accept(e);
		}
	}

	// Every column text, the first the primary key.
	public void createTable(String[] structure) {
		// For example, structure {"uuid","name","kills"} gives "(uuid VARCHAR(64) PRIMARY KEY,
		// name TEXT, kills TEXT)". The join puts " TEXT, " between the names, replaceFirst
		// rewrites the first of these, and the tail appends the last " TEXT".
		execute("CREATE TABLE IF NOT EXISTS " + table + " (" + String.join(" TEXT, ", structure).replaceFirst(" TEXT", " VARCHAR(64) PRIMARY KEY") + " TEXT)", null);
	}

	public List<SerializedData> loadAll() {
		List<SerializedData> rows = new ArrayList<>();
		execute("SELECT * FROM " + table, rows);
		return rows;
	}

	public void save(DataObject object) {
		String[] structure = object.getStructure();
		SerializedData data = new SerializedData();
		object.serialize(data);
		// There is one "?" per column, so three columns give "?, ?, ?". The values are bound in
		// structure order.
		String marks = String.join(", ", Collections.nCopies(structure.length, "?"));
		Object[] values = new Object[structure.length];
		for (int i = 0; i < structure.length; i++) values[i] = data.get(structure[i]);
		// REPLACE INTO overwrites the row that has the same primary key, so saving an existing
		// object updates it and does not add a duplicate.
		execute("REPLACE INTO " + table + " (" + String.join(", ", structure) + ") VALUES (" + marks + ")", null, values);
	}

	// With rows, reads every row of the result into it.
	private synchronized void execute(String sql, List<SerializedData> rows, Object... values) {
		try (PreparedStatement statement = connection.prepareStatement(sql)) {
			// JDBC parameter indexes start at 1, hence i + 1.
			for (int i = 0; i < values.length; i++) statement.setObject(i + 1, values[i]);
			if (rows == null) {
				statement.execute();
				return;
			}
			ResultSet result = statement.executeQuery();
			ResultSetMetaData meta = result.getMetaData();
			while (result.next()) {
				SerializedData row = new SerializedData();
				// Values are keyed by column label, so each row's keys match the names passed to
				// createTable.
				for (int i = 1; i <= meta.getColumnCount(); i++) row.set(meta.getColumnLabel(i), result.getObject(i));
				rows.add(row);
			}
		} catch (SQLException | RuntimeException e) {
			DataManager.getInstance().getErrorHandler().accept(e);
		}
	}

	public synchronized void shutdown() {
		try {
			// The connection is null when opening failed in the constructor.
			if (connection != null) connection.close();
		} catch (SQLException e) {
			DataManager.getInstance().getErrorHandler().accept(e);
		}
	}
}
