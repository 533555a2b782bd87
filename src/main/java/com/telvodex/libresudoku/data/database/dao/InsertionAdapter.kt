/*
 * Supplies the insert SQL and the parameter binding for one of four tables, with createQuery and
 * bind kept in step per classId so each placeholder gets the matching entity field. Room's
 * EntityInsertionAdapter takes the SQL from createQuery and calls bind for every entity handed to
 * its insert methods. The entity arrives as Any and is cast to the model for classId, so passing
 * the wrong model throws ClassCastException.
 */
package com.telvodex.libresudoku.data.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

import com.telvodex.libresudoku.data.database.Converters

import com.telvodex.libresudoku.data.database.AppDatabase_Impl
import com.telvodex.libresudoku.data.database.model.Folder
import com.telvodex.libresudoku.data.database.model.Record
import com.telvodex.libresudoku.data.database.model.SavedGame
import com.telvodex.libresudoku.data.database.model.SudokuBoard

// Insert adapter shared by several DAOs; classId picks the entity: 0 board, 1 folder, 2 record, else saved game.
// Note that bindLong/bindString take the value first and the index last (StatementBindings.kt).
class InsertionAdapter(
    val owner: Any,
    db: AppDatabase_Impl,
    val classId: Int,
)

: EntityInsertionAdapter<Any>(db) {
    /**
     * The number of placeholders in each string must equal the highest index bound for the same
     * classId: 7 for board, 3 for folder, 5 for record and 11 for saved game.
     */
    override fun createQuery(): String {
        return when (classId) {
            // nullif turns a uid of 0 into NULL, so a board or folder with uid 0 is inserted
            // without an explicit key; any other uid is inserted as given, and OR ABORT makes a
            // key clash fail the statement.
            0 -> "INSERT OR ABORT INTO `board` (`uid`,`initial_board`,`solved_board`,`difficulty`,`type`,`folder_id`,`killer_cages`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
            1 -> "INSERT OR ABORT INTO `Folder` (`uid`,`name`,`date_created`) VALUES (nullif(?, 0),?,?)"
            // record uses OR REPLACE, so a row that conflicts on a unique key is deleted and the
            // new one written, rather than the insert failing.
            2 -> "INSERT OR REPLACE INTO `record` (`board_uid`,`type`,`difficulty`,`date`,`time`) VALUES (?,?,?,?,?)"
            else -> "INSERT OR ABORT INTO `saved_game` (`board_uid`,`current_board`,`notes`,`timer`,`completed`,`give_up`,`mistakes`,`can_continue`,`last_played`,`started_at`,`finished_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        }
    }

    /**
     * Nullable fields are bound with bindNull when absent, so the column gets SQL NULL rather than
     * a number.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (classId) {
            0 -> {
                val board = entity as SudokuBoard
                statement.bindLong(board.uid, 1)
                statement.bindString(board.initialBoard, 2)
                statement.bindString(board.solvedBoard, 3)
                statement.bindLong(
                    Converters.fromDifficulty(board.difficulty).toLong(), 4)
                statement.bindLong(
                    Converters.fromType(board.type).toLong(), 5)
                val folderId = board.folderId
                if (folderId == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(folderId, 6)
                }
                val killerCages = board.killerCages
                if (killerCages == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(killerCages, 7)
                }
            }

            1 -> {
                val folder = entity as Folder
                statement.bindLong(folder.uid, 1)
                statement.bindString(folder.name, 2)
                val _tmp: Long? = Converters.fromZonedDateTime(folder.createdAt)
                if (_tmp == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(_tmp, 3)
                }
            }

            2 -> {
                val record = entity as Record
                statement.bindLong(record.board_uid, 1)
                statement.bindLong(
                    Converters.fromType(record.type).toLong(), 2)
                statement.bindLong(
                    Converters.fromDifficulty(record.difficulty).toLong(), 3)
                val _tmp: Long? = Converters.fromZonedDateTime(record.date)
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(_tmp, 4)
                }
                // time is stored as Duration.seconds, so any fraction of a second is dropped; 90.7
                // seconds is written as 90.
                statement.bindLong(record.time.seconds, 5)
            }

            else -> {
                val game = entity as SavedGame
                // A saved game's uid goes into board_uid with no nullif, so it is inserted exactly
                // as given, including 0.
                statement.bindLong(game.uid, 1)
                statement.bindString(game.currentBoard, 2)
                statement.bindString(game.notes, 3)
                statement.bindLong(game.timer.seconds, 4)
                // Booleans become 1 or 0, and the query code reads any nonzero value back as true.
                statement.bindLong((if (game.completed) 1 else 0).toLong(), 5)
                statement.bindLong((if (game.giveUp) 1 else 0).toLong(), 6)
                statement.bindLong(game.mistakes.toLong(), 7)
                statement.bindLong((if (game.canContinue) 1 else 0).toLong(), 8)
                // Each of the three timestamps binds as NULL when the conversion yields null.
                val _tmp: Long? =
                    Converters.fromZonedDateTime(game.lastPlayed)
                if (_tmp == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(_tmp, 9)
                }
                val _tmp_1: Long? =
                    Converters.fromZonedDateTime(game.startedAt)
                if (_tmp_1 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(_tmp_1, 10)
                }
                val _tmp_2: Long? =
                    Converters.fromZonedDateTime(game.finishedAt)
                if (_tmp_2 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(_tmp_2, 11)
                }
            }
        }
    }
}
