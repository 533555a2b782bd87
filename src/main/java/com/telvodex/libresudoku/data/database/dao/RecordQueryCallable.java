/*
 * Runs a prepared Room query over records and maps each cursor row to a Record, returning them as
 * a list in cursor order. The three $r8$classId branches map rows identically, so which records
 * come back depends only on the statement passed in. Each branch resolves column indexes by name
 * once and converts type, difficulty, date and time through Converters. It closes the cursor in
 * finally. The statement belongs to the callable until finalize releases it.
 */
package com.telvodex.libresudoku.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.telvodex.libresudoku.data.database.Converters;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import com.telvodex.libresudoku.core.qqwing.GameDifficulty;
import com.telvodex.libresudoku.core.qqwing.GameType;
import com.telvodex.libresudoku.data.database.model.Record;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RecordQueryCallable implements Callable {
    public final /* synthetic */ int $r8$classId;
    public final RecordDao_Impl recordDao;
    public final RoomSQLiteQuery statement;

    public /* synthetic */ RecordQueryCallable(RecordDao_Impl recordDao_Impl, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.$r8$classId = i;
        this.recordDao = recordDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    /**
     * An empty result yields an empty list; a row with a null date throws IllegalStateException
     * and discards the rows already read.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.$r8$classId) {
            case 0:
                // false leaves the cursor uncopied and null passes no cancellation signal.
                Cursor query = DBUtil.query(this.recordDao.__db, this.statement, false, null);
                try {
                    // getColumnIndexOrThrow raises at once if a column is absent, so the statement
                    // must select all five columns however it filters rows.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "board_uid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "difficulty");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "time");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        long j = query.getLong(columnIndexOrThrow);
                        // type and difficulty are stored as integers and turned back into enums by
                        // Converters; the result for an unknown code depends on those converters.
                        GameType type = Converters.toType(query.getInt(columnIndexOrThrow2));
                        GameDifficulty difficulty = Converters.toDifficulty(query.getInt(columnIndexOrThrow3));
                        // The date is the only read guarded by isNull, so NULL reaches the
                        // converter as null, and a null result then stops the whole read.
                        ZonedDateTime date = Converters.toZonedDateTime(query.isNull(columnIndexOrThrow4) ? null : Long.valueOf(query.getLong(columnIndexOrThrow4)));
                        if (date == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
                        }
                        // time is read as a raw long with no null check before
                        // Converters.toDuration.
                        Duration time = Converters.toDuration(query.getLong(columnIndexOrThrow5));
                        arrayList.add(new Record(j, type, difficulty, date, time));
                    }
                    return arrayList;
                } finally {
                    // finally closes the cursor on both the normal return and the
                    // IllegalStateException path.
                    query.close();
                }
            case 1:
                // Same mapping as case 0, column for column.
                Cursor query2 = DBUtil.query(this.recordDao.__db, this.statement, false, null);
                try {
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "board_uid");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "type");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "difficulty");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "date");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "time");
                    ArrayList arrayList2 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        long j2 = query2.getLong(columnIndexOrThrow6);
                        GameType type = Converters.toType(query2.getInt(columnIndexOrThrow7));
                        GameDifficulty difficulty = Converters.toDifficulty(query2.getInt(columnIndexOrThrow8));
                        ZonedDateTime date = Converters.toZonedDateTime(query2.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow9)));
                        if (date == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
                        }
                        Duration time = Converters.toDuration(query2.getLong(columnIndexOrThrow10));
                        arrayList2.add(new Record(j2, type, difficulty, date, time));
                    }
                    return arrayList2;
                } finally {
                    query2.close();
                }
            // Every other classId, negative ones included, runs this branch.
            default:
                Cursor query3 = DBUtil.query(this.recordDao.__db, this.statement, false, null);
                try {
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query3, "board_uid");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query3, "type");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query3, "difficulty");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query3, "date");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query3, "time");
                    ArrayList arrayList3 = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        long j3 = query3.getLong(columnIndexOrThrow11);
                        GameType type = Converters.toType(query3.getInt(columnIndexOrThrow12));
                        GameDifficulty difficulty = Converters.toDifficulty(query3.getInt(columnIndexOrThrow13));
                        ZonedDateTime date = Converters.toZonedDateTime(query3.isNull(columnIndexOrThrow14) ? null : Long.valueOf(query3.getLong(columnIndexOrThrow14)));
                        if (date == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
                        }
                        Duration time = Converters.toDuration(query3.getLong(columnIndexOrThrow15));
                        arrayList3.add(new Record(j3, type, difficulty, date, time));
                    }
                    return arrayList3;
                } finally {
                    query3.close();
                }
        }
    }

    /**
     * Release is left to garbage collection rather than done after call, so the statement is still
     * available if call runs more than once; each branch calls release the same way.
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
