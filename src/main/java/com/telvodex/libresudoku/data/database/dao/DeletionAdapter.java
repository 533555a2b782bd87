/*
 * Deletes one row by primary key from whichever table the DAO picked. createQuery and bind switch
 * on the same id, so the statement's single placeholder always receives the key that matches its
 * table.
 */
package com.telvodex.libresudoku.data.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvodex.libresudoku.data.database.model.Folder;
import com.telvodex.libresudoku.data.database.model.Record;
import com.telvodex.libresudoku.data.database.model.SavedGame;
import com.telvodex.libresudoku.data.database.model.SudokuBoard;

/**
 * Deletion adapter shared by the DAOs; classId picks the entity: 1 board, 2 folder, 3 record,
 * else saved game. Each row is deleted by its key.
 */
public final class DeletionAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    private final int classId;

    public DeletionAdapter(RoomDatabase db, int classId) {
        super(db);
        this.classId = classId;
    }

    @Override
    protected String createQuery() {
        // Any id other than 1, 2 or 3, including 0, falls through to saved_game.
        switch (classId) {
            case 1:
                return "DELETE FROM `board` WHERE `uid` = ?";
            case 2:
                return "DELETE FROM `Folder` WHERE `uid` = ?";
            case 3:
                return "DELETE FROM `record` WHERE `board_uid` = ?";
            default:
                return "DELETE FROM `saved_game` WHERE `board_uid` = ?";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast must match the id's entity; passing a Folder to an adapter built with id 1
        // throws ClassCastException.
        switch (classId) {
            case 1:
                statement.bindLong(1, ((SudokuBoard) entity).getUid());
                break;
            case 2:
                statement.bindLong(1, ((Folder) entity).getUid());
                break;
            case 3:
                // record and saved_game rows are keyed by their board's uid, not by an id of their
                // own.
                statement.bindLong(1, ((Record) entity).getBoard_uid());
                break;
            default:
                statement.bindLong(1, ((SavedGame) entity).getUid());
                break;
        }
    }
}
