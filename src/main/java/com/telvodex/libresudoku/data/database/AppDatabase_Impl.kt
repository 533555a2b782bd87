/*
 * Implements the database: a RoomOpenHelper delegate creates the tables of SCHEMA at version 1,
 * and each open turns on foreign keys and starts the invalidation tracker that re-runs the DAO
 * flows when their tables change. Each DAO is built on first request and reused after that. TABLES
 * lists parents before children, so walking it reversed drops or empties child tables first, and
 * clearAllTables wraps that walk in one transaction before compacting the file.
 */
package com.telvodex.libresudoku.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.telvodex.libresudoku.data.database.dao.BoardDao_Impl
import com.telvodex.libresudoku.data.database.dao.FolderDao_Impl
import com.telvodex.libresudoku.data.database.dao.RecordDao_Impl
import com.telvodex.libresudoku.data.database.dao.SavedGameDao_Impl

/**
 * The Room implementation of [AppDatabase]: the schema, the open helper and the four DAOs. The
 * columns are those the DAO statements and readers use.
 */
class AppDatabase_Impl : AppDatabase() {
    /**
     * Built on the first call of its getter, and the same instance is returned after that; each is
     * bound to this database.
     */
    private val boardDao by lazy { BoardDao_Impl(this) }
    private val folderDao by lazy { FolderDao_Impl(this) }
    private val recordDao by lazy { RecordDao_Impl(this) }
    private val savedGameDao by lazy { SavedGameDao_Impl(this) }

    override fun boardDao() = boardDao
    override fun folderDao() = folderDao
    override fun recordDao() = recordDao
    override fun savedGameDao() = savedGameDao

    /** The DAO callables end their transactions through this name. */
    fun internalEndTransaction() = endTransaction()

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val delegate = object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) = SCHEMA.forEach { db.execSQL(it) }

            override fun dropAllTables(db: SupportSQLiteDatabase) =
                TABLES.reversed().forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                // SQLite leaves foreign key enforcement off on each new connection; without this
                // line, deleting a folder or board would not cascade to its boards, saved games or
                // records.
                db.execSQL("PRAGMA foreign_keys = ON")
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(RoomOpenHelper(config, delegate, SCHEMA_HASH, SCHEMA_HASH))
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * Tracks all four tables; the flows name tables from this list when they register to observe
     * changes.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, *TABLES)

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            // Foreign key checks wait until commit, so no delete below fails on rows that still
            // point at parents not yet removed.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            TABLES.reversed().forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            // Runs even if a delete throws, so the transaction begun above is always closed.
            endTransaction()
            // Writes the write-ahead log back into the database file; the cursor is closed at once
            // because only the side effect is wanted.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite rejects VACUUM inside a transaction, so it is skipped while an enclosing
            // transaction is still open.
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    private companion object {
        val TABLES = arrayOf("Folder", "board", "saved_game", "record")
        const val SCHEMA_HASH = "libresudoku-schema-1"
        /**
         * A board may belong to a folder; saved_game and record are keyed by board_uid, so a board
         * has at most one of each. Deleting folder 3 cascades to its boards, and from each board
         * to its saved game and record.
         */
        val SCHEMA = listOf(
            "CREATE TABLE IF NOT EXISTS `Folder` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`name` TEXT NOT NULL, `date_created` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `board` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`initial_board` TEXT NOT NULL, `solved_board` TEXT NOT NULL, `difficulty` INTEGER NOT NULL, " +
                "`type` INTEGER NOT NULL, `folder_id` INTEGER, `killer_cages` TEXT, " +
                "FOREIGN KEY(`folder_id`) REFERENCES `Folder`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE)",
            "CREATE INDEX IF NOT EXISTS `index_board_folder_id` ON `board` (`folder_id`)",
            "CREATE TABLE IF NOT EXISTS `saved_game` (`board_uid` INTEGER NOT NULL, `current_board` TEXT NOT NULL, " +
                "`notes` TEXT NOT NULL, `timer` INTEGER NOT NULL, `completed` INTEGER NOT NULL, " +
                "`give_up` INTEGER NOT NULL, `mistakes` INTEGER NOT NULL, `can_continue` INTEGER NOT NULL, " +
                "`last_played` INTEGER, `started_at` INTEGER, `finished_at` INTEGER, PRIMARY KEY(`board_uid`), " +
                "FOREIGN KEY(`board_uid`) REFERENCES `board`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE)",
            "CREATE TABLE IF NOT EXISTS `record` (`board_uid` INTEGER NOT NULL, `type` INTEGER NOT NULL, " +
                "`difficulty` INTEGER NOT NULL, `date` INTEGER NOT NULL, `time` INTEGER NOT NULL, " +
                "PRIMARY KEY(`board_uid`), " +
                "FOREIGN KEY(`board_uid`) REFERENCES `board`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE)",
        )
    }
}
