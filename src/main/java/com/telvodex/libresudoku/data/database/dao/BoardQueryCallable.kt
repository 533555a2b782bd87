/*
 * Runs a prepared Room query against the DAO's database and maps each cursor row to model objects,
 * with classId choosing the result shape. Both shapes look up column indexes by name once and then
 * walk the cursor row by row. Stored ints and longs become enums, durations and timestamps through
 * Converters, and the cursor is closed in finally whatever happens. The map shape reads a board
 * and its joined saved game from the same row. The statement is released only in finalize.
 */
package com.telvodex.libresudoku.data.database.dao

import android.database.Cursor

import androidx.room.RoomSQLiteQuery

import com.telvodex.libresudoku.data.database.Converters
import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow

import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.data.database.model.SavedGame
import com.telvodex.libresudoku.data.database.model.SudokuBoard

import java.time.Duration
import java.time.ZonedDateTime
import java.util.concurrent.Callable

// classId 0 reads a list of boards, otherwise a map of boards to their saved games.
class BoardQueryCallable(
    val dao: BoardDao_Impl,
    val _statement: RoomSQLiteQuery,
    val classId: Int,
) : Callable<Any?> {
    /**
     * Returns a MutableList<SudokuBoard> for classId 0 and a MutableMap<SudokuBoard, SavedGame?>
     * otherwise; a query with no rows gives an empty list or map, not null.
     */
    override fun call(): Any? {
        when (classId) {
            0 -> {
                // The query runs on the calling thread with no cancellation signal;
                // getColumnIndexOrThrow then throws if the result set lacks a named column, so the
                // SQL must select every column read below.
                val _cursor: Cursor = query(dao.__db, _statement, false, null)
                try {
                    // Column positions are resolved once by name, so the SELECT may list columns
                    // in any order, and the loop reads by index without repeated lookups.
                    val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
                    val _cursorIndexOfInitialBoard: Int =
                        getColumnIndexOrThrow(_cursor, "initial_board")
                    val _cursorIndexOfSolvedBoard: Int =
                        getColumnIndexOrThrow(_cursor, "solved_board")
                    val _cursorIndexOfDifficulty: Int =
                        getColumnIndexOrThrow(_cursor, "difficulty")
                    val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                    val _cursorIndexOfFolderId: Int =
                        getColumnIndexOrThrow(_cursor, "folder_id")
                    val _cursorIndexOfKillerCages: Int =
                        getColumnIndexOrThrow(_cursor, "killer_cages")
                    // getCount only sets the initial capacity; the list still receives exactly one
                    // item per row read.
                    val _result: MutableList<SudokuBoard> =
                        ArrayList<SudokuBoard>(_cursor.getCount())
                    // The cursor starts before the first row and moveToNext returns false past the
                    // last, so each row is visited once and an empty result skips the loop.
                    while (_cursor.moveToNext()) {
                        val _item: SudokuBoard
                        val _tmpUid: Long
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid)
                        val _tmpInitialBoard: String
                        _tmpInitialBoard = _cursor.getString(_cursorIndexOfInitialBoard)
                        val _tmpSolvedBoard: String
                        _tmpSolvedBoard = _cursor.getString(_cursorIndexOfSolvedBoard)
                        val _tmpDifficulty: GameDifficulty
                        val _tmp: Int
                        // difficulty and type are stored as integer codes and mapped to enums
                        // here; the adapters write these same columns through
                        // Converters.fromDifficulty and fromType.
                        _tmp = _cursor.getInt(_cursorIndexOfDifficulty)
                        _tmpDifficulty = Converters.toDifficulty(_tmp)
                        val _tmpType: GameType
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfType)
                        _tmpType = Converters.toType(_tmp_1)
                        val _tmpFolderId: Long?
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _tmpFolderId = null
                        } else {
                            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId)
                        }
                        val _tmpKillerCages: String?
                        if (_cursor.isNull(_cursorIndexOfKillerCages)) {
                            _tmpKillerCages = null
                        } else {
                            _tmpKillerCages = _cursor.getString(_cursorIndexOfKillerCages)
                        }
                        // Arguments are positional, so their order must match the SudokuBoard
                        // constructor.
                        _item =
                            SudokuBoard(_tmpUid,
                                _tmpInitialBoard,
                                _tmpSolvedBoard,
                                _tmpDifficulty,
                                _tmpType,
                                _tmpFolderId,
                                _tmpKillerCages)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or a
                    // conversion throws.
                    _cursor.close()
                }
            }

            else -> {
                // This branch expects rows holding the seven board columns followed by the eleven
                // saved_game columns; all eighteen names must be present or getColumnIndexOrThrow
                // throws.
                val _cursor: Cursor = query(dao.__db, _statement, false, null)
                try {
                    val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
                    val _cursorIndexOfInitialBoard: Int =
                        getColumnIndexOrThrow(_cursor, "initial_board")
                    val _cursorIndexOfSolvedBoard: Int =
                        getColumnIndexOrThrow(_cursor, "solved_board")
                    val _cursorIndexOfDifficulty: Int =
                        getColumnIndexOrThrow(_cursor, "difficulty")
                    val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                    val _cursorIndexOfFolderId: Int =
                        getColumnIndexOrThrow(_cursor, "folder_id")
                    val _cursorIndexOfKillerCages: Int =
                        getColumnIndexOrThrow(_cursor, "killer_cages")
                    val _cursorIndexOfBoardUid: Int =
                        getColumnIndexOrThrow(_cursor, "board_uid")
                    val _cursorIndexOfCurrentBoard: Int =
                        getColumnIndexOrThrow(_cursor, "current_board")
                    val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(_cursor, "notes")
                    val _cursorIndexOfTimer: Int = getColumnIndexOrThrow(_cursor, "timer")
                    val _cursorIndexOfCompleted: Int =
                        getColumnIndexOrThrow(_cursor, "completed")
                    val _cursorIndexOfGiveUp: Int =
                        getColumnIndexOrThrow(_cursor, "give_up")
                    val _cursorIndexOfMistakes: Int =
                        getColumnIndexOrThrow(_cursor, "mistakes")
                    val _cursorIndexOfCanContinue: Int =
                        getColumnIndexOrThrow(_cursor, "can_continue")
                    val _cursorIndexOfLastPlayed: Int =
                        getColumnIndexOrThrow(_cursor, "last_played")
                    val _cursorIndexOfStartedAt: Int =
                        getColumnIndexOrThrow(_cursor, "started_at")
                    val _cursorIndexOfFinishedAt: Int =
                        getColumnIndexOrThrow(_cursor, "finished_at")
                    // LinkedHashMap keeps boards in the order the cursor returns them, and boards
                    // that compare equal share one entry.
                    val _collectionSavedGames: MutableMap<SudokuBoard, SavedGame?> =
                        LinkedHashMap<SudokuBoard, SavedGame?>()
                    while (_cursor.moveToNext()) {
                        val _key: SudokuBoard
                        val _tmpUid: Long
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid)
                        val _tmpInitialBoard: String
                        _tmpInitialBoard = _cursor.getString(_cursorIndexOfInitialBoard)
                        val _tmpSolvedBoard: String
                        _tmpSolvedBoard = _cursor.getString(_cursorIndexOfSolvedBoard)
                        val _tmpDifficulty: GameDifficulty
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfDifficulty)
                        _tmpDifficulty = Converters.toDifficulty(_tmp)
                        val _tmpType: GameType
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfType)
                        _tmpType = Converters.toType(_tmp_1)
                        val _tmpFolderId: Long?
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _tmpFolderId = null
                        } else {
                            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId)
                        }
                        val _tmpKillerCages: String?
                        if (_cursor.isNull(_cursorIndexOfKillerCages)) {
                            _tmpKillerCages = null
                        } else {
                            _tmpKillerCages = _cursor.getString(_cursorIndexOfKillerCages)
                        }
                        // The key is built fresh for every row, so the map lookups below rely on
                        // SudokuBoard equality, not identity.
                        _key =
                            SudokuBoard(_tmpUid,
                                _tmpInitialBoard,
                                _tmpSolvedBoard,
                                _tmpDifficulty,
                                _tmpType,
                                _tmpFolderId,
                                _tmpKillerCages)
                        // A board without a saved game has all joined columns null
                        if (
                            _cursor.isNull(_cursorIndexOfBoardUid)
                            && _cursor.isNull(_cursorIndexOfCurrentBoard)
                            && _cursor.isNull(_cursorIndexOfNotes)
                            && _cursor.isNull(_cursorIndexOfTimer)
                            && _cursor.isNull(_cursorIndexOfCompleted)
                            && _cursor.isNull(_cursorIndexOfGiveUp)
                            && _cursor.isNull(_cursorIndexOfMistakes)
                            && _cursor.isNull(_cursorIndexOfCanContinue)
                            && _cursor.isNull(_cursorIndexOfLastPlayed)
                            && _cursor.isNull(_cursorIndexOfStartedAt)
                            && _cursor.isNull(_cursorIndexOfFinishedAt)
                        ) {
                            // A row with even one of the eleven columns non-null goes to the else
                            // branch instead. Here null is written for the board unconditionally,
                            // even if an earlier row stored a game under an equal key.
                            _collectionSavedGames.put(_key, null)
                        } else {
                            val _tmpBoardUid: Long
                            // Once a row counts as having a game, the non-nullable SavedGame
                            // fields are read directly; only the three timestamps get a per-column
                            // isNull check.
                            _tmpBoardUid = _cursor.getLong(_cursorIndexOfBoardUid)
                            val _tmpCurrentBoard: String
                            _tmpCurrentBoard = _cursor.getString(_cursorIndexOfCurrentBoard)
                            val _tmpNotes: String
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
                            val _tmpTimer: Duration
                            val _tmp_2: Long
                            // timer is read as a long and handed to Converters.toDuration; the
                            // adapters write it as Duration.seconds, whole seconds with any
                            // fraction dropped.
                            _tmp_2 = _cursor.getLong(_cursorIndexOfTimer)
                            _tmpTimer = Converters.toDuration(_tmp_2)
                            val _tmpCompleted: Boolean
                            val _tmp_3: Int
                            _tmp_3 = _cursor.getInt(_cursorIndexOfCompleted)
                            // Booleans are stored as integers: 0 reads as false and any other
                            // value as true, so both 1 and 2 give true.
                            _tmpCompleted = _tmp_3 != 0
                            val _tmpGiveUp: Boolean
                            val _tmp_4: Int
                            _tmp_4 = _cursor.getInt(_cursorIndexOfGiveUp)
                            _tmpGiveUp = _tmp_4 != 0
                            val _tmpMistakes: Int
                            _tmpMistakes = _cursor.getInt(_cursorIndexOfMistakes)
                            val _tmpCanContinue: Boolean
                            val _tmp_5: Int
                            _tmp_5 = _cursor.getInt(_cursorIndexOfCanContinue)
                            _tmpCanContinue = _tmp_5 != 0
                            val _tmpLastPlayed: ZonedDateTime?
                            val _tmp_6: Long?
                            if (_cursor.isNull(_cursorIndexOfLastPlayed)) {
                                _tmp_6 = null
                            } else {
                                _tmp_6 = _cursor.getLong(_cursorIndexOfLastPlayed)
                            }
                            _tmpLastPlayed = Converters.toZonedDateTime(_tmp_6)
                            val _tmpStartedAt: ZonedDateTime?
                            val _tmp_7: Long?
                            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                                _tmp_7 = null
                            } else {
                                _tmp_7 = _cursor.getLong(_cursorIndexOfStartedAt)
                            }
                            _tmpStartedAt = Converters.toZonedDateTime(_tmp_7)
                            val _tmpFinishedAt: ZonedDateTime?
                            val _tmp_8: Long?
                            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                                _tmp_8 = null
                            } else {
                                _tmp_8 = _cursor.getLong(_cursorIndexOfFinishedAt)
                            }
                            _tmpFinishedAt = Converters.toZonedDateTime(_tmp_8)
                            // Arguments are positional and must follow the SavedGame constructor
                            // order.
                            val _value: SavedGame =
                                SavedGame(_tmpBoardUid,
                                    _tmpCurrentBoard,
                                    _tmpNotes,
                                    _tmpTimer,
                                    _tmpCompleted,
                                    _tmpGiveUp,
                                    _tmpMistakes,
                                    _tmpCanContinue,
                                    _tmpLastPlayed,
                                    _tmpStartedAt,
                                    _tmpFinishedAt)
                            // A game is stored only when the board is not yet a key. A later row
                            // for an equal board therefore leaves the existing value in place,
                            // including an earlier null.
                            if (!_collectionSavedGames.containsKey(_key)) {
                                _collectionSavedGames.put(_key, _value)
                            }
                        }
                    }
                    // Boards without a game map to null, so callers must check the value and not
                    // only whether the key is present.
                    return _collectionSavedGames
                } finally {
                    // Closing here runs on both normal return and exception, after the map is
                    // fully built.
                    _cursor.close()
                }
            }
        }
    }

    /**
     * Releases the query when the garbage collector finalizes this callable, so call must not run
     * after that point; both classId cases perform the same release.
     */
    protected fun finalize() {
        when (classId) {
            0 -> _statement.release()
            else -> _statement.release()
        }
    }
}
