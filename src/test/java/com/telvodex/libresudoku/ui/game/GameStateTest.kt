/*
 * Checks GameState, the immutable 6x6 game model, whose operations return a new state or the same
 * instance when they change nothing. Entries are checked against the solution for mistakes and the
 * loss limit. Erase and undo never touch givens or the mistake count. Notes toggle in empty cells
 * and are pruned when digits are placed. A state counts as solved once every cell matches the
 * solution. The shared fixture is a full solution with three cells emptied.
 */
package com.telvodex.libresudoku.ui.game

import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.core.qqwing.Note
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class GameStateTest {
    private val solved = listOf(
        listOf(1, 2, 3, 4, 5, 6), listOf(4, 5, 6, 1, 2, 3), listOf(2, 3, 1, 5, 6, 4),
        listOf(5, 6, 4, 2, 3, 1), listOf(3, 1, 2, 6, 4, 5), listOf(6, 4, 5, 3, 1, 2),
    )
    private val empty = setOf(0 to 0, 0 to 1, 5 to 5)
    /**
     * Givens come from the solution with the three empty cells set to 0.
     */
    private val game = GameState(
        GameType.Default6x6,
        solved.mapIndexed { r, row -> row.mapIndexed { c, v -> if (r to c in empty) 0 else v } },
        solved,
    )

    @Test
    fun mistakesAreCountedAgainstTheSolutionUpToTheLimit() {
        // 3 is wrong at (0,0), whose solution is 1.
        val wrong = game.enter(0, 0, 3, autoEraseNotes = false)
        assertEquals(1, wrong.mistakes)
        // With argument 1 only the wrong cell is flagged. With 2 the cells that clash with it are
        // added: (0,2) holds 3 in the same row and (4,0) holds 3 in the same column. With 0
        // nothing is flagged.
        assertEquals(setOf(0 to 0), wrong.errors(1))
        assertEquals(setOf(0 to 0, 0 to 2, 4 to 0), wrong.errors(2))
        assertEquals(emptySet<Any>(), wrong.errors(0))
        // Entering the same value again returns the same state and adds no second mistake.
        assertSame(wrong, wrong.enter(0, 0, 3, autoEraseNotes = false))
        // (0,2) is a given, so writing into it changes nothing.
        assertSame(game, game.enter(0, 2, 1, autoEraseNotes = false))
        val right = game.enter(0, 0, 1, autoEraseNotes = false)
        assertEquals(0, right.mistakes)
        // 1 still has one missing cell, (0,0), until the correct entry fills it.
        assertEquals(1, game.remaining(1))
        assertEquals(0, right.remaining(1))
        // Two more wrong entries, 4 at (0,0) and 5 at (0,1), make three mistakes, which is a loss
        // only while the limit is on.
        val three = wrong.enter(0, 0, 4, false).enter(0, 1, 5, false)
        assertTrue(three.isLost(limitOn = true))
        assertFalse(three.isLost(limitOn = false))
        assertFalse(wrong.isLost(limitOn = true))
    }

    @Test
    fun eraseAndUndoNeverChangeGivensOrMistakes() {
        // Erasing an empty cell or a given, and undoing with no history, each return the same
        // instance.
        assertSame(game, game.erase(0, 0))
        assertSame(game, game.erase(0, 2))
        assertSame(game, game.undo())
        val wrong = game.enter(0, 0, 3, false)
        assertEquals(game.board, wrong.erase(0, 0).board)
        val undone = wrong.undo()
        assertEquals(game.board, undone.board)
        // Undo restores the board but keeps the mistake, and with the only move undone nothing is
        // left to undo.
        assertEquals(1, undone.mistakes)
        assertFalse(undone.canUndo)
        // An erase is itself undoable, bringing the wrong 3 back.
        assertEquals(wrong.board, wrong.erase(0, 0).undo().board)
    }

    @Test
    fun notesToggleInEmptyCellsAndArePrunedByPlacedDigits() {
        // Four notes across three empty cells, listed in the order they were added.
        val noted = game.toggleNote(0, 0, 1).toggleNote(0, 0, 2).toggleNote(0, 1, 1).toggleNote(5, 5, 2)
        assertEquals(listOf(Note(0, 0, 1), Note(0, 0, 2), Note(0, 1, 1), Note(5, 5, 2)), noted.notes)
        // Toggling an existing note removes just that note.
        assertEquals(listOf(Note(0, 0, 2), Note(0, 1, 1), Note(5, 5, 2)), noted.toggleNote(0, 0, 1).notes)
        // Notes cannot be put in a given cell.
        assertSame(game, game.toggleNote(0, 2, 1))
        // Placing 2 in (0,1) clears that cell's notes and, with auto erase, the 2s its row, column and box see.
        assertEquals(listOf(Note(0, 0, 1), Note(5, 5, 2)), noted.enter(0, 1, 2, autoEraseNotes = true).notes)
        // Without auto erase, only the filled cell's own note goes.
        assertEquals(listOf(Note(0, 0, 1), Note(0, 0, 2), Note(5, 5, 2)), noted.enter(0, 1, 2, autoEraseNotes = false).notes)
        // Erasing an empty cell clears its notes.
        assertEquals(listOf(Note(0, 1, 1), Note(5, 5, 2)), noted.erase(0, 0).notes)
        // Undo brings back the notes that auto erase removed.
        assertEquals(noted.notes, noted.enter(0, 1, 2, true).undo().notes)
    }

    @Test
    fun theBoardIsSolvedWhenEveryCellMatchesTheSolution() {
        // hint writes the solution digit, here 2 at (0,1), so only (5,5) is left empty.
        val almost = game.enter(0, 0, 1, false).hint(0, 1)
        assertFalse(almost.isSolved)
        // A hint on a filled cell changes nothing.
        assertSame(almost, almost.hint(0, 1))
        assertTrue(almost.hint(5, 5).isSolved)
        // Filling the last cell with a wrong digit does not count as solved.
        assertFalse(almost.enter(5, 5, 1, false).isSolved)
    }
}
