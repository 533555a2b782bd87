/*
 * Extends the four DAO classes with their queries and writes. Each operation hands its statement
 * or entity to a callable along with an integer selector that picks which statement to run or how
 * to shape the rows, then casts the result to the declared type. Flow reads name every table their
 * SQL touches, so a change to any of them re-runs the query. One-shot reads pass a fresh
 * CancellationSignal.
 */
@file:Suppress("UNCHECKED_CAST")

package com.telvodex.libresudoku.data.database.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.telvodex.libresudoku.data.database.model.Folder
import com.telvodex.libresudoku.data.database.model.Record
import com.telvodex.libresudoku.data.database.model.SavedGame
import com.telvodex.libresudoku.data.database.model.SudokuBoard
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

// The DAO operations: each runs one of the callables beside it, writes in a transaction, reads
// as Room flows that follow the tables they read.

private fun query(sql: String, vararg args: Long): RoomSQLiteQuery =
    RoomSQLiteQuery.acquire(sql, args.size).apply { args.forEachIndexed { i, arg -> bindLong(i + 1, arg) } }

/**
 * The left outer join keeps every board; a board without a saved game gets null saved_game
 * columns, which is why the map value is nullable.
 */
private const val BOARDS_WITH_GAMES =
    "SELECT * FROM board LEFT OUTER JOIN saved_game ON board.uid = saved_game.board_uid"
/**
 * The mirror join: every saved game is kept, with a null board when none matches.
 */
private const val GAMES_WITH_BOARDS =
    "SELECT * FROM saved_game LEFT OUTER JOIN board ON saved_game.board_uid = board.uid"

// Boards
fun BoardDao_Impl.getAll(): Flow<List<SudokuBoard>> = CoroutinesRoom.createFlow(
    __db, false, arrayOf("board"), BoardQueryCallable(this, query("SELECT * FROM board"), 0)
) as Flow<List<SudokuBoard>>

/**
 * Observes the whole board table, so a change to a board in any folder re-runs this query too.
 */
fun BoardDao_Impl.getAllInFolder(folderUid: Long): Flow<List<SudokuBoard>> = CoroutinesRoom.createFlow(
    __db, false, arrayOf("board"),
    BoardQueryCallable(this, query("SELECT * FROM board WHERE folder_id = ?", folderUid), 0)
) as Flow<List<SudokuBoard>>

/**
 * The result depends on both tables, so both are observed; the highest uid comes first.
 */
fun BoardDao_Impl.getWithSavedGames(): Flow<Map<SudokuBoard, SavedGame?>> = CoroutinesRoom.createFlow(
    __db, false, arrayOf("board", "saved_game"),
    BoardQueryCallable(this, query("$BOARDS_WITH_GAMES ORDER BY board.uid DESC"), 1)
) as Flow<Map<SudokuBoard, SavedGame?>>

/**
 * The same join limited to one folder, but in ascending uid order.
 */
fun BoardDao_Impl.getInFolderWithSaved(folderUid: Long): Flow<Map<SudokuBoard, SavedGame?>> =
    CoroutinesRoom.createFlow(
        __db, false, arrayOf("board", "saved_game"),
        BoardQueryCallable(this, query("$BOARDS_WITH_GAMES WHERE board.folder_id = ? ORDER BY board.uid", folderUid), 1)
    ) as Flow<Map<SudokuBoard, SavedGame?>>

/**
 * uid is the primary key, so the list has at most one board; an unknown uid gives null.
 */
suspend fun BoardDao_Impl.get(uid: Long): SudokuBoard? = (CoroutinesRoom.execute(
    __db, false, CancellationSignal(), BoardQueryCallable(this, query("SELECT * FROM board WHERE uid = ?", uid), 0)
) as List<SudokuBoard>).firstOrNull()

suspend fun BoardDao_Impl.insert(board: SudokuBoard): Long =
    CoroutinesRoom.execute(__db, true, BoardCallable(this, board, 0)) as Long

suspend fun BoardDao_Impl.insert(boards: List<SudokuBoard>): List<Long> =
    CoroutinesRoom.execute(__db, true, BoardListCallable(this, boards, 0)) as List<Long>

suspend fun BoardDao_Impl.delete(board: SudokuBoard) {
    CoroutinesRoom.execute(__db, true, BoardCallable(this, board, 1))
}

suspend fun BoardDao_Impl.delete(boards: List<SudokuBoard>) {
    CoroutinesRoom.execute(__db, true, BoardListCallable(this, boards, 1))
}

/** Updates [board]; when its givens change, its saved game goes, so that the puzzle starts again from them. */
suspend fun BoardDao_Impl.update(board: SudokuBoard) {
    // This must run before the update. The subquery compares the stored givens with the new ones,
    // and once the update is written they would match and no saved game would be deleted. For
    // board 7, differing givens delete saved_game row 7; equal givens leave the subquery empty and
    // the row stays.
    CoroutinesRoom.execute(__db, true, Callable {
        __db.openHelper.writableDatabase.execSQL(
            "DELETE FROM saved_game WHERE board_uid IN (SELECT uid FROM board WHERE uid = ? AND initial_board != ?)",
            arrayOf<Any>(board.uid, board.initialBoard),
        )
    })
    CoroutinesRoom.execute(__db, true, BoardCallable(this, board, 2))
}

// Folders
fun FolderDao_Impl.getAll(): Flow<List<Folder>> = CoroutinesRoom.createFlow(
    __db, false, arrayOf("Folder"), FolderQueryCallable(this, query("SELECT * FROM Folder ORDER BY date_created"), 0)
) as Flow<List<Folder>>

/**
 * The inner join drops boards that have no saved game, so only boards in the folder that have one
 * contribute a row.
 */
fun FolderDao_Impl.getSavedGamesInFolder(folderUid: Long): Flow<List<SavedGame>> = CoroutinesRoom.createFlow(
    __db, false, arrayOf("saved_game", "board"),
    FolderQueryCallable(
        this,
        query("SELECT saved_game.* FROM saved_game INNER JOIN board ON saved_game.board_uid = board.uid WHERE board.folder_id = ?", folderUid),
        1
    )
) as Flow<List<SavedGame>>

/**
 * Emits null while no folder has this uid.
 */
fun FolderDao_Impl.get(uid: Long): Flow<Folder?> = CoroutinesRoom.createFlow(
    __db, false, arrayOf("Folder"), FolderQueryCallable(this, query("SELECT * FROM Folder WHERE uid = ?", uid), 2)
) as Flow<Folder?>

suspend fun FolderDao_Impl.insert(folder: Folder): Long =
    CoroutinesRoom.execute(__db, true, FolderCallable(this, folder, 0)) as Long

/**
 * With foreign keys on, the folder's boards go with it, along with their saved games and records.
 */
suspend fun FolderDao_Impl.delete(folder: Folder) {
    CoroutinesRoom.execute(__db, true, FolderCallable(this, folder, 1))
}

suspend fun FolderDao_Impl.update(folder: Folder) {
    CoroutinesRoom.execute(__db, true, FolderCallable(this, folder, 2))
}

// Records
fun RecordDao_Impl.getAll(): Flow<List<Record>> = CoroutinesRoom.createFlow(
    __db, false, arrayOf("record"), RecordQueryCallable(this, query("SELECT * FROM record ORDER BY date DESC"), 0)
) as Flow<List<Record>>

/**
 * The codes are bound as longs in the order type, then difficulty; the fastest time comes first.
 */
fun RecordDao_Impl.getAll(type: Int, difficulty: Int): Flow<List<Record>> = CoroutinesRoom.createFlow(
    __db, false, arrayOf("record"),
    RecordQueryCallable(
        this,
        query("SELECT * FROM record WHERE type = ? AND difficulty = ? ORDER BY time ASC", type.toLong(), difficulty.toLong()),
        1
    )
) as Flow<List<Record>>

/**
 * board_uid is the record's primary key, so the list holds at most one record.
 */
fun RecordDao_Impl.get(boardUid: Long): Flow<List<Record>> = CoroutinesRoom.createFlow(
    __db, false, arrayOf("record"), RecordQueryCallable(this, query("SELECT * FROM record WHERE board_uid = ?", boardUid), 2)
) as Flow<List<Record>>

suspend fun RecordDao_Impl.insert(record: Record) {
    CoroutinesRoom.execute(__db, true, RecordCallable(this, record, 0))
}

suspend fun RecordDao_Impl.delete(record: Record) {
    CoroutinesRoom.execute(__db, true, RecordCallable(this, record, 1))
}

// Saved games
fun SavedGameDao_Impl.getAll(): Flow<List<SavedGame>> = CoroutinesRoom.createFlow(
    __db, false, arrayOf("saved_game"), SavedGameQueryCallable(this, query("SELECT * FROM saved_game"), 0)
) as Flow<List<SavedGame>>

/**
 * SQLite sorts NULL as the smallest value, so games whose last_played is null come last in this
 * descending order.
 */
fun SavedGameDao_Impl.getWithBoards(): Flow<Map<SavedGame, SudokuBoard?>> = CoroutinesRoom.createFlow(
    __db, false, arrayOf("saved_game", "board"),
    SavedGameQueryCallable(this, query("$GAMES_WITH_BOARDS ORDER BY saved_game.last_played DESC"), 1)
) as Flow<Map<SavedGame, SudokuBoard?>>

fun SavedGameDao_Impl.get(uid: Long): Flow<SavedGame?> = CoroutinesRoom.createFlow(
    __db, false, arrayOf("saved_game"), SavedGameQueryCallable(this, query("SELECT * FROM saved_game WHERE board_uid = ?", uid), 2)
) as Flow<SavedGame?>

/** The last played game that can still be continued, with its board. */
fun SavedGameDao_Impl.getLastPlayable(): Flow<Map<SavedGame, SudokuBoard?>> = CoroutinesRoom.createFlow(
    __db, false, arrayOf("saved_game", "board"),
    SavedGameQueryCallable(
        this,
        query("$GAMES_WITH_BOARDS WHERE saved_game.can_continue = 1 AND saved_game.completed = 0 ORDER BY saved_game.last_played DESC LIMIT 1"),
        3
    )
) as Flow<Map<SavedGame, SudokuBoard?>>

/**
 * Reads the same row once that get follows as a flow; gives null when the board has no saved game.
 */
suspend fun SavedGameDao_Impl.getOnce(uid: Long): SavedGame? = CoroutinesRoom.execute(
    __db, false, CancellationSignal(),
    SavedGameQueryCallable(this, query("SELECT * FROM saved_game WHERE board_uid = ?", uid), 4)
) as SavedGame?

suspend fun SavedGameDao_Impl.insert(savedGame: SavedGame): Long =
    CoroutinesRoom.execute(__db, true, SavedGameCallable(this, savedGame, 0)) as Long

suspend fun SavedGameDao_Impl.update(savedGame: SavedGame) {
    CoroutinesRoom.execute(__db, true, SavedGameCallable(this, savedGame, 1))
}
