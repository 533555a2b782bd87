/*
 * Computes one solving hint for a board from plain candidate sets. The constructor works out the
 * cell values (with mistakes cleared), the unit lists and the candidates once. getEasiestHint then
 * tries the enabled techniques in enum order and returns the first result. Each finder scans the
 * units in order: rows, then columns, then boxes. All maps are keyed by 0-based (row, col) pairs,
 * and the cells in a result use the same form.
 */
package com.telvodex.libresudoku.core.qqwing.advanced_hint

import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.core.qqwing.Note
import com.telvodex.libresudoku.core.qqwing.boxOf

/**
 * Finds the next solving step on [board] by the [enabled] techniques. A cell's candidates are the
 * digits the board allows there, narrowed to the player's [notes] in that cell if it has any; a
 * value that differs from [solvedBoard] counts as an empty cell, so a mistake never leads a hint
 * astray (pass an empty list if the solution is unknown).
 */
class AdvancedHint(
    private val type: GameType,
    board: List<List<Int>>,
    solvedBoard: List<List<Int>>,
    private val enabled: Set<AdvancedHintTechnique>,
    notes: List<Note> = emptyList(),
) {
    private val size = type.size
    private val cells = (0 until size).flatMap { r -> (0 until size).map { c -> r to c } }

    /**
     * For example, a cell holding 4 where the solution has 7 reads as 0. With an empty
     * solvedBoard, every getOrNull gives 0, so the board values stand.
     */
    private val values: Map<Pair<Int, Int>, Int> = cells.associateWith { (r, c) ->
        val value = board[r][c]
        val solved = solvedBoard.getOrNull(r)?.getOrNull(c) ?: 0
        if (solved == 0 || solved == value) value else 0
    }

    /** Rows, columns and boxes, each with its name for the hint text. */
    private val units: List<Pair<String, List<Pair<Int, Int>>>> =
        (0 until size).map { r -> "row ${r + 1}" to cells.filter { it.first == r } } +
            (0 until size).map { c -> "column ${c + 1}" to cells.filter { it.second == c } } +
            (0 until size).map { b -> "box ${b + 1}" to cells.filter { type.boxOf(it.first, it.second) == b } }

    /**
     * Groups the notes by cell. A note on a filled cell has no effect, since filled cells get no
     * candidates.
     */
    private val noted: Map<Pair<Int, Int>, List<Int>> = notes.groupBy({ it.row to it.col }, { it.value })

    private val candidates: Map<Pair<Int, Int>, Set<Int>> = cells.associateWith { cell ->
        val allowed = if (values[cell] != 0) emptySet() else (1..size).toSet() - peers(cell).map { values.getValue(it) }.toSet()
        // Only cells with notes are narrowed. For example, allowed {2,5,8} and notes 5 and 9 give
        // {5}; a noted digit the board rules out is dropped by the intersection.
        noted[cell]?.let(allowed::intersect) ?: allowed
    }

    /** The step of the first enabled technique (in [AdvancedHintTechnique] order) that applies. */
    fun getEasiestHint(): AdvancedHintData? =
        AdvancedHintTechnique.entries.filter { it in enabled }.firstNotNullOfOrNull { technique ->
            when (technique) {
                AdvancedHintTechnique.NakedSingle -> nakedSingle()
                AdvancedHintTechnique.HiddenSingle -> hiddenSingle()
                AdvancedHintTechnique.NakedPairs -> nakedPairs()
                AdvancedHintTechnique.HiddenPairs -> hiddenPairs()
            }
        }

    /**
     * Every cell of the units that hold the cell, counted once, minus the cell itself; on 9x9 that
     * is 8 + 8 + 4 = 20 peers.
     */
    private fun peers(cell: Pair<Int, Int>): List<Pair<Int, Int>> =
        units.filter { cell in it.second }.flatMap { it.second }.distinct() - cell

    private fun name(cell: Pair<Int, Int>) = "r${cell.first + 1}c${cell.second + 1}"

    private fun nakedSingle(): AdvancedHintData? {
        // Scans row by row and takes the first cell with exactly one candidate.
        val cell = cells.firstOrNull { candidates.getValue(it).size == 1 } ?: return null
        val digit = candidates.getValue(cell).single()
        return AdvancedHintData(
            AdvancedHintTechnique.NakedSingle, "Naked single: only $digit fits in ${name(cell)}",
            listOf(cell), peers(cell).filter { values[it] != 0 }, listOf(digit), true,
        )
    }

    private fun hiddenSingle(): AdvancedHintData? {
        for ((unitName, unit) in units) {
            for (digit in 1..size) {
                // For example, if 7 is a candidate in only one cell of row 3, the hint places 7
                // there.
                val places = unit.filter { digit in candidates.getValue(it) }
                if (places.size != 1) continue
                return AdvancedHintData(
                    AdvancedHintTechnique.HiddenSingle,
                    "Hidden single: $digit can only go in ${name(places[0])} in $unitName",
                    places, unit - places[0], listOf(digit), true,
                )
            }
        }
        return null
    }

    private fun nakedPairs(): AdvancedHintData? {
        for ((unitName, unit) in units) {
            // Only cells with two candidates are considered, and a second cell is paired only if
            // its candidate set is equal to the first one's.
            val twos = unit.filter { candidates.getValue(it).size == 2 }
            for ((i, first) in twos.withIndex()) {
                val second = twos.drop(i + 1).firstOrNull { candidates[it] == candidates[first] } ?: continue
                val pair = candidates.getValue(first)
                // A hint needs something to remove, so a pair is skipped when no other cell in the
                // unit holds either digit.
                val targets = unit.filter { it != first && it != second && candidates.getValue(it).any { d -> d in pair } }
                if (targets.isEmpty()) continue
                val (a, b) = pair.sorted()
                return AdvancedHintData(
                    AdvancedHintTechnique.NakedPairs,
                    "Naked pair: ${name(first)} and ${name(second)} hold $a and $b, " +
                        "so remove them from the rest of $unitName",
                    targets, listOf(first, second), listOf(a, b), false,
                )
            }
        }
        return null
    }

    private fun hiddenPairs(): AdvancedHintData? {
        for ((unitName, unit) in units) {
            val places = (1..size).associateWith { d -> unit.filter { d in candidates.getValue(it) } }
            for (a in 1..size) for (b in a + 1..size) {
                // Both digits must have exactly the same two places in the unit.
                val pair = places.getValue(a)
                if (pair.size != 2 || pair != places.getValue(b)) continue
                val extra = pair.flatMap { candidates.getValue(it) }.toSet() - setOf(a, b)
                // Skipped when the two cells already hold only a and b, since nothing would be
                // removed.
                if (extra.isEmpty()) continue
                // The targets are the pair cells that still hold other digits, and extra lists
                // those digits for removal.
                return AdvancedHintData(
                    AdvancedHintTechnique.HiddenPairs,
                    "Hidden pair: $a and $b only fit in ${name(pair[0])} and ${name(pair[1])} in $unitName, " +
                        "so remove their other candidates",
                    pair.filter { candidates.getValue(it).size > 2 }, unit - pair.toSet(), extra.sorted(), false,
                )
            }
        }
        return null
    }
}
