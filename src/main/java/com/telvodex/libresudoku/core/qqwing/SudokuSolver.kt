package com.telvodex.libresudoku.core.qqwing

import kotlin.random.Random

/** Index (0-based, row by row) of the box that holds the cell at [row], [col]. */
internal fun GameType.boxOf(row: Int, col: Int): Int =
    row / sectionHeight * (size / sectionWidth) + col / sectionWidth

/**
 * Backtracking solver for grids of [type] (0 = empty cell). It always fills the empty cell with the
 * fewest candidates first. Killer cages are not used: generated puzzles are unique by their givens.
 */
class SudokuSolver(private val type: GameType) {
    private val size = type.size

    /** Number of solutions of [board], counting stops at [limit]; 0 if the givens clash. */
    fun countSolutions(board: List<List<Int>>, limit: Int = 2): Int = search(toGrid(board), limit, null, null)

    /** The solution of [board] (the first one found if there are several), or null if it has none. */
    fun solve(board: List<List<Int>>): List<List<Int>>? {
        val found = IntArray(size * size)
        // With limit 1 the search stops at the first solution, so a board with several solutions
        // still returns one.
        return if (search(toGrid(board), 1, null, found) == 1) toBoard(found) else null
    }

    /** A random full grid, used by the generator. */
    internal fun randomSolution(random: Random): List<List<Int>> {
        val found = IntArray(size * size)
        // An empty grid always has a solution; shuffled digit order makes the first one found
        // random.
        search(IntArray(size * size), 1, random, found)
        return toBoard(found)
    }

    private fun toGrid(board: List<List<Int>>): IntArray {
        // Throws IllegalArgumentException for wrong dimensions or a value outside 0..size.
        require(board.size == size && board.all { it.size == size }) { "Board is not $size x $size" }
        return IntArray(size * size) { i ->
            board[i / size][i % size].also { require(it in 0..size) { "Invalid cell value $it" } }
        }
    }

    private fun toBoard(grid: IntArray): List<List<Int>> = grid.toList().chunked(size)

    /** Rows, columns and boxes as lists of cell indices. */
    private val units: List<IntArray> = (0 until size).flatMap { u ->
        listOf(
            IntArray(size) { u * size + it },
            IntArray(size) { it * size + u },
            (0 until size * size).filter { type.boxOf(it / size, it % size) == u }.toIntArray(),
        )
    }

    /**
     * Counts solutions of [grid] up to [limit], copying the first one into [found]. Each step fills
     * the empty cell with the fewest candidates, or a digit that fits only one cell of a unit.
     */
    private fun search(grid: IntArray, limit: Int, random: Random?, found: IntArray?): Int {
        // Bit d set means digit d is placed in that row, column or box; bit 0 is never used.
        val rows = IntArray(size)
        val cols = IntArray(size)
        val boxes = IntArray(size)
        val boxOf = IntArray(size * size) { type.boxOf(it / size, it % size) }
        for (i in grid.indices) {
            if (grid[i] == 0) continue
            val bit = 1 shl grid[i]
            val (r, c, b) = Triple(i / size, i % size, boxOf[i])
            if ((rows[r] or cols[c] or boxes[b]) and bit != 0) return 0
            rows[r] = rows[r] or bit; cols[c] = cols[c] or bit; boxes[b] = boxes[b] or bit
        }
        // This mask holds bits 1..size. For size 9, (1 shl 10) - 1 = 0x3FF, and clearing bit 0
        // gives 0x3FE.
        val all = ((1 shl (size + 1)) - 1) and 1.inv()
        // Candidate masks of empty cells, refreshed by each step's scan before the unit pass reads
        // them.
        val masks = IntArray(size * size)
        var count = 0

        // Returns true once [limit] solutions are found.
        fun step(): Boolean {
            var best = -1
            var bestMask = 0
            // size + 1 exceeds any candidate count, so the first empty cell always becomes best.
            var bestCount = size + 1
            for (i in grid.indices) {
                if (grid[i] != 0) continue
                masks[i] = all and (rows[i / size] or cols[i % size] or boxes[boxOf[i]]).inv()
                val n = Integer.bitCount(masks[i])
                if (n < bestCount) {
                    best = i; bestMask = masks[i]; bestCount = n
                }
            }
            if (best < 0) {
                // Only the first solution is copied into found; later ones are only counted.
                if (++count == 1) found?.let { grid.copyInto(it) }
                return count >= limit
            }
            // An empty cell with no candidate ends this branch.
            if (bestCount == 0) return false
            // A cell with one candidate is already forced, so the unit pass is skipped.
            if (bestCount > 1) {
                for (unit in units) {
                    var placed = 0
                    var once = 0
                    var twice = 0
                    for (i in unit) {
                        if (grid[i] != 0) {
                            placed = placed or (1 shl grid[i])
                        } else {
                            // once collects digits possible in at least one empty cell of the
                            // unit, and twice collects those possible in two or more.
                            twice = twice or (once and masks[i]); once = once or masks[i]
                        }
                    }
                    // If a digit is neither placed nor possible anywhere in the unit, this branch
                    // is dead.
                    if (all and (placed or once).inv() != 0) return false
                    // These digits fit exactly one cell of the unit. One of them is placed there
                    // as the only choice, since it must go there.
                    val single = once and twice.inv()
                    if (single != 0) {
                        best = unit.first { grid[it] == 0 && masks[it] and single != 0 }
                        bestMask = Integer.lowestOneBit(masks[best] and single)
                        break
                    }
                }
            }
            val digits = (1..size).filter { bestMask and (1 shl it) != 0 }
            val (r, c, b) = Triple(best / size, best % size, boxOf[best])
            // Shuffling changes only the order, so counts stay exact.
            for (d in if (random != null) digits.shuffled(random) else digits) {
                val bit = 1 shl d
                grid[best] = d
                rows[r] = rows[r] or bit; cols[c] = cols[c] or bit; boxes[b] = boxes[b] or bit
                val done = step()
                // The xor undoes the or, because the bit was clear before (the digit was a
                // candidate).
                rows[r] = rows[r] xor bit; cols[c] = cols[c] xor bit; boxes[b] = boxes[b] xor bit
                grid[best] = 0
                // Unwinding stops once the limit is reached; the grid and masks are already
                // restored.
                if (done) return true
            }
            return false
        }
        step()
        return count
    }
}
