/*
 * Provides the saved-game repository over the saved-game DAO, with one row per board, looked up by
 * that board's uid.
 */
package com.telvodex.libresudoku.data.database.repository

import com.telvodex.libresudoku.data.database.dao.SavedGameDao_Impl
import com.telvodex.libresudoku.data.database.dao.get
import com.telvodex.libresudoku.data.database.dao.getAll
import com.telvodex.libresudoku.data.database.dao.getLastPlayable
import com.telvodex.libresudoku.data.database.dao.getOnce
import com.telvodex.libresudoku.data.database.dao.getWithBoards
import com.telvodex.libresudoku.data.database.dao.insert
import com.telvodex.libresudoku.data.database.dao.update
import com.telvodex.libresudoku.data.database.model.SavedGame
import com.telvodex.libresudoku.domain.repository.SavedGameRepository

class SavedGameRepositoryImpl(private val savedGameDao: SavedGameDao_Impl) : SavedGameRepository {
    override fun getAll() = savedGameDao.getAll()
    override fun getWithBoards() = savedGameDao.getWithBoards()
    /**
     * A flow that emits again whenever saved_game changes, unlike get below, which reads once.
     */
    override fun getFlow(uid: Long) = savedGameDao.get(uid)
    /**
     * Emits a map with at most one entry: the most recently played game that is both continuable
     * and not completed.
     */
    override fun getLastPlayable() = savedGameDao.getLastPlayable()
    override suspend fun get(uid: Long) = savedGameDao.getOnce(uid)
    override suspend fun insert(savedGame: SavedGame) = savedGameDao.insert(savedGame)
    override suspend fun update(savedGame: SavedGame) = savedGameDao.update(savedGame)
}
