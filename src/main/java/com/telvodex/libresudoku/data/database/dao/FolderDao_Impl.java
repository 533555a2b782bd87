/*
 * Holds the database handle and the folder write adapters that FolderCallable drives, while
 * FolderQueryCallable reads only __db from it.
 */
package com.telvodex.libresudoku.data.database.dao;

import com.telvodex.libresudoku.data.database.Converters;

import com.telvodex.libresudoku.data.database.AppDatabase_Impl;

public final class FolderDao_Impl {
    public final AppDatabase_Impl __db;
    public final InsertionAdapter __insertionAdapterOfFolder;
    public final DeletionAdapter __deletionAdapterOfFolder;
    public final UpdateAdapter __updateAdapterOfFolder;
    public final Converters __zonedDateTimeConverter = new Converters(11);

    public FolderDao_Impl(AppDatabase_Impl appDatabase) {
        this.__db = appDatabase;
        // The insertion and update adapters receive this DAO as well as the database, while the
        // deletion adapter is given only the database.
        this.__insertionAdapterOfFolder = new InsertionAdapter(this, appDatabase, 1);
        this.__deletionAdapterOfFolder = new DeletionAdapter(appDatabase, 2);
        this.__updateAdapterOfFolder = new UpdateAdapter(this, appDatabase, 1);
    }
}
