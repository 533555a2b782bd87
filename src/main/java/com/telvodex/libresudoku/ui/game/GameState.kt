package com.telvodex.libresudoku.ui.game

import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.core.qqwing.Note
import com.telvodex.libresudoku.core.qqwing.boxOf
import com.telvodex.libresudoku.ui.components.board.Cell

/** How many mistakes lose a game when the mistakes limit is on. */
const val MISTAKES_LIMIT = 3

/**
 * The rules of one game, immutable: each move returns the next state (or this one when the move is
 * not allowed). Boards are rows of digits, 0 = empty. A digit that differs from [solved] counts a
 * mistake; undo brings back the board and notes before the last move, not the mistake count.
 */
data class GameState(
    val type: GameType,
    val initial: List<List<Int>>,
    val solved: List<List<Int>>,
    val board: List<List<Int>> = initial,
    val notes: List<Note> = emptyList(),
    val mistakes: Int = 0,
    private val history: List<Pair<List<List<Int>>, List<Note>>> = emptyList(),
) {
    /**
     * Only a board matching the solution in every cell counts as solved; a wrong digit anywhere
     * keeps the game going.
     */
    val isSolved get() = board == solved
    val canUndo get() = history.isNotEmpty()

    fun isGiven(row: Int, col: Int) = initial[row][col] != 0

    /** True when the mistakes limit is [limitOn] and has been reached. */
    fun isLost(limitOn: Boolean) = limitOn && mistakes >= MISTAKES_LIMIT

    /** Puts [digit] in the cell and clears its notes; with [autoEraseNotes] also the digit's notes in its row, column and box. */
    fun enter(row: Int, col: Int, digit: Int, autoEraseNotes: Boolean): GameState {
        // Re-entering the same digit returns this, so no undo step or mistake is added and the
        // view model skips saving.
        if (isGiven(row, col) || board[row][col] == digit) return this
        val notes = notes.filterNot { (it.row == row && it.col == col) || (autoEraseNotes && it.value == digit && sees(row, col, it.row, it.col)) }
        // Each wrong entry counts, so replacing one wrong digit with another counts twice. Undo
        // never lowers the count.
        return move(board.with(row, col, digit), notes).copy(mistakes = mistakes + if (digit != solved[row][col]) 1 else 0)
    }

    /** Empties the cell, or clears its notes if it is empty; givens and empty cells without notes stay as they are. */
    fun erase(row: Int, col: Int): GameState {
        val cellNotes = notes.filter { it.row == row && it.col == col }
        // Returning this for a no-op keeps an empty step out of the undo history.
        if (isGiven(row, col) || (board[row][col] == 0 && cellNotes.isEmpty())) return this
        return move(board.with(row, col, 0), notes - cellNotes.toSet())
    }

    /** Adds or removes the pencil mark [digit] in an empty cell. */
    fun toggleNote(row: Int, col: Int, digit: Int): GameState {
        // Notes can only go in empty cells.
        if (board[row][col] != 0) return this
        val note = Note(row, col, digit)
        return move(board, if (note in notes) notes - note else notes + note)
    }

    /** Places the solution's digit in the cell (no mistake). */
    fun hint(row: Int, col: Int): GameState {
        // Givens always match the solution, so a hint on a given, like one on a correct cell,
        // changes nothing.
        if (board[row][col] == solved[row][col]) return this
        return move(board.with(row, col, solved[row][col]), notes.filterNot { it.row == row && it.col == col })
    }

    fun undo(): GameState {
        // Restores the board and notes from the last step and drops that step; mistakes are kept.
        val (board, notes) = history.lastOrNull() ?: return this
        return copy(board = board, notes = notes, history = history.dropLast(1))
    }

    /** The cells shown as mistakes: [mode] 0 none, 1 digits that differ from the solution, 2 digits repeated in a row, column or box. */
    fun errors(mode: Int): Set<Cell> = cells().filter { (r, c) ->
        val value = board[r][c]
        value != 0 && when (mode) {
            1 -> value != solved[r][c]
            // Checks every other cell against this one, so a 9×9 board does up to 81 × 81
            // comparisons per call.
            2 -> cells().any { (r2, c2) -> (r2 != r || c2 != c) && board[r2][c2] == value && sees(r, c, r2, c2) }
            else -> false
        }
    }.toSet()

    /** How many of [digit] are still to be placed. */
    fun remaining(digit: Int) = type.size - board.sumOf { row -> row.count { it == digit } }

    /**
     * Pushes the board and notes as they were before the move, which is what undo restores.
     */
    private fun move(board: List<List<Int>>, notes: List<Note>) =
        copy(board = board, notes = notes, history = history + (this.board to this.notes))

    /**
     * True for the same row, column or box, and so also for a cell compared with itself.
     */
    private fun sees(r1: Int, c1: Int, r2: Int, c2: Int) = r1 == r2 || c1 == c2 || type.boxOf(r1, c1) == type.boxOf(r2, c2)

    private fun cells() = (0 until type.size).flatMap { r -> (0 until type.size).map { c -> r to c } }

    /**
     * Only the changed row is rebuilt; the other rows are reused as they are.
     */
    private fun List<List<Int>>.with(row: Int, col: Int, value: Int) =
        mapIndexed { r, cells -> if (r == row) cells.mapIndexed { c, v -> if (c == col) value else v } else cells }
}
