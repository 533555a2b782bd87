/*
 * Bundles the database with the record insertion and deletion adapters that RecordCallable drives;
 * RecordQueryCallable uses only __db.
 */
package com.telvodex.libresudoku.data.database.dao;

import com.telvodex.libresudoku.data.database.Converters;

import com.telvodex.libresudoku.data.database.AppDatabase_Impl;

public final class RecordDao_Impl {
    public final AppDatabase_Impl __db;
    public final InsertionAdapter __insertionAdapterOfRecord;
    public final DeletionAdapter __deletionAdapterOfRecord;
    public final Converters __gameTypeConverter = new Converters(10);

    public RecordDao_Impl(AppDatabase_Impl appDatabase) {
        this.__db = appDatabase;
        // Only the insertion adapter is given this DAO; the deletion adapter gets just the
        // database.
        this.__insertionAdapterOfRecord = new InsertionAdapter(this, appDatabase, 2);
        this.__deletionAdapterOfRecord = new DeletionAdapter(appDatabase, 3);
    }
}
