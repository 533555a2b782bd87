package com.telvodex.libresudoku.core.qqwing

/** A pencil mark: [value] noted in the cell at [row], [col] (both 0-based). */
data class Note(val row: Int, val col: Int, val value: Int)

/** A killer cage: the digits in [cells] (row, col; 0-based) add up to [sum]. */
data class Cage(val sum: Int, val cells: List<Pair<Int, Int>>)

/**
 * The one text form of boards, notes and killer cages shared by the database, import and backup.
 *
 * - Board: one character per cell, row by row, `size * size` characters. `'0'` is an empty cell,
 *   `'1'..'9'` are 1..9 and `'A'`, `'B'`, `'C'` are 10, 11, 12. When parsing, `'.'` is also empty
 *   and letters may be lower case.
 * - Notes: `"row,col,digit"` entries joined by `';'`, rows and columns 0-based, e.g. `"0,3,5;8,8,12"`.
 *   The empty string means no notes.
 * - Cages: `"sum:row,col row,col ..."` entries joined by `';'`, cells 0-based and separated by one
 *   space, e.g. `"10:0,0 0,1;3:1,0"`. The empty string means no cages.
 */
object SudokuParser {
    /**
     * A character's index here is its cell value, so '0' is empty and 'A' is 10. Parsing looks
     * characters up upper-cased.
     */
    private const val DIGITS = "0123456789ABC"

    /**
     * Throws IllegalArgumentException if the length is not size * size or a character is outside
     * 0..size, e.g. 'A' on a 9x9 board.
     */
    fun parseBoard(board: String, type: GameType): List<List<Int>> {
        require(board.length == type.size * type.size) {
            "Board has ${board.length} characters, expected ${type.size * type.size}"
        }
        return board.chunked(type.size).map { row ->
            row.map { char ->
                val value = if (char == '.') 0 else DIGITS.indexOf(char.uppercaseChar())
                require(value in 0..type.size) { "Invalid character '$char' for $type" }
                value
            }
        }
    }

    /**
     * Any value 0..12 is written whatever the board size, and row lengths are not checked.
     */
    fun boardToString(board: List<List<Int>>): String = buildString {
        board.forEach { row ->
            row.forEach { value ->
                require(value in DIGITS.indices) { "Invalid cell value $value" }
                append(DIGITS[value])
            }
        }
    }

    fun parseNotes(notes: String): List<Note> {
        // Blank input, spaces only included, means no notes.
        if (notes.isBlank()) return emptyList()
        return notes.split(';').map { entry ->
            val parts = entry.split(',').map { it.trim().toIntOrNull() }
            // Only wrong counts, non-numbers and negatives are rejected; rows, columns and digits
            // are not bounded by a board size here.
            require(parts.size == 3 && parts.all { it != null && it >= 0 }) { "Invalid note '$entry'" }
            Note(parts[0]!!, parts[1]!!, parts[2]!!)
        }
    }

    fun notesToString(notes: List<Note>): String =
        notes.joinToString(";") { "${it.row},${it.col},${it.value}" }

    fun parseCages(cages: String): List<Cage> {
        if (cages.isBlank()) return emptyList()
        return cages.split(';').map { entry ->
            val sum = entry.substringBefore(':', "").trim().toIntOrNull()
            val cells = entry.substringAfter(':', "").trim().split(' ').map { cell ->
                val rc = cell.split(',').map { it.toIntOrNull() }
                require(rc.size == 2 && rc.all { it != null && it >= 0 }) { "Invalid cage '$entry'" }
                rc[0]!! to rc[1]!!
            }
            require(sum != null) { "Invalid cage '$entry'" }
            Cage(sum, cells)
        }
    }

    /**
     * This is the inverse of parseCages. A cage with no cells gives "sum:", which parseCages
     * rejects.
     */
    fun cagesToString(cages: List<Cage>): String = cages.joinToString(";") { cage ->
        "${cage.sum}:" + cage.cells.joinToString(" ") { "${it.first},${it.second}" }
    }
}
