/*
 * Runs a prepared Room query and turns the cursor rows into model objects, choosing the row
 * mapping from $r8$classId. Each branch runs the statement through DBUtil.query on the DAO's
 * database and resolves the needed column indexes by name once. It then walks the cursor and
 * closes it in finally whatever happens. Folder rows become Folder objects, either as a list or as
 * a single folder or null, and saved-game rows become SavedGame objects. The statement belongs to
 * the callable for its whole life and is released only in finalize.
 */
package com.telvodex.libresudoku.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.telvodex.libresudoku.data.database.Converters;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import com.telvodex.libresudoku.data.database.model.Folder;
import com.telvodex.libresudoku.data.database.model.SavedGame;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FolderQueryCallable implements Callable {
    public final /* synthetic */ int $r8$classId;
    public final FolderDao_Impl folderDao;
    public final RoomSQLiteQuery statement;

    public /* synthetic */ FolderQueryCallable(FolderDao_Impl folderDao_Impl, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.$r8$classId = i;
        this.folderDao = folderDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    // 0 reads all folders, 1 reads saved games, anything else reads a single folder or null
    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.$r8$classId) {
            case 0:
                // The false argument leaves the cursor uncopied and null passes no cancellation
                // signal, so the query runs to completion on the calling thread.
                Cursor query = DBUtil.query(this.folderDao.__db, this.statement, false, null);
                try {
                    // Indexes are looked up once before the loop; getColumnIndexOrThrow fails at
                    // once if the result lacks a column, so a statement selecting only uid and
                    // name would throw here rather than per row.
                    int index = CursorUtil.getColumnIndexOrThrow(query, "uid");
                    int index2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int index3 = CursorUtil.getColumnIndexOrThrow(query, "date_created");
                    // getCount sizes the list up front; an empty result gives an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        long j = query.getLong(index);
                        String string2 = query.getString(index2);
                        // isNull is checked first so a SQL NULL in date_created reaches the
                        // converter as a null Long instead of being read through getLong.
                        ZonedDateTime zonedDateTime = Converters.toZonedDateTime(query.isNull(index3) ? null : Long.valueOf(query.getLong(index3)));
                        // Folder requires a date, so one row whose date converts to null aborts
                        // the whole read with IllegalStateException and discards rows already
                        // built; finally still closes the cursor.
                        if (zonedDateTime == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
                        }
                        arrayList.add(new Folder(j, string2, zonedDateTime));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            case 1:
                Cursor query2 = DBUtil.query(this.folderDao.__db, this.statement, false, null);
                try {
                    // All eleven saved-game columns must be present by name, and the indexes are
                    // used below in the same order as the SavedGame constructor arguments.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, "board_uid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query2, "current_board");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, "notes");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "timer");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "completed");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "give_up");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "mistakes");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "can_continue");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "last_played");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "started_at");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query2, "finished_at");
                    ArrayList arrayList2 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        long j2 = query2.getLong(columnIndexOrThrow);
                        String string3 = query2.getString(columnIndexOrThrow2);
                        String string4 = query2.getString(columnIndexOrThrow3);
                        // Unlike the three date columns, timer gets no isNull check, so its raw
                        // long goes straight to Converters.toDuration.
                        Duration timer = Converters.toDuration(query2.getLong(columnIndexOrThrow4));
                        // Booleans are stored as integers and any nonzero value counts as true, so
                        // 0 gives false while 1 or 2 both give true.
                        boolean completed = query2.getInt(columnIndexOrThrow5) != 0;
                        boolean giveUp = query2.getInt(columnIndexOrThrow6) != 0;
                        int mistakes = query2.getInt(columnIndexOrThrow7);
                        boolean canContinue = query2.getInt(columnIndexOrThrow8) != 0;
                        // Whatever Converters.toZonedDateTime returns, null included, is passed on
                        // unchecked for all three timestamps, unlike the folder branches that
                        // reject a null date.
                        ZonedDateTime lastPlayed = Converters.toZonedDateTime(query2.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow9)));
                        ZonedDateTime startedAt = Converters.toZonedDateTime(query2.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow10)));
                        ZonedDateTime finishedAt = Converters.toZonedDateTime(query2.isNull(columnIndexOrThrow11) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow11)));
                        arrayList2.add(new SavedGame(j2, string3, string4, timer, completed, giveUp, mistakes, canContinue, lastPlayed, startedAt, finishedAt));
                    }
                    return arrayList2;
                } finally {
                    query2.close();
                }
            default:
                Cursor query3 = DBUtil.query(this.folderDao.__db, this.statement, false, null);
                try {
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query3, "uid");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query3, "name");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query3, "date_created");
                    // Starts as null so an empty result returns null instead of throwing.
                    Folder folder = null;
                    // Only the first row is read and any others are ignored, so a statement
                    // matching three folders returns just the first.
                    if (query3.moveToFirst()) {
                        long j3 = query3.getLong(columnIndexOrThrow12);
                        String string5 = query3.getString(columnIndexOrThrow13);
                        ZonedDateTime zonedDateTime = Converters.toZonedDateTime(query3.isNull(columnIndexOrThrow14) ? null : Long.valueOf(query3.getLong(columnIndexOrThrow14)));
                        if (zonedDateTime == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
                        }
                        folder = new Folder(j3, string5, zonedDateTime);
                    }
                    return folder;
                } finally {
                    query3.close();
                }
        }
    }

    /**
     * Release waits for garbage collection rather than happening after call, so the statement
     * stays usable if call runs more than once; all three branches release it the same way.
     */
    @Override
    public final void finalize() {
        switch (this.$r8$classId) {
            case 0:
                this.statement.release();
                return;
            case 1:
                this.statement.release();
                return;
            default:
                this.statement.release();
                return;
        }
    }
}
