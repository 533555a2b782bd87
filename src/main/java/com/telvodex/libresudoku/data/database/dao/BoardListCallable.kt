/*
 * Runs a batch insert or delete of SudokuBoards through the DAO's board adapters, with the whole
 * batch in one transaction, so either every row changes or, if an adapter call throws, none do.
 */
package com.telvodex.libresudoku.data.database.dao

import com.telvodex.libresudoku.data.database.model.SudokuBoard

import java.util.concurrent.Callable

// classId 0 inserts the boards, otherwise deletes them.
class BoardListCallable(
    val dao: BoardDao_Impl,
    val boards: List<SudokuBoard>,
    val classId: Int,
) : Callable<Any?> {
    override fun call(): Any? {
        when (classId) {
            0 -> {
                dao.__db.beginTransaction()
                try {
                    // insertAndReturnIdsList gives back the new row ids as a list, one per board
                    // in input order.
                    val _result =
                        dao.__insertionAdapterOfSudokuBoard.insertAndReturnIdsList(boards)
                    dao.__db.setTransactionSuccessful()
                    return _result
                } finally {
                    dao.__db.internalEndTransaction()
                }
            }

            else -> {
                dao.__db.beginTransaction()
                try {
                    // The deletion count is dropped and Unit is returned.
                    dao.__deletionAdapterOfSudokuBoard.handleMultiple(boards)
                    dao.__db.setTransactionSuccessful()
                    return Unit
                } finally {
                    dao.__db.internalEndTransaction()
                }
            }
        }
    }
}
