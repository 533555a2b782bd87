/*
 * Declares board storage: flows of boards, either alone or paired with their saved game, plus
 * suspend calls for lookup by uid, insert returning uids, update and delete.
 */
package com.telvodex.libresudoku.domain.repository

import com.telvodex.libresudoku.data.database.model.SavedGame
import com.telvodex.libresudoku.data.database.model.SudokuBoard
import kotlinx.coroutines.flow.Flow

interface BoardRepository {
    fun getAll(): Flow<List<SudokuBoard>>
    fun getAllInFolder(folderUid: Long): Flow<List<SudokuBoard>>
    /**
     * Each board is paired with its saved game, or with null when it has none.
     */
    fun getWithSavedGames(): Flow<Map<SudokuBoard, SavedGame?>>
    fun getInFolderWithSaved(folderUid: Long): Flow<Map<SudokuBoard, SavedGame?>>
    suspend fun get(uid: Long): SudokuBoard?
    suspend fun insert(board: SudokuBoard): Long
    suspend fun insert(boards: List<SudokuBoard>): List<Long>
    suspend fun update(board: SudokuBoard)
    suspend fun delete(board: SudokuBoard)
    suspend fun delete(boards: List<SudokuBoard>)
}
