/*
 * Runs a prepared Room query for saved games and turns the cursor rows into SavedGame objects, in
 * some branches paired with SudokuBoard objects. The classId given to the constructor picks the
 * branch in call: a list of games, a map from games to boards, or a single game, with two branches
 * each for the map and single reads. Each branch opens a cursor through Room's DBUtil on the DAO's
 * database, resolves column indices by name, converts stored numbers through Converters and closes
 * the cursor in a finally. Only the default branch releases the statement inside call; for
 * classIds 0 to 3 the release happens in finalize.
 */
package com.telvodex.libresudoku.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.telvodex.libresudoku.data.database.Converters;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import com.telvodex.libresudoku.core.qqwing.GameDifficulty;
import com.telvodex.libresudoku.core.qqwing.GameType;
import com.telvodex.libresudoku.data.database.AppDatabase_Impl;
import com.telvodex.libresudoku.data.database.model.SavedGame;
import com.telvodex.libresudoku.data.database.model.SudokuBoard;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class SavedGameQueryCallable implements Callable {
    /**
     * Selects the branch in both call and finalize; the two switches must stay in step, because
     * each branch's statement is released in exactly one of them.
     */
    public final int classId;
    public final SavedGameDao_Impl dao;
    /**
     * The query is run as given; this class binds no arguments itself and releases the statement
     * either in call or in finalize, depending on classId.
     */
    public final RoomSQLiteQuery statement;

    public SavedGameQueryCallable(SavedGameDao_Impl dao_Impl, RoomSQLiteQuery statement, int i) {
        this.classId = i;
        this.dao = dao_Impl;
        this.statement = statement;
    }

    // Observed queries release their statement only when collected
    @Override
    public void finalize() throws Throwable {
        int i = classId;
        RoomSQLiteQuery roomSQLiteQuery = statement;
        // classId 0 to 3 release the statement here, since their branches in call never do; any
        // other value ends in the superclass finalize because its branch in call has already
        // released the statement.
        switch (i) {
            case 0:
                roomSQLiteQuery.release();
                return;

            case 1:
                roomSQLiteQuery.release();
                return;

            case 2:
                roomSQLiteQuery.release();
                return;

            case 3:
                roomSQLiteQuery.release();
                return;

            default:
                // Object's own finalize does nothing, so for the default branch this adds no
                // cleanup.
                super.finalize();
        }
    }

    @Override
    public Object call() {
        // Declared once for the whole switch; every case assigns it before its try, so each
        // finally has an open cursor to close.
        Cursor cursor;
        int id = classId;
        // Local copy of the field, used only by the default branch's finally to release the
        // statement.
        RoomSQLiteQuery roomSQLiteQuery = statement;
        // classId 0 builds a list, 1 and 3 build a game-to-board map, and 2 and every other value
        // return at most one game.
        switch (id) {
            case 0:
                // List of saved games
                cursor = DBUtil.query(dao.__db, statement, false, null);

                try {
                    // Indices are resolved by name once, before the loop; a missing column makes
                    // getColumnIndexOrThrow throw before any row is read, and the finally still
                    // closes the cursor.
                    int uidColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "board_uid");
                    int currColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "current_board");
                    int notesColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                    int timerColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timer");
                    int completedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
                    int giveUpColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "give_up");
                    int mistakesColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mistakes");
                    int canContColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "can_continue");
                    int lastPlayColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_played");
                    int startedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "started_at");
                    int finColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished_at");
                    // Sized to the row count so adds never grow the list; a query with no rows
                    // yields an empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());

                    // The cursor starts before the first row, so moveToNext visits every row once,
                    // in the order the query returns them.
                    while (cursor.moveToNext()) {
                        long boardUid = cursor.getLong(uidColumnIndex);

                        String currentBoard = cursor.getString(currColumnIndex);

                        String notes = cursor.getString(notesColumnIndex);

                        long timerLong = cursor.getLong(timerColumnIndex);
                        // The timer column is read as a plain long with no null check; Converters
                        // turns that number into a Duration.
                        Duration timer = Converters.toDuration(timerLong);

                        boolean completed;
                        // SQLite has no boolean type, so flags come back as integers: 0 is false
                        // and any other value, for example 1 or 2, is true.
                        if (cursor.getInt(completedColumnIndex) != 0) {
                            completed = true;
                        } else {
                            completed = false;
                        }

                        boolean giveUp;
                        if (cursor.getInt(giveUpColumnIndex) != 0) {
                            giveUp = true;
                        } else {
                            giveUp = false;
                        }

                        int mistakes = cursor.getInt(mistakesColumnIndex);

                        boolean canContinue;
                        if (cursor.getInt(canContColumnIndex) != 0) {
                            canContinue = true;
                        } else {
                            canContinue = false;
                        }

                        Long lastPlayedLong;

                        // isNull is checked first so a missing timestamp reaches the converter as
                        // null instead of being read as a number.
                        if (cursor.isNull(lastPlayColumnIndex)) {
                            lastPlayedLong = null;
                        } else {
                            lastPlayedLong = cursor.getLong(lastPlayColumnIndex);
                        }
                        ZonedDateTime lastPlayed = Converters.toZonedDateTime(lastPlayedLong);

                        Long startedAtLong;

                        if (cursor.isNull(startedColumnIndex)) {
                            startedAtLong = null;
                        } else {
                            startedAtLong = cursor.getLong(startedColumnIndex);
                        }

                        ZonedDateTime startedAt = Converters.toZonedDateTime(startedAtLong);

                        Long finishedAtLong;

                        if (cursor.isNull(finColumnIndex)) {
                            finishedAtLong = null;
                        } else {
                            finishedAtLong = cursor.getLong(finColumnIndex);
                        }

                        ZonedDateTime finishedAt = Converters.toZonedDateTime(finishedAtLong);

                        // Argument order must match SavedGame's constructor: uid, board, notes,
                        // timer, completed, give-up, mistakes, can-continue, then the last-played,
                        // started and finished times.
                        SavedGame savedGame = new SavedGame(boardUid,
                                currentBoard,
                                notes,
                                timer,
                                completed,
                                giveUp,
                                mistakes,
                                canContinue,
                                lastPlayed,
                                startedAt,
                                finishedAt);
                        // Each row becomes its own list entry, even when two rows describe equal
                        // games.
                        arrayList.add(savedGame);

                    }

                    return arrayList;

                } finally {
                    // Closed on every exit, including a conversion error mid-loop; the statement
                    // stays unreleased here and is left to finalize.
                    cursor.close();
                }

            case 1:
                // Saved games mapped to their boards
                cursor = DBUtil.query(dao.__db, statement, false, null);
                // Because all cases share the switch block's scope, this variable is also reused
                // by case 3, so renaming or moving it affects both branches.
                Map mapWith = null;
                try {
                    // Besides the eleven saved-game columns, this result must carry the seven
                    // board columns uid, initial_board, solved_board, difficulty, type, folder_id
                    // and killer_cages, or getColumnIndexOrThrow throws.
                    int uidColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "board_uid");
                    int currColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "current_board");
                    int notesColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                    int timerColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timer");
                    int completedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
                    int giveUpColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "give_up");
                    int mistakesColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mistakes");
                    int canContColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "can_continue");
                    int lastPlayColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_played");
                    int startedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "started_at");
                    int finColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished_at");
                    int uid2ColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int initialColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initial_board");
                    int solvedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "solved_board");
                    int difficultyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "difficulty");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int folderIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "folder_id");
                    int killerCagesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "killer_cages");
                    // LinkedHashMap keeps games in row order; keys are matched through SavedGame's
                    // equals and hashCode, so games that compare equal share one entry.
                    mapWith = new LinkedHashMap();

                    while (cursor.moveToNext()) {
                        long savedGameBoardUid = cursor.getLong(uidColumnIndex);

                        String savedGameCurrentBoard = cursor.getString(currColumnIndex);

                        String savedGameNotes = cursor.getString(notesColumnIndex);

                        long savedGameTimer = cursor.getLong(timerColumnIndex);
                        Duration duration = Converters.toDuration(savedGameTimer);

                        boolean savedGameCompleted;
                        if (cursor.getInt(completedColumnIndex) != 0) {
                            savedGameCompleted = true;
                        } else {
                            savedGameCompleted = false;
                        }

                        boolean savedGameGiveUp;
                        if (cursor.getInt(giveUpColumnIndex) != 0) {
                            savedGameGiveUp = true;
                        } else {
                            savedGameGiveUp = false;
                        }
                        int savedGameMistakes = cursor.getInt(mistakesColumnIndex);

                        boolean savedGameCanContinue;
                        if (cursor.getInt(canContColumnIndex) != 0) {
                            savedGameCanContinue = true;
                        } else {
                            savedGameCanContinue = false;
                        }

                        Long savedGameLastPlayedLong;
                        if (cursor.isNull(lastPlayColumnIndex)) {
                            savedGameLastPlayedLong = null;
                        } else {
                            savedGameLastPlayedLong = cursor.getLong(lastPlayColumnIndex);
                        }
                        ZonedDateTime savedGameLastPlayed = Converters.toZonedDateTime(savedGameLastPlayedLong);

                        Long savedGameStartedAtLong;
                        if (cursor.isNull(startedColumnIndex)) {
                            savedGameStartedAtLong = null;
                        } else {
                            savedGameStartedAtLong = cursor.getLong(startedColumnIndex);
                        }

                        ZonedDateTime savedGameStartedAt = Converters.toZonedDateTime(savedGameStartedAtLong);

                        Long savedGameFinishedAtLong;
                        if (cursor.isNull(finColumnIndex)) {
                            savedGameFinishedAtLong = null;
                        } else {
                            savedGameFinishedAtLong = cursor.getLong(finColumnIndex);
                        }
                        ZonedDateTime savedGameFinishedAt = Converters.toZonedDateTime(savedGameFinishedAtLong);

                        // The game is built from every row before the code checks whether that row
                        // also holds a board.
                        SavedGame savedGame = new SavedGame(savedGameBoardUid,
                                savedGameCurrentBoard,
                                savedGameNotes,
                                duration,
                                savedGameCompleted,
                                savedGameGiveUp,
                                savedGameMistakes,
                                savedGameCanContinue,
                                savedGameLastPlayed,
                                savedGameStartedAt,
                                savedGameFinishedAt);

                        // A board is built when at least one of the seven board columns is
                        // non-null; only a row where all seven are null counts as having no board.
                        // Example: a row with only folder_id set still takes this branch.
                        if (!cursor.isNull(uid2ColumnIndex) || !cursor.isNull(initialColumnIndex) ||
                                !cursor.isNull(solvedColumnIndex) || !cursor.isNull(difficultyColumn) ||
                                !cursor.isNull(typeColumn) || !cursor.isNull(folderIdColumn) ||
                                !cursor.isNull(killerCagesColumn)) {

                            // Inside this branch uid, initial_board, solved_board, difficulty and
                            // type are read without null checks; only folder_id and killer_cages
                            // are tested.
                            long uid = cursor.getLong(uid2ColumnIndex);
                            String initialBoard = cursor.getString(initialColumnIndex);
                            String solvedBoard = cursor.getString(solvedColumnIndex);
                            // Difficulty and type are stored as integers and turned into enum
                            // values by Converters.
                            GameDifficulty difficulty = Converters.toDifficulty(cursor.getInt(difficultyColumn));
                            GameType type = Converters.toType(cursor.getInt(typeColumn));
                            Long folderId;
                            if (cursor.isNull(folderIdColumn)) {
                                folderId = null;
                            } else {
                                folderId = cursor.getLong(folderIdColumn);
                            }
                            String killerCages;
                            if (cursor.isNull(killerCagesColumn)) {
                                killerCages = null;
                            } else {
                                killerCages = cursor.getString(killerCagesColumn);
                            }
                            // Argument order: uid, initial board, solved board, difficulty, type,
                            // folder id, killer cages.
                            SudokuBoard sudokuBoard = new SudokuBoard(uid,
                                    initialBoard,
                                    solvedBoard,
                                    difficulty,
                                    type,
                                    folderId,
                                    killerCages);
                            // The first board seen for an equal game is kept. Example: rows (game
                            // A, board 1) then (game A, board 2) leave A mapped to board 1.
                            if (!mapWith.containsKey(savedGame)) {
                                mapWith.put(savedGame, sudokuBoard);
                            }
                        } else {
                            // A row without a board maps the game to null; unlike the branch
                            // above, this put runs unconditionally and replaces whatever an equal
                            // game was already mapped to.
                            mapWith.put(savedGame, null);
                        }
                    }
                    // A query with no rows returns an empty map, not null.
                    return mapWith;

                } finally {
                    // Only the cursor is closed; classId 1 is one of the cases whose statement
                    // finalize releases.
                    cursor.close();
                }

            case 2:
                // Single saved game, if any
                cursor = DBUtil.query(dao.__db, statement, false, null);
                // Stays null when the query yields no row, and that null is what the caller gets.
                SavedGame ret = null;
                try {
                    // The same eleven saved-game columns as the list branch; no board column is
                    // needed or read.
                    int uidColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "board_uid");
                    int currColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "current_board");
                    int notesColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                    int timerColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timer");
                    int completedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
                    int giveUpColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "give_up");
                    int mistakesColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mistakes");
                    int continueColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "can_continue");
                    int lastPlayedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_played");
                    int startColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "started_at");
                    int finColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished_at");

                    // Only the first row is read; any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        long boardUid = cursor.getLong(uidColumnIndex);
                        String currentBoard = cursor.getString(currColumnIndex);
                        String notes = cursor.getString(notesColumnIndex);
                        Duration timer = Converters.toDuration(cursor.getLong(timerColumnIndex));
                        boolean completed = cursor.getInt(completedColumnIndex) != 0;
                        boolean giveUp = cursor.getInt(giveUpColumnIndex) != 0;
                        int mistakes = cursor.getInt(mistakesColumnIndex);
                        boolean canContinue = cursor.getInt(continueColumnIndex) != 0;
                        // Each nullable timestamp is tested with isNull so the converter receives
                        // null, not a number, for an empty column.
                        ZonedDateTime lastPlayed = Converters.toZonedDateTime(cursor.isNull(lastPlayedColumnIndex) ? null : cursor.getLong(lastPlayedColumnIndex));
                        ZonedDateTime startedAt = Converters.toZonedDateTime(cursor.isNull(startColumnIndex) ? null : cursor.getLong(startColumnIndex));
                        ZonedDateTime finishedAt = Converters.toZonedDateTime(cursor.isNull(finColumnIndex) ? null : cursor.getLong(finColumnIndex));
                        ret = new SavedGame(boardUid,
                                currentBoard,
                                notes,
                                timer,
                                completed,
                                giveUp,
                                mistakes,
                                canContinue,
                                lastPlayed,
                                startedAt,
                                finishedAt);
                    }
                    // The statement is not released here; for classId 2 that happens in finalize.
                    return ret;
                } finally {
                    cursor.close();
                }

            case 3:
                // Saved games mapped to their boards
                cursor = DBUtil.query(dao.__db, statement, false, null);
                // Reuses the map variable declared in case 1's branch, reset to null before this
                // branch fills it.
                mapWith = null;
                try {
                    // Reads the same eighteen columns as case 1 and builds the map by the same
                    // rules; only local names differ, so a change to one branch needs the same
                    // change in the other.
                    int uidColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "board_uid");
                    int currColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "current_board");
                    int notesColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                    int timerColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timer");
                    int completedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
                    int giveUpColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "give_up");
                    int mistakesColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mistakes");
                    int canContColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "can_continue");
                    int lastPlayAtColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_played");
                    int startAtColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "started_at");
                    int finAtColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished_at");
                    int uid3ColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int initialColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initial_board");
                    int solvedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "solved_board");
                    int difficultyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "difficulty");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int folderIdColum = CursorUtil.getColumnIndexOrThrow(cursor, "folder_id");
                    int killerCagesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "killer_cages");
                    mapWith = new LinkedHashMap();

                    // One pass over all rows, in query order, exactly as in case 1.
                    while (cursor.moveToNext()) {
                        long gameBoardUid = cursor.getLong(uidColumnIndex);

                        String gameCurrentBoard = cursor.getString(currColumnIndex);

                        String gameNotes = cursor.getString(notesColumnIndex);

                        // Timer is read as a plain long with no null check and converted to a
                        // Duration.
                        Duration gameTimer = Converters.toDuration(cursor.getLong(timerColumnIndex));

                        boolean gameCompleted;

                        if (cursor.getInt(completedColumnIndex) != 0) {
                            gameCompleted = true;
                        } else {
                            gameCompleted = false;
                        }

                        boolean gameGiveUp;
                        if (cursor.getInt(giveUpColumnIndex) != 0) {
                            gameGiveUp = true;
                        } else {
                            gameGiveUp = false;
                        }

                        int gameMistakes = cursor.getInt(mistakesColumnIndex);

                        boolean gameCanContinue;
                        if (cursor.getInt(canContColumnIndex) != 0) {
                            gameCanContinue = true;
                        } else {
                            gameCanContinue = false;
                        }

                        Long gameLastPlayedLong;
                        if (cursor.isNull(lastPlayAtColumnIndex)) {
                            gameLastPlayedLong = null;
                        } else {
                            gameLastPlayedLong = cursor.getLong(lastPlayAtColumnIndex);
                        }
                        ZonedDateTime gameLastPlayed = Converters.toZonedDateTime(gameLastPlayedLong);

                        Long gameStartedAtLong;
                        if (cursor.isNull(startAtColumnIndex)) {
                            gameStartedAtLong = null;
                        } else {
                            gameStartedAtLong = cursor.getLong(startAtColumnIndex);
                        }

                        ZonedDateTime gameStartedAt = Converters.toZonedDateTime(gameStartedAtLong);

                        Long gameFinishedAtLong;
                        if (cursor.isNull(finAtColumnIndex)) {
                            gameFinishedAtLong = null;
                        } else {
                            gameFinishedAtLong = cursor.getLong(finAtColumnIndex);
                        }
                        ZonedDateTime gameFinishedAt = Converters.toZonedDateTime(gameFinishedAtLong);
                        SavedGame game = new SavedGame(gameBoardUid,
                                gameCurrentBoard,
                                gameNotes,
                                gameTimer,
                                gameCompleted,
                                gameGiveUp,
                                gameMistakes,
                                gameCanContinue,
                                gameLastPlayed,
                                gameStartedAt,
                                gameFinishedAt);
                        // Same rule as case 1: any non-null board column means the row carries a
                        // board, and all seven null means it does not.
                        if (!cursor.isNull(uid3ColumnIndex) || !cursor.isNull(initialColumnIndex) ||
                                !cursor.isNull(solvedColumnIndex) || !cursor.isNull(difficultyColumn) ||
                                !cursor.isNull(typeColumn) || !cursor.isNull(folderIdColum) ||
                                !cursor.isNull(killerCagesColumn)) {

                            long boardUid = cursor.getLong(uid3ColumnIndex);
                            String initialBoard = cursor.getString(initialColumnIndex);
                            String solvedBoard = cursor.getString(solvedColumnIndex);
                            GameDifficulty difficulty = Converters.toDifficulty(cursor.getInt(difficultyColumn));
                            GameType type = Converters.toType(cursor.getInt(typeColumn));
                            Long folderId;
                            if (cursor.isNull(folderIdColum)) {
                                folderId = null;
                            } else {
                                folderId = cursor.getLong(folderIdColum);
                            }
                            String killerCages;
                            if (cursor.isNull(killerCagesColumn)) {
                                killerCages = null;
                            } else {
                                killerCages = cursor.getString(killerCagesColumn);
                            }
                            SudokuBoard sudokuBoard = new SudokuBoard(boardUid,
                                    initialBoard,
                                    solvedBoard,
                                    difficulty,
                                    type,
                                    folderId,
                                    killerCages);
                            // First board wins: later rows pairing an equal game with another
                            // board leave this entry unchanged.
                            if (!mapWith.containsKey(game)) {
                                mapWith.put(game, sudokuBoard);
                            }
                        } else {
                            // Unconditional put: a row without a board maps the game to null,
                            // replacing any board an equal game already had.
                            mapWith.put(game, null);
                        }
                    }

                    return mapWith;

                } finally {
                    // Cursor closed; the statement for classId 3 is released by finalize.
                    cursor.close();
                }

            default:
                // Single saved game, if any; the statement is released right away
                AppDatabase_Impl sudokuBoardDatabase = dao.__db;
                // This local shadows the field and names the same statement, so the query run here
                // is the one released in the finally.
                RoomSQLiteQuery statement = this.statement;

                cursor = DBUtil.query(sudokuBoardDatabase, statement, false, null);

                try {
                    // Same eleven columns and conversions as case 2; what sets this branch apart
                    // is the release in the finally below.
                    int boardUidColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "board_uid");
                    int currentBoardColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "current_board");
                    int notesColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                    int timerColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timer");
                    int completedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
                    int giveUpColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "give_up");
                    int mistakesColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mistakes");
                    int canContinueColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "can_continue");
                    int lastPlayedAtColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_played");
                    int startedAtColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "started_at");
                    int finishedAtColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished_at");

                    // Only the first row is used; an empty cursor skips this block and the branch
                    // returns null.
                    if (cursor.moveToFirst()) {
                        long boardUid = cursor.getLong(boardUidColumnIndex);

                        String currentBoard = cursor.getString(currentBoardColumnIndex);

                        String notes = cursor.getString(notesColumnIndex);

                        Duration timer = Converters.toDuration(cursor.getLong(timerColumnIndex));

                        boolean completed = cursor.getInt(completedColumnIndex) != 0;

                        boolean giveUp = cursor.getInt(giveUpColumnIndex) != 0;

                        int mistakes = cursor.getInt(mistakesColumnIndex);

                        boolean canContinue = cursor.getInt(canContinueColumnIndex) != 0;

                        ZonedDateTime lastPlayedAt = Converters.toZonedDateTime(cursor.isNull(lastPlayedAtColumnIndex) ? null :
                                cursor.getLong(lastPlayedAtColumnIndex));

                        ZonedDateTime startedAt = Converters.toZonedDateTime(cursor.isNull(startedAtColumnIndex) ? null :
                                cursor.getLong(startedAtColumnIndex));

                        ZonedDateTime finishedAt = Converters.toZonedDateTime(cursor.isNull(finishedAtColumnIndex) ? null :
                                cursor.getLong(finishedAtColumnIndex));

                        SavedGame result = new SavedGame(boardUid, currentBoard, notes, timer, completed, giveUp, mistakes, canContinue, lastPlayedAt, startedAt,
                                finishedAt);
                        // Returning from inside try still runs the finally, so the cursor is
                        // closed and the statement released on this path too.
                        return result;
                    }
                    // No row: the result is null, and the finally still closes the cursor and
                    // releases the statement.
                    return null;
                } finally {
                    cursor.close();
                    // Released after the cursor is closed, on every exit including exceptions;
                    // since this branch frees its own statement, finalize skips it.
                    roomSQLiteQuery.release();
                }
        }
    }
}
