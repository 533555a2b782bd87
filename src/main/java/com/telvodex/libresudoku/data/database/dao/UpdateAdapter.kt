/*
 * Supplies the UPDATE SQL and the parameter binding that Room's EntityDeletionOrUpdateAdapter runs
 * for each entity it is handed, with createQuery and bind matched per classId. Every column, the
 * key included, is rewritten from the entity. The row is found by the entity's own key value, so
 * only the row with that key changes. Passing a model that does not match classId fails at the
 * cast in bind.
 */
package com.telvodex.libresudoku.data.database.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement

import com.telvodex.libresudoku.data.database.Converters

import com.telvodex.libresudoku.data.database.AppDatabase_Impl
import com.telvodex.libresudoku.data.database.model.Folder
import com.telvodex.libresudoku.data.database.model.SavedGame
import com.telvodex.libresudoku.data.database.model.SudokuBoard

// Update adapter shared by several DAOs; classId picks the entity: 0 board, 1 folder, else saved game.
// The last bound argument is the key used in the WHERE clause.
class UpdateAdapter(
    val owner: Any,
    db: AppDatabase_Impl,
    val classId: Int,
)

: EntityDeletionOrUpdateAdapter<Any>(db) {
    /**
     * Each string holds one more placeholder than it sets columns: 8 for board, 4 for folder and
     * 12 for saved game, matching the highest index bound.
     */
    override fun createQuery(): String {
        return when (classId) {
            0 -> "UPDATE OR ABORT `board` SET `uid` = ?,`initial_board` = ?,`solved_board` = ?,`difficulty` = ?,`type` = ?,`folder_id` = ?,`killer_cages` = ? WHERE `uid` = ?"
            1 -> "UPDATE OR ABORT `Folder` SET `uid` = ?,`name` = ?,`date_created` = ? WHERE `uid` = ?"
            else -> "UPDATE OR REPLACE `saved_game` SET `board_uid` = ?,`current_board` = ?,`notes` = ?,`timer` = ?,`completed` = ?,`give_up` = ?,`mistakes` = ?,`can_continue` = ?,`last_played` = ?,`started_at` = ?,`finished_at` = ? WHERE `board_uid` = ?"
        }
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (classId) {
            0 -> {
                val board = entity as SudokuBoard
                // Bindings 1 to 7 mirror the insert binding for boards, and index 8 repeats uid
                // for the match, so with uid 5 both SET and WHERE receive 5 and the key stays the
                // same.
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
                statement.bindLong(board.uid, 8)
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
                // If no folder has this uid, the update changes no rows and raises no error.
                statement.bindLong(folder.uid, 4)
            }

            else -> {
                // saved_game is updated with OR REPLACE, so a constraint clash deletes the
                // conflicting row instead of failing.
                val game = entity as SavedGame
                statement.bindLong(game.uid, 1)
                statement.bindString(game.currentBoard, 2)
                statement.bindString(game.notes, 3)
                // timer is written as whole seconds, the same as on insert.
                statement.bindLong(game.timer.seconds, 4)
                statement.bindLong((if (game.completed) 1 else 0).toLong(), 5)
                statement.bindLong((if (game.giveUp) 1 else 0).toLong(), 6)
                statement.bindLong(game.mistakes.toLong(), 7)
                statement.bindLong((if (game.canContinue) 1 else 0).toLong(), 8)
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
                // board_uid serves as the saved game's key and is bound here from game.uid.
                statement.bindLong(game.uid, 12)
            }
        }
    }
}
