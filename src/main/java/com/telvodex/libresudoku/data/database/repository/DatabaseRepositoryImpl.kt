package com.telvodex.libresudoku.data.database.repository

import androidx.room.withTransaction
import com.telvodex.libresudoku.data.database.AppDatabase
import com.telvodex.libresudoku.data.database.dao.insert
import com.telvodex.libresudoku.data.database.model.Folder
import com.telvodex.libresudoku.data.database.model.Record
import com.telvodex.libresudoku.data.database.model.SavedGame
import com.telvodex.libresudoku.data.database.model.SudokuBoard

/** Operations on the whole database. */
class DatabaseRepositoryImpl(private val appDatabase: AppDatabase) {
    /**
     * Deletes every folder, board, saved game and record and inserts the given ones, keeping their
     * uids, in one transaction: if any insert fails, nothing has changed.
     */
    suspend fun replaceAll(folders: List<Folder>, boards: List<SudokuBoard>, savedGames: List<SavedGame>, records: List<Record>) =
        appDatabase.withTransaction {
            // The raw deletes use the writable database inside the same transaction as the DAO
            // inserts.
            val db = appDatabase.openHelper.writableDatabase
            // Deletes rows that refer to others first: records and saved games refer to boards by
            // board_uid, and boards refer to folders by folder_id.
            listOf("record", "saved_game", "board", "Folder").forEach { db.execSQL("DELETE FROM `$it`") }
            // Inserts run in the reverse order, so each referenced row already exists.
            folders.forEach { appDatabase.folderDao().insert(it) }
            appDatabase.boardDao().insert(boards)
            savedGames.forEach { appDatabase.savedGameDao().insert(it) }
            records.forEach { appDatabase.recordDao().insert(it) }
        }
}
