package com.telvodex.libresudoku.domain.usecase.board

import com.telvodex.libresudoku.data.database.model.SudokuBoard
import com.telvodex.libresudoku.domain.repository.BoardRepository

/**
 * The board use cases in one class; [classId] tells which one an instance is:
 * 0 get a board by uid, 1 delete a board, 2 delete a list of boards, 3 the boards of a folder
 * (flow), 4 the boards of a folder with their saved games (flow), 5 all boards (flow),
 * 6 insert a board (returns its uid), 7 update a board.
 */
class GetBoardUseCase(
    private val boardRepository: BoardRepository,
    private val classId: Int,
) {
    /** Runs this instance's use case; [arg] is its argument (a uid, a board or a list of boards). */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(arg: Any? = null): Any? = when (classId) {
        // The caller casts the result: a board or null for 0, a flow for 3 to 5, the new uid for
        // 6, and Unit for 1, 2 and 7. A wrong arg type throws ClassCastException.
        0 -> boardRepository.get(arg as Long)
        1 -> boardRepository.delete(arg as SudokuBoard)
        // The list cast is unchecked, so only the list itself is checked here, not its elements.
        2 -> boardRepository.delete(arg as List<SudokuBoard>)
        3 -> boardRepository.getAllInFolder(arg as Long)
        4 -> boardRepository.getInFolderWithSaved(arg as Long)
        5 -> boardRepository.getAll()
        // Any classId other than 0 to 6 goes to update below.
        6 -> boardRepository.insert(arg as SudokuBoard)
        else -> boardRepository.update(arg as SudokuBoard)
    }
}
