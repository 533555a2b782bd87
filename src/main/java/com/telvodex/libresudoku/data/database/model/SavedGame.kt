package com.telvodex.libresudoku.data.database.model

import java.time.Duration
import java.time.ZonedDateTime

/** The player's progress on a board (table `saved_game`, keyed by the board's uid). */
data class SavedGame(
    val uid: Long,
    val currentBoard: String,
    val notes: String,
    val timer: Duration,
    val completed: Boolean = false,
    val giveUp: Boolean = false,
    val mistakes: Int = 0,
    val canContinue: Boolean = true,
    val lastPlayed: ZonedDateTime? = null,
    val startedAt: ZonedDateTime? = null,
    val finishedAt: ZonedDateTime? = null,
)
