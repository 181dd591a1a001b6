/*
 * Toggles the player's scoreboard. It flips the board's allowed flag, then either starts the board
 * through PlayerData or removes it to match the new flag.
 */
package me.belrenex.statssb.commands.tsb;

import lombok.RequiredArgsConstructor;

import me.belrenex.statssb.StatsSB;
import me.belrenex.statssb.board.Board;
import me.belrenex.statssb.commands.Subcommand;
import me.belrenex.statssb.data.PlayerData;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@RequiredArgsConstructor
public class TSBBaseCommand implements Subcommand {
	private final StatsSB plugin;

	@Override
	public void execute(CommandSender sender, String[] args) {
		if (!(sender instanceof Player player)) {
			sender.sendMessage("§cOnly players can toggle their scoreboard.");
			return;
		}
		PlayerData playerData = plugin.getPlayerData(player);
		Board board = playerData.getBoard();
		// The flag changes first, because Board.start returns early while allowed is false.
		board.setAllowed(!board.isAllowed());
		if (board.isAllowed()) {
			playerData.startBoard();
			sender.sendMessage("§9[§bStatsSB§9] §aScoreboard on.");
		} else {
			board.remove();
			sender.sendMessage("§9[§bStatsSB§9] §cScoreboard off.");
		}
	}
}
