/*
 * Subclasses set table and say how to open a JDBC connection to it.
 */
package me.belrenex.datalib.data;

import java.sql.*;

import lombok.Getter;

public abstract class SQLCredential {
	@Getter
	protected String table;

	public abstract Connection openConnection() throws SQLException;
}
