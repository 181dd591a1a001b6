package me.belrenex.statssb.stat;

public enum StatType {
	KILL, DEATH, KILL_STREAK;

	/**
	 * Looks up a name without regard to case and returns null when nothing matches, unlike
	 * valueOf.
	 */
	public static StatType match(String name) {
		for (StatType type : values()) {
			if (type.name().equalsIgnoreCase(name)) return type;
		}
		return null;
	}
}
