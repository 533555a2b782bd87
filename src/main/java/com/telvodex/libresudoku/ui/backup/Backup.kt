/*
 * Converts all app data to and from a single JSON document with org.json. toJson writes each list
 * as an array of flat objects, with enums as their names, dates as ZonedDateTime text and
 * durations as milliseconds. parse first checks the format and version markers, then rebuilds
 * every model field by field, so a missing field, an unknown enum name or malformed date text
 * throws. Settings maps are stored as plain objects, with string sets written as arrays and read
 * back as sets.
 */
package com.telvodex.libresudoku.ui.backup

import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.data.database.model.Folder
import com.telvodex.libresudoku.data.database.model.Record
import com.telvodex.libresudoku.data.database.model.SavedGame
import com.telvodex.libresudoku.data.database.model.SudokuBoard
import org.json.JSONArray
import org.json.JSONObject
import java.time.Duration
import java.time.ZonedDateTime

/**
 * All of the app's data as a backup file holds it: `{"format": "libresudoku-backup", "version": 1,
 * "folders", "boards", "savedGames", "records", "settings", "themeSettings"}`; durations in ms.
 */
class Backup(
    val folders: List<Folder>,
    val boards: List<SudokuBoard>,
    val savedGames: List<SavedGame>,
    val records: List<Record>,
    val settings: Map<String, Any>,
    val themeSettings: Map<String, Any>,
) {
    /**
     * The output is pretty-printed with an indent of 2. org.json's put removes the key when the
     * value is null, so an absent folderId, killerCages or date leaves no key behind. parse
     * handles this through isNull.
     */
    fun toJson(): String = JSONObject()
        .put("format", FORMAT)
        .put("version", VERSION)
        .put("folders", JSONArray(folders.map { JSONObject().put("uid", it.uid).put("name", it.name).put("createdAt", it.createdAt.toString()) }))
        .put("boards", JSONArray(boards.map {
            // Difficulty and type are stored by enum name, so renaming a constant makes older
            // backups fail in valueOf during parse.
            JSONObject().put("uid", it.uid).put("initialBoard", it.initialBoard).put("solvedBoard", it.solvedBoard)
                .put("difficulty", it.difficulty.name).put("type", it.type.name).put("folderId", it.folderId)
                .put("killerCages", it.killerCages)
        }))
        .put("savedGames", JSONArray(savedGames.map {
            // Duration.toMillis truncates, so a timer of 1.5 ms is saved as 1 ms. Nullable dates
            // are written as their toString text, or omitted when null.
            JSONObject().put("uid", it.uid).put("currentBoard", it.currentBoard).put("notes", it.notes)
                .put("timer", it.timer.toMillis()).put("completed", it.completed).put("giveUp", it.giveUp)
                .put("mistakes", it.mistakes).put("canContinue", it.canContinue).put("lastPlayed", it.lastPlayed?.toString())
                .put("startedAt", it.startedAt?.toString()).put("finishedAt", it.finishedAt?.toString())
        }))
        .put("records", JSONArray(records.map {
            // The board_uid property is stored under the key boardUid, which parse reads back.
            JSONObject().put("boardUid", it.board_uid).put("type", it.type.name).put("difficulty", it.difficulty.name)
                .put("date", it.date.toString()).put("time", it.time.toMillis())
        }))
        .put("settings", settings.toJson())
        .put("themeSettings", themeSettings.toJson())
        .toString(2)

    /**
     * parse accepts only this exact FORMAT and VERSION pair. Because the check is an equality
     * test, changing VERSION makes files written with the old number unreadable.
     */
    companion object {
        const val FORMAT = "libresudoku-backup"
        const val VERSION = 1

        /** Reads a whole backup; throws (a JSON, argument or date error) when [text] is not one. */
        fun parse(text: String): Backup {
            // Throws JSONException when the text is not a JSON object.
            val json = JSONObject(text)
            // optString and optInt do not throw on absent keys. Any JSON without matching markers
            // therefore fails here with IllegalArgumentException before any section is read.
            require(json.optString("format") == FORMAT && json.optInt("version") == VERSION) { "Not a backup" }
            // Every section key must be present, because getJSONArray and getJSONObject throw on a
            // missing one. The required createdAt and record date use !!, so an absent value
            // throws NullPointerException.
            return Backup(
                json.objects("folders").map { Folder(it.getLong("uid"), it.getString("name"), it.date("createdAt")!!) },
                json.objects("boards").map {
                    // folderId is checked with isNull first, because getLong throws on an absent
                    // or null key; such a board gets a null folder.
                    SudokuBoard(
                        it.getLong("uid"), it.getString("initialBoard"), it.getString("solvedBoard"),
                        GameDifficulty.valueOf(it.getString("difficulty")), GameType.valueOf(it.getString("type")),
                        if (it.isNull("folderId")) null else it.getLong("folderId"), it.text("killerCages"),
                    )
                },
                json.objects("savedGames").map {
                    // The timer is rebuilt from milliseconds. lastPlayed, startedAt and finishedAt
                    // are optional and become null when absent.
                    SavedGame(
                        it.getLong("uid"), it.getString("currentBoard"), it.getString("notes"),
                        Duration.ofMillis(it.getLong("timer")), it.getBoolean("completed"), it.getBoolean("giveUp"),
                        it.getInt("mistakes"), it.getBoolean("canContinue"), it.date("lastPlayed"), it.date("startedAt"),
                        it.date("finishedAt"),
                    )
                },
                json.objects("records").map {
                    Record(
                        it.getLong("boardUid"), GameType.valueOf(it.getString("type")),
                        GameDifficulty.valueOf(it.getString("difficulty")), it.date("date")!!,
                        Duration.ofMillis(it.getLong("time")),
                    )
                },
                json.getJSONObject("settings").toSettings(),
                json.getJSONObject("themeSettings").toSettings(),
            )
        }

        // Returns each element of the named array as a JSONObject; an empty array gives an empty
        // list. getJSONObject throws if an element is not an object.
        private fun JSONObject.objects(name: String): List<JSONObject> =
            getJSONArray(name).let { array -> (0 until array.length()).map { array.getJSONObject(it) } }

        // Treats an absent key and an explicit JSON null alike as null, matching how toJson's put
        // drops null values.
        private fun JSONObject.text(name: String): String? = if (isNull(name)) null else getString(name)

        // ZonedDateTime.parse reads the toString form written by toJson and throws
        // DateTimeParseException on malformed text.
        private fun JSONObject.date(name: String): ZonedDateTime? = text(name)?.let { ZonedDateTime.parse(it) }

        // Each Set is wrapped in a JSONArray so that it is written as an array, which toSettings
        // turns back into a Set. Other values go in unchanged.
        private fun Map<String, Any>.toJson() =
            JSONObject().also { json -> forEach { (key, value) -> json.put(key, if (value is Set<*>) JSONArray(value) else value) } }

        // Accepts only arrays, Boolean, Int and String. A value org.json parses as Long or Double,
        // such as 3000000000 or 1.5, throws. For example, {"x": ["a","b"]} becomes x mapped to the
        // set of "a" and "b".
        private fun JSONObject.toSettings(): Map<String, Any> = keys().asSequence().associateWith { key ->
            when (val value = get(key)) {
                is JSONArray -> (0 until value.length()).map { value.getString(it) }.toSet()
                is Boolean, is Int, is String -> value
                else -> throw IllegalArgumentException("Setting $key has an unknown type")
            }
        }
    }
}
