package com.telvodex.libresudoku.data.database.model

import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType
import java.time.Duration
import java.time.ZonedDateTime

/** The time of a solved game (table `record`, one row per board). */
data class Record(
    val board_uid: Long,
    val type: GameType,
    val difficulty: GameDifficulty,
    val date: ZonedDateTime,
    val time: Duration,
)
