package com.telvodex.libresudoku.data.database.model

import java.time.ZonedDateTime

/** A user folder of puzzles (table `Folder`). */
data class Folder(
    val uid: Long,
    val name: String,
    val createdAt: ZonedDateTime,
)
