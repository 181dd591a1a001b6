/*
 * Does its import work in the constructor. Every row of the old table is deserialized, players the
 * holder already has are skipped, and the rest are inserted into the holder and saved with async
 * false. The old connection is then closed and the count logged. The SQLite variant can afterwards
 * rename the old file.
 */
package me.belrenex.statssb.utils;

import java.io.File;

import me.belrenex.datalib.data.*;
import me.belrenex.datalib.data.sqlite.old.SQLiteOldCredential;
import me.belrenex.datalib.data.storage.SerializedData;
import me.belrenex.statssb.StatsSB;
import me.belrenex.statssb.data.*;

/**
 * Imports the players of an older table that the holder does not have yet.
 */
public class FileConverter {

	public FileConverter(StatsSB plugin, PlayerDataHolder holder, SQLCredential oldCredential) {
		SQLDatabase oldDatabase = new SQLDatabase(oldCredential);
		int imported = 0;
		for (SerializedData data : oldDatabase.loadAll()) {
			PlayerData oldData = new PlayerData();
			oldData.deserialize(data);
			// Skipping UUIDs that already exist means current data always wins over an imported
			// row.
			if (holder.getOrNull(oldData.getUuid()) != null) continue;
			PlayerData playerData = holder.getOrInsert(oldData.getUuid());
			playerData.setName(oldData.getName());
			playerData.setStatMap(oldData.getStatMap());
			holder.save(playerData, false, null);
			imported++;
		}
		oldDatabase.shutdown();
		DebugLogger.logConsoleMessage("&9[&bStatsSB&9] &bImported " + imported + " players from the old " + oldCredential.getTable() + " table.");
	}

	public FileConverter(StatsSB plugin, PlayerDataHolder holder, SQLiteOldCredential oldCredential, boolean rename) {
		this(plugin, holder, oldCredential);
		File file = oldCredential.getFile();
		// The rename runs after the import has closed the old connection. For example, stats.db
		// becomes stats.db.old.
		if (rename && !file.renameTo(new File(file.getPath() + ".old"))) {
			DebugLogger.logConsoleMessage("&9[&bStatsSB&9] &cCould not rename " + file.getName() + ".");
		}
	}
}
