package com.telvodex.libresudoku.core

import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.core.qqwing.Note
import com.telvodex.libresudoku.core.qqwing.SudokuSolver
import com.telvodex.libresudoku.core.qqwing.advanced_hint.AdvancedHint
import com.telvodex.libresudoku.core.qqwing.advanced_hint.AdvancedHintData
import com.telvodex.libresudoku.core.qqwing.advanced_hint.AdvancedHintTechnique
import com.telvodex.libresudoku.core.qqwing.advanced_hint.AdvancedHintTechnique.HiddenPairs
import com.telvodex.libresudoku.core.qqwing.advanced_hint.AdvancedHintTechnique.HiddenSingle
import com.telvodex.libresudoku.core.qqwing.advanced_hint.AdvancedHintTechnique.NakedPairs
import com.telvodex.libresudoku.core.qqwing.advanced_hint.AdvancedHintTechnique.NakedSingle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AdvancedHintTest {
    /**
     * Every technique, for tests that want any hint the board allows.
     */
    private val all = AdvancedHintTechnique.entries.toSet()

    /** An empty 9x9 board with the given (row, col, digit) entries. */
    private fun board(vararg given: Triple<Int, Int, Int>): List<List<Int>> {
        val cells = List(9) { MutableList(9) { 0 } }
        given.forEach { (r, c, d) -> cells[r][c] = d }
        return cells
    }

    /**
     * When no solution is passed, the board itself is given as the solved grid.
     */
    private fun hint(board: List<List<Int>>, enabled: Set<AdvancedHintTechnique>, solved: List<List<Int>> = board): AdvancedHintData? =
        AdvancedHint(GameType.Default9x9, board, solved, enabled).getEasiestHint()

    @Test
    fun singles() {
        // Solving an empty board yields a complete valid grid to cut gaps into.
        val solved = SudokuSolver(GameType.Default9x9).solve(board())!!
        // Blanks only cell (4, 4): four cells, a 0, then the last four cells of row index 4.
        val oneGap = solved.mapIndexed { r, row -> if (r == 4) row.take(4) + 0 + row.drop(5) else row }
        val naked = hint(oneGap, all, solved)!!
        assertEquals(NakedSingle, naked.technique)
        assertEquals(listOf(4 to 4), naked.targetCells)
        assertEquals(listOf(solved[4][4]), naked.digits)
        assertTrue(naked.placeValue)
        // The text counts rows and columns from 1, so index (4, 4) reads r5c5.
        assertEquals("Naked single: only ${solved[4][4]} fits in r5c5", naked.text)
        // A wrong entry counts as empty, so the hint still points at the cell.
        val wrong = oneGap.mapIndexed { r, row -> if (r == 4) row.take(4) + (solved[4][4] % 9 + 1) + row.drop(5) else row }
        // Adding 1 to the digit modulo 9 always changes it, e.g. 9 becomes 1 and 4 becomes 5.
        assertEquals(naked, hint(wrong, all, solved))
        // With only HiddenSingle enabled, the same lone gap is reported by that technique.
        assertEquals(HiddenSingle, hint(oneGap, setOf(HiddenSingle), solved)!!.technique)
        assertNull(hint(oneGap, emptySet(), solved))
        // Pair techniques find nothing on a board with a single gap.
        assertNull(hint(oneGap, setOf(NakedPairs, HiddenPairs), solved))

        // The 1s in rows 2, 3 and columns 2, 3 leave only r1c1 for a 1 in row 1 and box 1.
        val hidden = board(Triple(1, 3, 1), Triple(2, 6, 1), Triple(4, 1, 1), Triple(7, 2, 1))
        val single = hint(hidden, all)!!
        assertEquals(HiddenSingle, single.technique)
        assertEquals(listOf(0 to 0), single.targetCells)
        assertEquals(listOf(1), single.digits)
        // Without HiddenSingle there is no hint, so r1c1 has more than one candidate and is no
        // naked single.
        assertNull(hint(hidden, all - HiddenSingle))
    }

    /** Box 1 holds 3..9, leaving r1c1 and r1c2 with 1 and 2, which leave the rest of row 1. */
    private val pairGrid = board(
        Triple(0, 2, 3), Triple(1, 0, 4), Triple(1, 1, 5), Triple(1, 2, 6),
        Triple(2, 0, 7), Triple(2, 1, 8), Triple(2, 2, 9),
    )

    @Test
    fun nakedPairs() {
        val grid = pairGrid
        val pair = hint(grid, all)!!
        assertEquals(NakedPairs, pair.technique)
        // The two pair cells are the help cells. The targets are r1c4..r1c9, where 1 and 2 get
        // removed.
        assertEquals(listOf(0 to 0, 0 to 1), pair.helpCells)
        assertEquals((3..8).map { 0 to it }, pair.targetCells)
        assertEquals(listOf(1, 2), pair.digits)
        // false means the hint removes candidates rather than placing a digit.
        assertEquals(false, pair.placeValue)
        assertNull(hint(grid, all - NakedPairs))
    }

    @Test
    fun notesNarrowTheCandidates() {
        // The player took 1 and 2 out of the notes in the rest of row 1: the pair has nothing left to remove.
        val rest = (3..8).flatMap { c -> (3..9).map { Note(0, c, it) } }
        // The notes give each of r1c4..r1c9 only 3..9, i.e. 6 × 7 = 42 notes, so the pair removes
        // nothing.
        assertNull(AdvancedHint(GameType.Default9x9, pairGrid, pairGrid, setOf(NakedPairs), rest).getEasiestHint())
        // A note the board rules out (3, given in r1c3) is no candidate, so r1c4 keeps only 1.
        val single = AdvancedHint(GameType.Default9x9, pairGrid, pairGrid, all, listOf(Note(0, 3, 1), Note(0, 3, 3))).getEasiestHint()!!
        assertEquals(NakedSingle to listOf(0 to 3), single.technique to single.targetCells)
    }

    @Test
    fun hiddenPairs() {
        // 1 and 2 are kept out of row 1 except r1c1 and r1c2, which also have 3..9 as candidates.
        val grid = board(
            Triple(1, 3, 1), Triple(2, 4, 2), Triple(1, 6, 2), Triple(2, 7, 1), Triple(4, 2, 1), Triple(5, 2, 2),
        )
        val pair = hint(grid, all)!!
        assertEquals(HiddenPairs, pair.technique)
        assertEquals(listOf(0 to 0, 0 to 1), pair.targetCells)
        // The digits are the other candidates, 3..9, to be removed from the two pair cells.
        assertEquals((3..9).toList(), pair.digits)
        assertEquals(false, pair.placeValue)
        assertNull(hint(grid, all - HiddenPairs))
    }
}
