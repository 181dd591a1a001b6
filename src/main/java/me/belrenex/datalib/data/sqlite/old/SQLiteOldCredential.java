/*
 * Same file and table as SQLiteCredential. The separate type selects FileConverter's constructor
 * that can rename the file.
 */
package me.belrenex.datalib.data.sqlite.old;

import java.io.File;

import me.belrenex.datalib.data.sqlite.SQLiteCredential;

public class SQLiteOldCredential extends SQLiteCredential {
	public SQLiteOldCredential(File folder, String fileName, String table) {
		super(folder, fileName, table);
	}
}
