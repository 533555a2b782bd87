/*
 * Provides the folder repository by passing each call straight to the folder DAO extensions; reads
 * are flows and writes suspend.
 */
package com.telvodex.libresudoku.data.database.repository

import com.telvodex.libresudoku.data.database.dao.FolderDao_Impl
import com.telvodex.libresudoku.data.database.dao.delete
import com.telvodex.libresudoku.data.database.dao.get
import com.telvodex.libresudoku.data.database.dao.getAll
import com.telvodex.libresudoku.data.database.dao.getSavedGamesInFolder
import com.telvodex.libresudoku.data.database.dao.insert
import com.telvodex.libresudoku.data.database.dao.update
import com.telvodex.libresudoku.data.database.model.Folder
import com.telvodex.libresudoku.domain.repository.FolderRepository

class FolderRepositoryImpl(private val folderDao: FolderDao_Impl) : FolderRepository {
    override fun getAll() = folderDao.getAll()
    override fun get(uid: Long) = folderDao.get(uid)
    /**
     * Lists saved games only, from boards in the folder that have one.
     */
    override fun getSavedGamesInFolder(folderUid: Long) = folderDao.getSavedGamesInFolder(folderUid)
    override suspend fun insert(folder: Folder) = folderDao.insert(folder)
    override suspend fun update(folder: Folder) = folderDao.update(folder)
    /**
     * Deleting a folder cascades to its boards and, through them, to their saved games and
     * records.
     */
    override suspend fun delete(folder: Folder) = folderDao.delete(folder)
}
