/*
 * Runs one write against the folder table as a Callable, choosing the operation from $r8$classId,
 * which the constructor fixes along with the DAO and the Folder. Each branch opens a transaction
 * on the DAO's database and hands the folder to the DAO's insertion, deletion or update adapter.
 * It then marks the transaction successful and ends it in finally, so a failing adapter leaves
 * nothing committed.
 */
package com.telvodex.libresudoku.data.database.dao;

import androidx.room.RoomDatabase;

import com.telvodex.libresudoku.data.database.model.Folder;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class FolderCallable implements Callable {
    /**
     * Operation selector read by call; any value other than 0 and 1 falls through to the update
     * branch rather than failing.
     */
    public final /* synthetic */ int $r8$classId;
    public final FolderDao_Impl folderDao;
    public final Folder folder;

    public /* synthetic */ FolderCallable(FolderDao_Impl folderDao_Impl, Folder folder, int i) {
        this.$r8$classId = i;
        this.folderDao = folderDao_Impl;
        this.folder = folder;
    }

    // 0 inserts the folder, 1 deletes it, anything else updates it
    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.$r8$classId) {
            case 0:
                FolderDao_Impl folderDao_Impl = this.folderDao;
                RoomDatabase roomDatabase = folderDao_Impl.__db;
                roomDatabase.beginTransaction();
                try {
                    // The insert path alone returns a value, the new row id boxed as Long, so a
                    // caller of this branch can cast the Object result to Long.
                    Long valueOf = Long.valueOf(folderDao_Impl.__insertionAdapterOfFolder.insertAndReturnId(this.folder));
                    // Reached only after the adapter returns; if it throws, endTransaction in
                    // finally rolls the write back and the exception leaves call unchanged.
                    roomDatabase.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    roomDatabase.endTransaction();
                }
            case 1:
                FolderDao_Impl folderDao_Impl2 = this.folderDao;
                RoomDatabase roomDatabase2 = folderDao_Impl2.__db;
                roomDatabase2.beginTransaction();
                try {
                    folderDao_Impl2.__deletionAdapterOfFolder.handle(this.folder);
                    roomDatabase2.setTransactionSuccessful();
                    // Delete returns Unit.INSTANCE instead of null, the value a Kotlin caller
                    // expecting Unit receives; the update branch does the same.
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
            default:
                FolderDao_Impl folderDao_Impl3 = this.folderDao;
                RoomDatabase roomDatabase3 = folderDao_Impl3.__db;
                roomDatabase3.beginTransaction();
                try {
                    folderDao_Impl3.__updateAdapterOfFolder.handle(this.folder);
                    roomDatabase3.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase3.endTransaction();
                }
        }
    }
}
