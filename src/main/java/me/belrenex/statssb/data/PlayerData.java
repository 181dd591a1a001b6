/*
 * Holds one player's kill, death and kill-streak stats with their ranks, fills text templates from
 * them, and converts them to and from a SerializedData record. Both constructors fill the stat map
 * with a zero Stat for every StatType before building the Board, so getStat and the add, remove
 * and set methods find an entry for each type unless setStatMap swaps the map. Reading tries three
 * key layouts in turn: deserialize falls back to deserializeOld when "kills" cannot be read as an
 * int, and deserializeOld falls back to deserializeLite when "kills_rank" cannot be read.
 */
package me.belrenex.statssb.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.belrenex.datalib.data.storage.DataObject;
import me.belrenex.datalib.data.storage.SerializedData;
import me.belrenex.statssb.StatsSB;
import me.belrenex.statssb.board.Board;
import me.belrenex.statssb.stat.Stat;
import me.belrenex.statssb.stat.StatType;
import me.belrenex.statssb.utils.MathUtil;
import me.belrenex.statssb.utils.Utilities;

import org.bukkit.Bukkit;

public class PlayerData extends DataObject implements Cloneable {

    private StatsSB plugin;
    private UUID uuid;
    private String name;
    /**
     * One Stat per StatType, keyed by type; the template and serialize code read the KILL, DEATH
     * and KILL_STREAK entries.
     */
    private Map<StatType, Stat> statMap;
    /**
     * Another player's data, used only to fill %last_hitter%; null yields an empty string there.
     */
    private PlayerData lastHitter;
    private Board board;

    /**
     * Takes the plugin from the singleton and leaves uuid and name null until the setters or a
     * deserialize method fill them.
     */
    public PlayerData() {
        plugin = StatsSB.getInstance();
        populateStatMap();
        loadBoard();
    }

    public PlayerData(StatsSB plugin, UUID uuid) {
        this.plugin = plugin;
        this.uuid = uuid;
        populateStatMap();
        loadBoard();
    }

    /**
     * Builds a new Board around this object, replacing any earlier one.
     */
    public void loadBoard() {
        board = new Board(plugin, this);
    }

    /**
     * Starts the board only when Utilities.checkEnabledLocation accepts the player currently
     * online under this uuid.
     */
    public void startBoard() {
        if (Utilities.checkEnabledLocation(plugin, Bukkit.getPlayer(uuid))) {
            board.start();
        }
    }

    /**
     * Fills only absent or null entries, so calling it again keeps existing values and ranks.
     */
    private void populateStatMap() {
        if (statMap == null) statMap = new HashMap<>();
        for (StatType type : StatType.values()) {
            if (!statMap.containsKey(type) || statMap.get(type) == null) {
                Stat stat = new Stat(type, 0);
                statMap.put(type, stat);
            }
        }
    }

    public Stat getStat(StatType type) {
        return statMap.get(type);
    }

    /**
     * Requires an entry for the type; after setStatMap with a map lacking it, this and the two
     * methods below throw NullPointerException.
     */
    public void addStat(StatType statType, Object amount) {
        Stat stat = statMap.get(statType);
        stat.addNumberValue(amount);
    }

    public void removeStat(StatType statType, Object amount) {
        Stat stat = statMap.get(statType);
        stat.removeNumberValue(amount);
    }

    public void setStat(StatType statType, Object amount) {
        Stat stat = statMap.get(statType);
        stat.setValue(amount);
    }

    /**
     * Returns a new list with each line replaced in order; the input list is not changed.
     */
    public List<String> replacePlaceholders(List<String> stringList) {
        List<String> replaced = new ArrayList<>();
        for (String s : stringList) {
            replaced.add(replacePlaceholders(s));
        }
        return replaced;
    }

    /**
     * Stat values are cast to int, so each must hold an Integer. Kill/death ratio: 5 kills and 0
     * deaths give 5.0, 7 kills and 2 deaths give 3.5, and a negative death count leaves 0.0.
     */
    public String replacePlaceholders(String string) {
        int kills = (int) getStat(StatType.KILL).getValue();
        int killsRank = getStat(StatType.KILL).getRank();
        int deaths = (int) getStat(StatType.DEATH).getValue();
        int deathsRank = getStat(StatType.DEATH).getRank();
        int streak = (int) getStat(StatType.KILL_STREAK).getValue();

        double kd = 0.0;
        if (deaths == 0) {
            kd = kills;
        } else if (deaths >= 1) {
            kd = (double) kills / deaths;
        }

        String lastHit = "";
        if (lastHitter != null) lastHit = lastHitter.getName();

        // "&" is turned into "§" after the name is inserted, so an "&" inside the player name is
        // converted too; %rank% and %kills_rank% both show the kill rank.
        string = string.replace("%last_hitter%", lastHit)
                .replace("%kills%", MathUtil.addCommas(kills))
                .replace("%rank%", "#" + MathUtil.addCommas(killsRank))
                .replace("%kills_rank%", "#" + MathUtil.addCommas(killsRank))
                .replace("%kills-rank%", "#" + MathUtil.addCommas(killsRank))
                .replace("%deaths_rank%", "#" + MathUtil.addCommas(deathsRank))
                .replace("%deaths-rank%", "#" + MathUtil.addCommas(deathsRank))
                .replace("%deaths%", MathUtil.addCommas(deaths))
                .replace("%kd%", MathUtil.roundTwoDecimals(kd) + "")
                .replace("%streak%", MathUtil.addCommas(streak))
                .replace("%player_name%", name)
                .replace("%player-name%", name)
                .replace("%player%", name)
                .replace("%user%", name)
                .replace("%uuid%", uuid + "")
                .replace("&", "§");

        // The partly filled string is then passed through Utilities.replacePlaceholders with this
        // object for any further tokens.
        return Utilities.replacePlaceholders(plugin, this, string, false);
    }

    @Override
    public String[] getStructure() {
        // Names the same seven keys that serialize writes and deserialize reads.
        return new String[]{"uuid", "name", "kills", "kills_rank", "deaths", "deaths_rank", "streak"};
    }

    @Override
    public String getKey() {
        // Records are keyed by the UUID string, so uuid must be set before this is called.
        return uuid.toString();
    }

    @Override
    public void serialize(SerializedData serializedData) {
        serializedData.write("uuid", uuid);
        serializedData.write("name", name);
        // Values and ranks are stored as ints, matching the int reads in the deserialize methods.
        int kills = (int) getStat(StatType.KILL).getValue();
        int killsRank = getStat(StatType.KILL).getRank();
        int streak = (int) getStat(StatType.KILL_STREAK).getValue();
        int deaths = (int) getStat(StatType.DEATH).getValue();
        int deathsRank = getStat(StatType.DEATH).getRank();
        serializedData.write("kills", kills);
        serializedData.write("kills_rank", killsRank);
        serializedData.write("deaths", deaths);
        serializedData.write("deaths_rank", deathsRank);
        serializedData.write("streak", streak);
    }

    @Override
    public void deserialize(SerializedData data) {
        int killsValue;
        try {
            // Any exception while reading "kills" as an int is taken as a sign of an older layout
            // and hands the whole record to deserializeOld.
            killsValue = data.applyAs("kills", int.class);
        } catch (Exception e) {
            deserializeOld(data);
            return;
        }
        uuid = data.applyAs("uuid", UUID.class);
        name = data.applyAs("name", String.class);
        Stat kill = getStat(StatType.KILL);
        Stat death = getStat(StatType.DEATH);
        Stat killStreak = getStat(StatType.KILL_STREAK);

        // These reads are unguarded, so a record with "kills" but a bad "deaths" or rank field
        // throws to the caller.
        int killsRank = data.applyAs("kills_rank", int.class);
        int deathsValue = data.applyAs("deaths", int.class);
        int deathsRank = data.applyAs("deaths_rank", int.class);
        int streakValue = data.applyAs("streak", int.class);
        kill.setValue(killsValue);
        kill.setRank(killsRank);
        death.setValue(deathsValue);
        death.setRank(deathsRank);
        killStreak.setValue(streakValue);
    }

    @Override
    public void deserializeOld(SerializedData data) {
        try {
            // A readable "kills_rank" marks this layout; otherwise the camelCase layout in
            // deserializeLite is tried.
            data.applyAs("kills_rank", int.class);
        } catch (Exception e) {
            deserializeLite(data);
            return;
        }
        // This layout stores uuid and name as quoted strings, so the double quotes are stripped
        // before parsing.
        uuid = UUID.fromString(data.applyAs("uuid", String.class).replace("\"", ""));
        name = data.applyAs("name", String.class).replace("\"", "");
        Stat kill = getStat(StatType.KILL);
        Stat death = getStat(StatType.DEATH);
        Stat killStreak = getStat(StatType.KILL_STREAK);

        int killsValue = data.applyAsFromOld("kills", int.class);
        int killsRank = data.applyAsFromOld("kills_rank", int.class);
        int deathsValue = data.applyAsFromOld("deaths", int.class);
        int deathsRank = data.applyAsFromOld("deaths_rank", int.class);
        int streakValue = data.applyAsFromOld("streak", int.class);
        kill.setValue(killsValue);
        kill.setRank(killsRank);
        death.setValue(deathsValue);
        death.setRank(deathsRank);
        killStreak.setValue(streakValue);
    }

    @Override
    public void deserializeLite(SerializedData data) {
        // This layout uses the camelCase keys "killsRank" and "deathsRank" and has no further
        // fallback.
        uuid = data.applyAsFromOld("uuid", UUID.class);
        name = data.applyAsFromOld("name", String.class);
        Stat kill = getStat(StatType.KILL);
        Stat death = getStat(StatType.DEATH);
        Stat killStreak = getStat(StatType.KILL_STREAK);

        int killsValue = data.applyAsFromOld("kills", int.class);
        int killsRank = data.applyAsFromOld("killsRank", int.class);
        int deathsValue = data.applyAsFromOld("deaths", int.class);
        int deathsRank = data.applyAsFromOld("deathsRank", int.class);
        int streakValue = data.applyAsFromOld("streak", int.class);
        kill.setValue(killsValue);
        kill.setRank(killsRank);
        death.setValue(deathsValue);
        death.setRank(deathsRank);
        killStreak.setValue(streakValue);
    }

    @Override
    public void save() {
        // Saves through the singleton's holder rather than the plugin field.
        StatsSB.getInstance().getPlayerDataHolder().save(this, true, null);
    }

    @Override
    public PlayerData clone() {
        try {
            // super.clone copies fields shallowly, so plugin, board and lastHitter stay shared
            // with the original.
            PlayerData copy = (PlayerData) super.clone();
            // The stat map is rebuilt with new Stat objects holding the same value and rank, so
            // changing the copy's stats leaves the original's Stat objects alone.
            copy.statMap = new HashMap<>();
            statMap.forEach((type, stat) -> {
                Stat statCopy = new Stat(type, stat.getValue());
                statCopy.setRank(stat.getRank());
                copy.statMap.put(type, statCopy);
            });
            return copy;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    // GETTERS
    public StatsSB getPlugin() {
        return plugin;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live map, so callers' edits change this player's stats directly.
     */
    public Map<StatType, Stat> getStatMap() {
        return statMap;
    }

    public PlayerData getLastHitter() {
        return lastHitter;
    }

    // SETTERS
    public void setPlugin(StatsSB plugin) {
        this.plugin = plugin;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatMap(Map<StatType, Stat> statMap) {
        this.statMap = statMap;
    }

    public void setLastHitter(PlayerData lastHitter) {
        this.lastHitter = lastHitter;
    }

    public void setBoard(Board board) {
        this.board = board;
    }

    public Board getBoard() {
        return board;
    }
}
