/*
 * Declares storage for records of solved games: flows of all records, of one difficulty and type,
 * or of one board, plus suspend insert and delete.
 */
package com.telvodex.libresudoku.domain.repository

import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.data.database.model.Record
import kotlinx.coroutines.flow.Flow

interface RecordRepository {
    fun getAll(): Flow<List<Record>>
    /** The records of one difficulty and type, fastest first. */
    fun getAll(difficulty: GameDifficulty, type: GameType): Flow<List<Record>>
    /**
     * Filters by board uid and yields a list, because one board can hold several records.
     */
    fun get(boardUid: Long): Flow<List<Record>>
    suspend fun insert(record: Record)
    suspend fun delete(record: Record)
}
