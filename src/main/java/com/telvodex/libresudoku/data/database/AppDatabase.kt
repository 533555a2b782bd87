/*
 * Declares the Room database with one getter per DAO, and a companion holder that shares one
 * instance across threads.
 */
package com.telvodex.libresudoku.data.database

import androidx.room.RoomDatabase
import com.telvodex.libresudoku.data.database.dao.BoardDao_Impl
import com.telvodex.libresudoku.data.database.dao.FolderDao_Impl
import com.telvodex.libresudoku.data.database.dao.RecordDao_Impl
import com.telvodex.libresudoku.data.database.dao.SavedGameDao_Impl

/** The app's Room database ("main_database"); Room builds [AppDatabase_Impl]. */
abstract class AppDatabase : RoomDatabase() {
    abstract fun boardDao(): BoardDao_Impl
    abstract fun folderDao(): FolderDao_Impl
    abstract fun recordDao(): RecordDao_Impl
    abstract fun savedGameDao(): SavedGameDao_Impl

    companion object {
        /**
         * Volatile, so a reference stored by one thread is seen by reads on any other.
         */
        @Volatile
        var INSTANCE: AppDatabase? = null
    }
}
