package com.telvodex.libresudoku.ui.import_from_file

import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.core.qqwing.SudokuParser
import com.telvodex.libresudoku.core.qqwing.SudokuSolver

/** A puzzle read from a file: its [type], givens and solution in the [SudokuParser] board form. */
data class ParsedPuzzle(val type: GameType, val initial: String, val solved: String)

/** The puzzles of a file and how many non-blank lines were [skipped]. */
data class ParsedFile(val puzzles: List<ParsedPuzzle>, val skipped: Int)

/**
 * Reads plain puzzle files: one puzzle per line, '0' or '.' for an empty cell, 36, 81 or 144
 * characters for 6x6, 9x9 or 12x12 (10-12 written A-C). Lines that are no puzzle of these sizes, or
 * have no unique solution, are skipped; blank lines are ignored.
 */
object PuzzleFileParser {
    /**
     * Keyed by cell count, so 6x6 gives 36, 9x9 gives 81 and 12x12 gives 144, and a line's length
     * alone picks its type.
     */
    private val typesBySize = listOf(GameType.Default6x6, GameType.Default9x9, GameType.Default12x12)
        .associateBy { it.size * it.size }

    fun parse(text: String): ParsedFile {
        val lines = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
        val puzzles = lines.mapNotNull(::parseLine)
        // Every non-blank line either yields a puzzle or counts as skipped. For example, 10 lines
        // with 7 puzzles give skipped = 3.
        return ParsedFile(puzzles, lines.size - puzzles.size)
    }

    /** The puzzle on [line], or null if it is none or has no unique solution. */
    fun parseLine(line: String): ParsedPuzzle? {
        val type = typesBySize[line.length] ?: return null
        // A parse error rejects only this line instead of failing the whole file.
        val board = runCatching { SudokuParser.parseBoard(line, type) }.getOrNull() ?: return null
        val solver = SudokuSolver(type)
        // Both zero solutions and several solutions reject the line, so solve runs only on a board
        // known to be unique.
        if (solver.countSolutions(board) != 1) return null
        val solved = solver.solve(board) ?: return null
        return ParsedPuzzle(type, SudokuParser.boardToString(board), SudokuParser.boardToString(solved))
    }
}
