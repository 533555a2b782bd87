/*
 * Runs one write of a single SudokuBoard through the board adapters held by the DAO, inside a
 * database transaction. Each branch begins a transaction on dao.__db, runs its adapter, marks the
 * transaction successful and ends it in finally.
 */
package com.telvodex.libresudoku.data.database.dao

import com.telvodex.libresudoku.data.database.model.SudokuBoard

import java.util.concurrent.Callable

// classId 0 inserts the board, 1 deletes it, otherwise updates it.
class BoardCallable(
    val dao: BoardDao_Impl,
    val board: SudokuBoard,
    val classId: Int,
) : Callable<Any?> {
    /**
     * Returns the new row id as a Long for an insert and Unit otherwise; an exception from an
     * adapter propagates once the transaction has ended.
     */
    override fun call(): Any? {
        when (classId) {
            0 -> {
                // If the adapter throws, setTransactionSuccessful is skipped, so ending the
                // transaction in finally rolls the write back instead of committing it.
                dao.__db.beginTransaction()
                try {
                    val _result: Long =
                        dao.__insertionAdapterOfSudokuBoard.insertAndReturnId(board)
                    dao.__db.setTransactionSuccessful()
                    return _result
                } finally {
                    dao.__db.internalEndTransaction()
                }
            }

            1 -> {
                dao.__db.beginTransaction()
                try {
                    dao.__deletionAdapterOfSudokuBoard.handle(board)
                    dao.__db.setTransactionSuccessful()
                    return Unit
                } finally {
                    dao.__db.internalEndTransaction()
                }
            }

            else -> {
                dao.__db.beginTransaction()
                try {
                    dao.__updateAdapterOfSudokuBoard.handle(board)
                    dao.__db.setTransactionSuccessful()
                    return Unit
                } finally {
                    dao.__db.internalEndTransaction()
                }
            }
        }
    }
}
