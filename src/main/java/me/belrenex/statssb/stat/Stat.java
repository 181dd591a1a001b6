/*
 * One stat value and its leaderboard rank. The add and remove methods accept any Number and
 * truncate it to an int.
 */
package me.belrenex.statssb.stat;

import lombok.*;

@Getter
public class Stat {
	private final StatType type;
	private Integer value;
	@Setter
	private int rank;

	public Stat(StatType type, int value) {
		this.type = type;
		this.value = value;
	}

	/**
	 * Throws ClassCastException when the value is not a Number.
	 */
	public void setValue(Object value) {
		this.value = ((Number) value).intValue();
	}

	public void addNumberValue(Object amount) {
		setValue(value + ((Number) amount).intValue());
	}

	public void removeNumberValue(Object amount) {
		setValue(value - ((Number) amount).intValue());
	}
}
