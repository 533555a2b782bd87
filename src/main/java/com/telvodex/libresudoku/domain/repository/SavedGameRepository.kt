package com.telvodex.libresudoku.domain.repository

import com.telvodex.libresudoku.data.database.model.SavedGame
import com.telvodex.libresudoku.data.database.model.SudokuBoard
import kotlinx.coroutines.flow.Flow

/**
 * Storage of saved games.
 */
interface SavedGameRepository {
    fun getAll(): Flow<List<SavedGame>>
    /** Every saved game with its board, last played first. */
    fun getWithBoards(): Flow<Map<SavedGame, SudokuBoard?>>
    /**
     * Follows one game over time; get reads it once.
     */
    fun getFlow(uid: Long): Flow<SavedGame?>
    /** The last played game that is not finished, with its board (empty when there is none). */
    fun getLastPlayable(): Flow<Map<SavedGame, SudokuBoard?>>
    /**
     * Null when no game has this uid.
     */
    suspend fun get(uid: Long): SavedGame?
    suspend fun insert(savedGame: SavedGame): Long
    suspend fun update(savedGame: SavedGame)
}
