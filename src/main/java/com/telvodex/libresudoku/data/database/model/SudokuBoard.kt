package com.telvodex.libresudoku.data.database.model

import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType

/** A puzzle: its givens, its solution and, for killer types, its cages (table `board`). */
data class SudokuBoard(
    val uid: Long,
    val initialBoard: String,
    val solvedBoard: String,
    val difficulty: GameDifficulty,
    val type: GameType,
    val folderId: Long? = null,
    val killerCages: String? = null,
)
