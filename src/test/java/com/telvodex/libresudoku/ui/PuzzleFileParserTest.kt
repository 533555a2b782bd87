/*
 * Checks that PuzzleFileParser reads one puzzle per line for 6x6, 9x9 and 12x12 grids, telling the
 * size apart by line length. It accepts surrounding spaces, "." as an empty mark and lowercase
 * input, computes each solution, and counts rejected lines as skipped.
 */
package com.telvodex.libresudoku.ui

import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.core.qqwing.SudokuGenerator
import com.telvodex.libresudoku.core.qqwing.SudokuParser
import com.telvodex.libresudoku.ui.import_from_file.PuzzleFileParser
import org.junit.Assert.assertEquals
import org.junit.Test

class PuzzleFileParserTest {
    /**
     * Returns the generated givens and solution as strings in the form the parser reads.
     */
    private fun puzzle(type: GameType) = SudokuGenerator(type, GameDifficulty.Easy).generate()
        .let { SudokuParser.boardToString(it.initial) to SudokuParser.boardToString(it.solved) }

    @Test
    fun readsEachSizeAndEmptyMarkAndSkipsBrokenLines() {
        val (six, sixSolved) = puzzle(GameType.Default6x6)
        val (nine, nineSolved) = puzzle(GameType.Default9x9)
        val (twelve, twelveSolved) = puzzle(GameType.Default12x12)
        // Two 1s at the start of the first row, a clash the parser must reject.
        val clash = "11" + nine.drop(2)
        // The items are: padded 6x6, 9x9 with dots, a blank line, lowercase 12x12, plain 9x9, a
        // line one cell short, an "x" mark, an "A" mark, the clash, and an all-empty grid.
        val text = listOf(
            "  $six  ", nine.replace('0', '.'), "", twelve.lowercase(), nine,
            nine.dropLast(1), nine.replaceFirst('0', 'x'), nine.replaceFirst('0', 'A'), clash, "0".repeat(81),
        ).joinToString("\n")

        val read = PuzzleFileParser.parse(text)

        // Five lines are rejected: short, "x", "A", the clash and the all-zero grid. The blank
        // line is neither read nor counted as skipped.
        assertEquals(5, read.skipped)
        assertEquals(
            listOf(GameType.Default6x6 to six, GameType.Default9x9 to nine, GameType.Default12x12 to twelve, GameType.Default9x9 to nine),
            read.puzzles.map { it.type to it.initial },
        )
        // Solutions computed by the parser match the generator's.
        assertEquals(listOf(sixSolved, nineSolved, twelveSolved, nineSolved), read.puzzles.map { it.solved })
    }
}
