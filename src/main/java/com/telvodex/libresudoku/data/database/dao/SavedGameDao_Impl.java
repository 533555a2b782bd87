/*
 * Holds the database handle and the insert and update adapters, each built with this DAO and the
 * database. SavedGameCallable reads __db and these adapter fields directly to run its writes
 * inside a transaction.
 */
package com.telvodex.libresudoku.data.database.dao;

import com.telvodex.libresudoku.data.database.Converters;

import com.telvodex.libresudoku.data.database.AppDatabase_Impl;

public final class SavedGameDao_Impl {
    public final Converters __durationConverter;
    public final AppDatabase_Impl __db;
    public final InsertionAdapter __insertionAdapterOfSavedGame;
    public final UpdateAdapter __updateAdapterOfSavedGame;

    public SavedGameDao_Impl(AppDatabase_Impl __db) {
        __durationConverter = new Converters(8);
        this.__db = __db;
        this.__insertionAdapterOfSavedGame = new InsertionAdapter(this, __db, 3);
        new DeletionAdapter(__db, 4);
        this.__updateAdapterOfSavedGame = new UpdateAdapter(this, __db, 2);
    }
}
