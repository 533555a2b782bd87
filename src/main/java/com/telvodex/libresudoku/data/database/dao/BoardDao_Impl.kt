package com.telvodex.libresudoku.data.database.dao

import com.telvodex.libresudoku.data.database.Converters

import com.telvodex.libresudoku.data.database.AppDatabase_Impl

/**
 * Holds the database and the three board adapters that the board callables run inside their own
 * transactions.
 */
class BoardDao_Impl(__db: AppDatabase_Impl) {
    /**
     * Selector 9: the difficulty converter (see Converters).
     */
    val __gameDifficultyConverter: Converters = Converters(9)

    val __db: AppDatabase_Impl

    val __insertionAdapterOfSudokuBoard: InsertionAdapter

    val __deletionAdapterOfSudokuBoard: DeletionAdapter

    val __updateAdapterOfSudokuBoard: UpdateAdapter

    init {
        this.__db = __db
        // The last argument selects the board statements within the shared adapter classes
        this.__insertionAdapterOfSudokuBoard = InsertionAdapter(this, __db, 0)
        this.__deletionAdapterOfSudokuBoard = DeletionAdapter(__db, 1)
        this.__updateAdapterOfSudokuBoard = UpdateAdapter(this, __db, 0)
    }
}
