/*
 * Provides the board repository by forwarding each call to the DAO extension of the same name.
 * Reads stay live flows, while get, insert, update and delete suspend until the database work
 * finishes.
 */
package com.telvodex.libresudoku.data.database.repository

import com.telvodex.libresudoku.data.database.dao.BoardDao_Impl
import com.telvodex.libresudoku.data.database.dao.delete
import com.telvodex.libresudoku.data.database.dao.get
import com.telvodex.libresudoku.data.database.dao.getAll
import com.telvodex.libresudoku.data.database.dao.getAllInFolder
import com.telvodex.libresudoku.data.database.dao.getInFolderWithSaved
import com.telvodex.libresudoku.data.database.dao.getWithSavedGames
import com.telvodex.libresudoku.data.database.dao.insert
import com.telvodex.libresudoku.data.database.dao.update
import com.telvodex.libresudoku.data.database.model.SudokuBoard
import com.telvodex.libresudoku.domain.repository.BoardRepository

class BoardRepositoryImpl(private val boardDao: BoardDao_Impl) : BoardRepository {
    override fun getAll() = boardDao.getAll()
    override fun getAllInFolder(folderUid: Long) = boardDao.getAllInFolder(folderUid)
    override fun getWithSavedGames() = boardDao.getWithSavedGames()
    override fun getInFolderWithSaved(folderUid: Long) = boardDao.getInFolderWithSaved(folderUid)
    override suspend fun get(uid: Long) = boardDao.get(uid)
    override suspend fun insert(board: SudokuBoard) = boardDao.insert(board)
    override suspend fun insert(boards: List<SudokuBoard>) = boardDao.insert(boards)
    /**
     * Through the DAO, a change to the givens also deletes the board's saved game.
     */
    override suspend fun update(board: SudokuBoard) = boardDao.update(board)
    override suspend fun delete(board: SudokuBoard) = boardDao.delete(board)
    /**
     * Deleted boards take their saved games and records with them by cascade.
     */
    override suspend fun delete(boards: List<SudokuBoard>) = boardDao.delete(boards)
}
