/*
 * A string-keyed map of column values. set and get store raw values as given, while write and
 * applyAs round-trip a value as JSON text through the shared Gson from DataManager.
 */
package me.belrenex.datalib.data.storage;

import java.util.*;

import com.google.gson.Gson;

import me.belrenex.datalib.DataManager;

public class SerializedData {
	private final Map<String, Object> values = new HashMap<>();

	public Object get(String key) {
		return values.get(key);
	}

	public void set(String key, Object value) {
		values.put(key, value);
	}

	public void write(String key, Object value) {
		// Stores the JSON text, not the object, so applyAs can later parse it back with the same
		// Gson.
		values.put(key, gson().toJson(value));
	}

	/**
	 * Parses a text value as JSON. Throws when the key is absent or its value is not text.
	 */
	public <T> T applyAs(String key, Class<T> type) {
		if (!(values.get(key) instanceof String text)) {
			throw new IllegalArgumentException("No text value for " + key);
		}
		return gson().fromJson(text, type);
	}

	/**
	 * Converts a plain value, number or text, to type. A text is taken as a string, not parsed.
	 */
	public <T> T applyAsFromOld(String key, Class<T> type) {
		// Going through a JSON tree turns a stored Number or String into type without parsing any
		// text.
		return gson().fromJson(gson().toJsonTree(values.get(key)), type);
	}

	private static Gson gson() {
		return DataManager.getInstance().getGson();
	}
}
