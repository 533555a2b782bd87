/*
 * Runs one write for a saved game inside a database transaction. The constructor fixes the DAO,
 * the game and a selector. call then either inserts the game and returns its new row id (selector
 * 0), or updates the stored row and returns Kotlin's Unit (any other selector).
 */
package com.telvodex.libresudoku.data.database.dao;

import androidx.room.RoomDatabase;

import com.telvodex.libresudoku.data.database.model.SavedGame;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SavedGameCallable implements Callable {
    public final int classId;
    public final SavedGameDao_Impl dao;
    public final SavedGame savedGame;

    public SavedGameCallable(SavedGameDao_Impl dao_Impl, SavedGame currentGame, int i) {
        this.classId = i;
        this.dao = dao_Impl;
        this.savedGame = currentGame;
    }

    @Override
    public final Object call() {
        SavedGameDao_Impl dao_Impl = dao;
        int id = classId;
        Object ret = savedGame;
        // Only 0 picks the insert; every other selector value, including negatives, takes the
        // update branch.
        switch (id) {
            case 0: {
                // Insert the game and return its row id
                RoomDatabase roomDatabase = dao_Impl.__db;
                roomDatabase.beginTransaction();
                try {
                    Long l = dao_Impl.__insertionAdapterOfSavedGame.insertAndReturnId((SavedGame) ret);
                    // Success is marked only after the write succeeds, so an exception skips this
                    // line and the endTransaction in finally rolls the write back.
                    roomDatabase.setTransactionSuccessful();
                    return l;
                } finally {
                    roomDatabase.endTransaction();
                }
            }

            default: {
                // Update the game
                RoomDatabase roomDatabase = dao_Impl.__db;
                roomDatabase.beginTransaction();
                try {
                    dao_Impl.__updateAdapterOfSavedGame.handle((SavedGame) ret);
                    roomDatabase.setTransactionSuccessful();
                    // An update yields no value, so the Kotlin Unit singleton stands in as the
                    // Callable's result.
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }
    }
}
