/*
 * Declares folder storage: flows of all folders, one folder by uid, and a folder's saved games,
 * plus suspend insert returning the new uid, update and delete.
 */
package com.telvodex.libresudoku.domain.repository

import com.telvodex.libresudoku.data.database.model.Folder
import com.telvodex.libresudoku.data.database.model.SavedGame
import kotlinx.coroutines.flow.Flow

interface FolderRepository {
    fun getAll(): Flow<List<Folder>>
    fun get(uid: Long): Flow<Folder?>
    fun getSavedGamesInFolder(folderUid: Long): Flow<List<SavedGame>>
    suspend fun insert(folder: Folder): Long
    suspend fun update(folder: Folder)
    suspend fun delete(folder: Folder)
}
