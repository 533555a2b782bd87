/*
 * Checks the puzzle core without Android: SudokuGenerator output for every GameType,
 * SudokuSolver's solution counting, and SudokuParser's text forms for boards, notes and cages.
 * isValidSolution is an independent check built from GameType's size and section dimensions, so
 * generator results are not judged by the solver alone. Every generator run uses a seeded Random,
 * so each puzzle is the same on every run.
 */
package com.telvodex.libresudoku.core

import com.telvodex.libresudoku.core.qqwing.Cage
import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.core.qqwing.Note
import com.telvodex.libresudoku.core.qqwing.SudokuGenerator
import com.telvodex.libresudoku.core.qqwing.SudokuParser
import com.telvodex.libresudoku.core.qqwing.SudokuSolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.random.Random

class SudokuCoreTest {
    private fun isValidSolution(type: GameType, grid: List<List<Int>>): Boolean {
        val n = type.size
        val digits = (1..n).toSet()
        // Boxes are numbered row by row, n / sectionWidth boxes to a band. For 6x6 with 3-wide,
        // 2-high sections, box 3 starts at row 3 / 2 * 2 = 2 and column 3 % 2 * 3 = 3. Cell it
        // then lies it / 3 rows down and it % 3 columns across.
        val boxes = (0 until n).map { b ->
            val r0 = b / (n / type.sectionWidth) * type.sectionHeight
            val c0 = b % (n / type.sectionWidth) * type.sectionWidth
            (0 until n).map { grid[r0 + it / type.sectionWidth][c0 + it % type.sectionWidth] }
        }
        // Each group has n cells, so its set equals 1..n only when no digit repeats or is missing.
        return grid.all { it.toSet() == digits } &&
            (0 until n).all { c -> grid.map { it[c] }.toSet() == digits } &&
            boxes.all { it.toSet() == digits }
    }

    @Test
    fun generatedPuzzlesHaveOneSolutionFittingGivensAndCages() {
        val difficulties = listOf(GameDifficulty.Easy, GameDifficulty.Moderate, GameDifficulty.Hard, GameDifficulty.Challenge)
        // The type's index both cycles the difficulty and seeds Random, so each type gets one
        // fixed puzzle.
        for ((i, type) in GameType.entries.withIndex()) {
            val puzzle = SudokuGenerator(type, difficulties[i % 4], Random(i)).generate()
            val solver = SudokuSolver(type)
            assertTrue(isValidSolution(type, puzzle.solved))
            // Exactly one solution, and the solver must reach the same grid the generator reports.
            assertEquals(1, solver.countSolutions(puzzle.initial))
            assertEquals(puzzle.solved, solver.solve(puzzle.initial))
            val cages = puzzle.cages
            if (!type.isKiller) {
                assertNull(cages)
                continue
            }
            // The cages together must cover all n² cells: the first check counts distinct cells,
            // and the second catches any cell listed twice.
            val cells = cages!!.flatMap { it.cells }
            assertEquals(type.size * type.size, cells.toSet().size)
            assertEquals(cells.size, cells.toSet().size)
            // Each cage's sum matches its solved digits, and no digit repeats inside a cage.
            cages.forEach { cage ->
                val values = cage.cells.map { (r, c) -> puzzle.solved[r][c] }
                assertEquals(cage.sum, values.sum())
                assertEquals(values.size, values.toSet().size)
            }
        }
    }

    @Test
    fun harderPuzzlesHaveFewerGivens() {
        // The same seed for both difficulties; givens are the non-zero cells.
        val givens = listOf(GameDifficulty.Easy, GameDifficulty.Challenge).map { difficulty ->
            SudokuGenerator(GameType.Default9x9, difficulty, Random(7)).generate().initial.flatten().count { it != 0 }
        }
        assertTrue("$givens", givens[0] > givens[1])
    }

    @Test
    fun solverTellsNoneOneAndSeveralApart() {
        val solver = SudokuSolver(GameType.Default9x9)
        val empty = List(9) { List(9) { 0 } }
        // An empty grid has far more than two solutions, so a count of 2 shows that counting stops
        // at the second solution when no limit is passed.
        assertEquals(2, solver.countSolutions(empty))
        assertTrue(isValidSolution(GameType.Default9x9, solver.solve(empty)!!))
        val puzzle = SudokuGenerator(GameType.Default9x9, GameDifficulty.Hard, Random(3)).generate()
        // Even when counting is allowed to run to 5, the generated puzzle has exactly one
        // solution.
        assertEquals(1, solver.countSolutions(puzzle.initial, limit = 5))
        // r1 holds 1..8, so r1c9 must be 9, but r2c9 is 9 already: no clash, yet no solution.
        val stuck = empty.mapIndexed { r, row -> if (r == 0) (1..8).toList() + 0 else row }
            .mapIndexed { r, row -> if (r == 1) row.dropLast(1) + 9 else row }
        assertEquals(0, solver.countSolutions(stuck))
        assertNull(solver.solve(stuck))
        // Two 5s in row 1 already break the rules, so the count is 0.
        val clash = empty.mapIndexed { r, row -> if (r == 0) listOf(5, 5) + row.drop(2) else row }
        assertEquals(0, solver.countSolutions(clash))
    }

    @Test
    fun stringFormsRoundTrip() {
        val type = GameType.Default12x12
        // The pattern repeats 13 characters; row 1 is the first 12, "0123456789AB", which parses
        // to 0..11.
        val text = "0123456789ABC".repeat(12).take(144)
        val board = SudokuParser.parseBoard(text, type)
        assertEquals(listOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11), board[0])
        assertEquals(text, SudokuParser.boardToString(board))
        // Dots parse as empty cells and are written back as 0.
        val dotted = SudokuParser.parseBoard(".".repeat(36), GameType.Default6x6)
        assertEquals("0".repeat(36), SudokuParser.boardToString(dotted))
        // A short string, a digit above 9 on a 9x9 board (A is 10), and a character that is not a
        // digit are each rejected.
        assertThrows(IllegalArgumentException::class.java) { SudokuParser.parseBoard("0".repeat(80), GameType.Default9x9) }
        assertThrows(IllegalArgumentException::class.java) { SudokuParser.parseBoard("A" + "0".repeat(80), GameType.Default9x9) }
        assertThrows(IllegalArgumentException::class.java) { SudokuParser.parseBoard("x" + "0".repeat(80), GameType.Default9x9) }

        // Includes r12c12 with 12, the edge of a 12x12 board.
        val notes = listOf(Note(0, 0, 1), Note(8, 7, 9), Note(11, 11, 12))
        assertEquals(notes, SudokuParser.parseNotes(SudokuParser.notesToString(notes)))
        assertEquals(emptyList<Note>(), SudokuParser.parseNotes(""))
        val cages = listOf(Cage(10, listOf(0 to 0, 0 to 1)), Cage(3, listOf(1 to 0)))
        // Cages are separated by ";", each written as sum:cells, with cells as "row,col" separated
        // by spaces.
        assertEquals("10:0,0 0,1;3:1,0", SudokuParser.cagesToString(cages))
        assertEquals(cages, SudokuParser.parseCages(SudokuParser.cagesToString(cages)))
        // An empty string parses to no cages, just as it gives no notes.
        assertEquals(emptyList<Cage>(), SudokuParser.parseCages(""))
    }
}
