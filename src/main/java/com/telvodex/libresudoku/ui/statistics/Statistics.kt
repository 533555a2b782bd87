package com.telvodex.libresudoku.ui.statistics

import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.data.database.model.Record
import com.telvodex.libresudoku.data.database.model.SavedGame
import com.telvodex.libresudoku.data.database.model.SudokuBoard
import java.time.Duration
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * One difficulty and type: its [records] (fastest first), games [played] and [won], and the [best] and
 * [average] record time (null without records).
 */
data class Statistics(val records: List<Record>, val played: Int, val won: Int, val best: Duration?, val average: Duration?)

/** Counts the [games] of [difficulty] and [type] (won = finished) and takes the best and mean time of their [records]. */
fun statisticsOf(records: List<Record>, games: Map<SavedGame, SudokuBoard?>, difficulty: GameDifficulty, type: GameType): Statistics {
    /**
     * A null board is never counted: the null-safe comparison fails before the type is read.
     */
    val played = games.filterValues { it?.difficulty == difficulty && it.type == type }.keys
    /**
     * The records are used as given and are not filtered by difficulty or type. For times of 70,
     * 90 and 140 s, best is 70 s and average is 300 / 3 = 100 s. An empty list gives null for both
     * instead of dividing by zero.
     */
    return Statistics(
        records = records,
        played = played.size,
        won = played.count { it.completed },
        best = records.minOfOrNull { it.time },
        average = records.takeIf { it.isNotEmpty() }?.map { it.time }?.reduce(Duration::plus)?.dividedBy(records.size.toLong()),
    )
}

/** A game time as mm:ss, or h:mm:ss from an hour on. */
fun formatTime(time: Duration): String {
    // Fractions of a second are dropped. For example, 90 s reads 01:30 and 3725 s reads 1:02:05.
    val s = time.seconds
    return if (s >= 3600) "%d:%02d:%02d".format(s / 3600, s % 3600 / 60, s % 60) else "%02d:%02d".format(s / 60, s % 60)
}

/** The formatter for the date-format setting: empty is the locale's medium date, else a java.time pattern. */
fun dateFormatter(pattern: String): DateTimeFormatter =
    if (pattern.isEmpty()) DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM) else DateTimeFormatter.ofPattern(pattern)
