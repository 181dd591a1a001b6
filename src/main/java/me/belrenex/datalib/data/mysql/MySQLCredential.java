/*
 * A fluent builder for MySQL credentials. Each setter stores one field and returns this cast to
 * the self type T, so chained calls on a subclass keep the subclass type. openConnection builds
 * the jdbc:mysql URL from the fields when it is called, so all setters must run before a
 * connection is opened.
 */
package me.belrenex.datalib.data.mysql;

import java.sql.*;

import me.belrenex.datalib.data.SQLCredential;

@SuppressWarnings("unchecked")
public class MySQLCredential<T extends MySQLCredential<T>> extends SQLCredential {
	private String hostname;
	private String database;
	private String username;
	private String password;
	/**
	 * The standard MySQL port, used when port is never called.
	 */
	private int port = 3306;
	private boolean useSSL;

	public T hostname(String hostname) {
		this.hostname = hostname;
		return (T) this;
	}

	public T database(String database) {
		this.database = database;
		return (T) this;
	}

	public T table(String table) {
		this.table = table;
		return (T) this;
	}

	public T username(String username) {
		this.username = username;
		return (T) this;
	}

	public T password(String password) {
		this.password = password;
		return (T) this;
	}

	public T port(int port) {
		this.port = port;
		return (T) this;
	}

	public T useSSL(boolean useSSL) {
		this.useSSL = useSSL;
		return (T) this;
	}

	@Override
	public Connection openConnection() throws SQLException {
		return DriverManager.getConnection("jdbc:mysql://" + hostname + ":" + port + "/" + database + "?useSSL=" + useSSL,
				username, password);
	}
}
