package com.telvodex.libresudoku.core.qqwing

import kotlin.math.roundToInt
import kotlin.random.Random

/** A generated puzzle: its givens, its only solution and, for killer types, its cages. */
data class GeneratedSudoku(
    val initial: List<List<Int>>,
    val solved: List<List<Int>>,
    val cages: List<Cage>?,
)

/**
 * Makes puzzles of [type] with exactly one solution. It fills a random grid, then clears cells in
 * random order while the givens still have one solution, until the share of givens set by
 * [difficulty] is reached (harder = fewer givens). Killer puzzles keep fewer givens, since the cages
 * help, and a killer Challenge clears every cell it can.
 */
class SudokuGenerator(
    private val type: GameType,
    private val difficulty: GameDifficulty,
    private val random: Random = Random.Default,
) {
    private val size = type.size

    fun generate(): GeneratedSudoku {
        // Throws IllegalArgumentException for Custom.
        require(difficulty != GameDifficulty.Custom) { "Custom puzzles are not generated" }
        val solver = SudokuSolver(type)
        val solved = solver.randomSolution(random)
        val board = solved.map { it.toMutableList() }
        // For example, 9x9 Easy gives 81 * 0.50 = 40.5, rounded to 41 givens. Killer Challenge
        // gives 0, so every cell is tried.
        val target = (size * size * givensShare()).roundToInt()
        var givens = size * size
        // Each cell is tried once. A cell whose removal allows a second solution is put back and
        // never retried, so fewer cells may be cleared than the target asks.
        for (i in (0 until size * size).shuffled(random)) {
            if (givens <= target) break
            val (r, c) = i / size to i % size
            val value = board[r][c]
            board[r][c] = 0
            // countSolutions stops at 2, which is all this check needs.
            if (solver.countSolutions(board) == 1) givens-- else board[r][c] = value
        }
        // Cages are cut from the full solution, not from the givens.
        return GeneratedSudoku(board.map { it.toList() }, solved, if (type.isKiller) makeCages(solved) else null)
    }

    private fun givensShare(): Double {
        val share = when (difficulty) {
            GameDifficulty.Easy -> 0.50
            GameDifficulty.Moderate -> 0.42
            GameDifficulty.Hard -> 0.36
            else -> 0.30
        }
        // For example, killer Hard gives 0.36 - 0.08 = 0.28.
        return when {
            !type.isKiller -> share
            difficulty == GameDifficulty.Challenge -> 0.0
            else -> share - 0.08
        }
    }

    /**
     * Splits the grid into connected cages with no repeated digit, mostly of 2 to size / 3 + 1 cells
     * (a cell left alone joins a neighbouring cage if its digit is new there, else stays alone).
     */
    private fun makeCages(solved: List<List<Int>>): List<Cage> {
        // For example, 9x9 gives 9 / 3 + 1 = 4, 6x6 gives 3 and 12x12 gives 5.
        val maxCells = size / 3 + 1
        val value = { cell: Int -> solved[cell / size][cell % size] }
        val neighbours = { cell: Int ->
            val (r, c) = cell / size to cell % size
            listOf(r - 1 to c, r + 1 to c, r to c - 1, r to c + 1)
                .filter { (nr, nc) -> nr in 0 until size && nc in 0 until size }
                .map { (nr, nc) -> nr * size + nc }
        }
        val cageOf = IntArray(size * size) { -1 }
        val cages = mutableListOf<MutableList<Int>>()
        // A cell already in a cage is skipped, so every cell ends in exactly one cage.
        for (start in (0 until size * size).shuffled(random)) {
            if (cageOf[start] >= 0) continue
            val cells = mutableListOf(start)
            cageOf[start] = cages.size
            // The upper bound is exclusive, so wanted is 2..maxCells.
            val wanted = random.nextInt(2, maxCells + 1)
            while (cells.size < wanted) {
                val options = cells.flatMap(neighbours).distinct()
                    .filter { n -> cageOf[n] < 0 && cells.none { value(it) == value(n) } }
                // Growth stops early when no free neighbour with a new digit is left; this is how
                // lone cells arise.
                if (options.isEmpty()) break
                val next = options.random(random)
                cells += next
                cageOf[next] = cages.size
            }
            cages += cells
        }
        // A lone cell joins a neighbouring cage where its digit is new, if there is one.
        for (cage in cages.filter { it.size == 1 }) {
            val cell = cage[0]
            // A merge may take the target past maxCells.
            val target = neighbours(cell).map { cages[cageOf[it]] }
                .firstOrNull { other -> other !== cage && other.none { value(it) == value(cell) } }
                ?: continue
            target += cell
            // The lone cell takes the target's cage index. The emptied list stays in cages so the
            // indices in cageOf stay valid, and it is dropped at the end.
            cageOf[cell] = cageOf[target[0]]
            cage.clear()
        }
        return cages.filter { it.isNotEmpty() }.map { cells ->
            Cage(cells.sumOf(value), cells.sorted().map { it / size to it % size })
        }
    }
}
