/*
 * Keeps every stored player's record in memory, in a concurrent map keyed by UUID that the
 * constructor fills once from the database. Lookups never touch the database. save writes one
 * record through DataManager's runner, chosen by the async flag, and then runs an optional
 * callback.
 */
package me.belrenex.statssb.data;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Getter;

import me.belrenex.datalib.DataManager;
import me.belrenex.datalib.data.*;
import me.belrenex.datalib.data.storage.SerializedData;
import me.belrenex.statssb.StatsSB;

public class PlayerDataHolder {
	private final StatsSB plugin;
	@Getter
	private final SQLDatabase database;
	private final Map<UUID, PlayerData> playerDatas = new ConcurrentHashMap<>();

	public PlayerDataHolder(StatsSB plugin, SQLCredential credential) {
		this.plugin = plugin;
		database = new SQLDatabase(credential);
		// A throwaway PlayerData with no UUID supplies the column list, so the table exists before
		// loadAll reads it.
		database.createTable(new PlayerData(plugin, null).getStructure());
		for (SerializedData data : database.loadAll()) {
			PlayerData playerData = new PlayerData();
			playerData.deserialize(data);
			playerDatas.put(playerData.getUuid(), playerData);
		}
	}

	public PlayerData getOrNull(UUID uuid) {
		return playerDatas.get(uuid);
	}

	public PlayerData getOrInsert(UUID uuid) {
		// computeIfAbsent on the concurrent map creates at most one record per UUID, even when
		// threads race.
		return playerDatas.computeIfAbsent(uuid, id -> new PlayerData(plugin, id));
	}

	public Collection<PlayerData> getAllPlayerDatas() {
		return playerDatas.values();
	}

	public List<String> getAllNames() {
		// Returns null, not an empty list, when no players are stored.
		return playerDatas.isEmpty() ? null : playerDatas.values().stream().map(PlayerData::getName).toList();
	}

	public void save(PlayerData playerData, boolean async, Runnable callback) {
		DataManager.getInstance().getRunner(async).accept(() -> {
			database.save(playerData);
			if (callback != null) callback.run();
		});
	}
}
