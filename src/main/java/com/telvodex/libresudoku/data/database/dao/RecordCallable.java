/*
 * Runs one write against the record table inside a Room transaction. call picks the DAO's
 * insertion or deletion adapter by $r8$classId, passes it the Record, commits on success and ends
 * the transaction in finally.
 */
package com.telvodex.libresudoku.data.database.dao;

import androidx.room.RoomDatabase;

import com.telvodex.libresudoku.data.database.model.Record;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class RecordCallable implements Callable {
    public final /* synthetic */ int $r8$classId;
    public final Record record;
    public final RecordDao_Impl recordDao;

    public /* synthetic */ RecordCallable(RecordDao_Impl recordDao_Impl, Record record, int i) {
        this.$r8$classId = i;
        this.recordDao = recordDao_Impl;
        this.record = record;
    }

    // 0 inserts the record, anything else deletes it
    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.$r8$classId) {
            case 0:
                RecordDao_Impl recordDao_Impl = this.recordDao;
                RoomDatabase roomDatabase = recordDao_Impl.__db;
                roomDatabase.beginTransaction();
                try {
                    // Unlike the folder insert path, any row id is discarded here and the callable
                    // yields Unit.
                    recordDao_Impl.__insertionAdapterOfRecord.insert(this.record);
                    // Reached only if the adapter did not throw; otherwise endTransaction rolls
                    // back and the exception propagates out of call.
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                RecordDao_Impl recordDao_Impl2 = this.recordDao;
                RoomDatabase roomDatabase2 = recordDao_Impl2.__db;
                roomDatabase2.beginTransaction();
                try {
                    // Every classId other than 0 lands here, so an unexpected value deletes the
                    // record rather than failing.
                    recordDao_Impl2.__deletionAdapterOfRecord.handle(this.record);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }
}
