/*
 * Provides the record repository over the record DAO, turning the enums into their stored codes
 * where a query filters by them.
 */
package com.telvodex.libresudoku.data.database.repository

import com.telvodex.libresudoku.data.database.Converters
import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.data.database.dao.RecordDao_Impl
import com.telvodex.libresudoku.data.database.dao.delete
import com.telvodex.libresudoku.data.database.dao.get
import com.telvodex.libresudoku.data.database.dao.getAll
import com.telvodex.libresudoku.data.database.dao.insert
import com.telvodex.libresudoku.data.database.model.Record
import com.telvodex.libresudoku.domain.repository.RecordRepository

class RecordRepositoryImpl(private val recordDao: RecordDao_Impl) : RecordRepository {
    override fun getAll() = recordDao.getAll()
    /**
     * These parameters come difficulty first, while the DAO expects type first, so the codes are
     * passed in the DAO's order; the results come fastest time first.
     */
    override fun getAll(difficulty: GameDifficulty, type: GameType) =
        recordDao.getAll(Converters.fromType(type), Converters.fromDifficulty(difficulty))
    override fun get(boardUid: Long) = recordDao.get(boardUid)
    override suspend fun insert(record: Record) = recordDao.insert(record)
    override suspend fun delete(record: Record) = recordDao.delete(record)
}
