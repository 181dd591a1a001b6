/*
 * Contract for a storable record: a column list whose first entry is the key, plus conversion to
 * and from SerializedData.
 */
package me.belrenex.datalib.data.storage;

public abstract class DataObject {
	public abstract String[] getStructure();

	public abstract String getKey();

	public abstract void serialize(SerializedData serializedData);

	public abstract void deserialize(SerializedData data);

	public abstract void deserializeOld(SerializedData data);

	public abstract void deserializeLite(SerializedData data);

	public abstract void save();
}
