/*
 * Formats ints with US commas, so 1234567 becomes 1,234,567, and rounds doubles to two decimals.
 */
package me.belrenex.statssb.utils;

import java.util.Locale;

public class MathUtil {
	public static String addCommas(int value) {
		return String.format(Locale.US, "%,d", value);
	}

	public static double roundTwoDecimals(double value) {
		return Math.round(value * 100) / 100.0;
	}
}
