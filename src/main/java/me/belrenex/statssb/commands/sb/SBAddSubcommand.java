/*
 * Follows the same flow as set, but adds the amount to the current stat value instead of replacing
 * it.
 */
package me.belrenex.statssb.commands.sb;

import me.belrenex.statssb.StatsSB;
import me.belrenex.statssb.data.PlayerData;
import me.belrenex.statssb.stat.StatType;

public class SBAddSubcommand extends SBSetSubcommand {

	public SBAddSubcommand(StatsSB plugin) {
		super(plugin);
	}

	@Override
	protected void change(PlayerData playerData, StatType statType, int amount) {
		playerData.addStat(statType, amount);
	}
}
