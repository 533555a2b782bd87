package com.telvodex.libresudoku.core.qqwing.advanced_hint

/** The solving techniques the hints use, easiest first. Which ones are enabled is a user setting. */
enum class AdvancedHintTechnique {
    /**
     * getEasiestHint tries techniques in declaration order, so a new technique belongs at the
     * place matching its difficulty.
     */
    NakedSingle,
    HiddenSingle,
    NakedPairs,
    HiddenPairs,
}

/**
 * One solving step for the advanced-hint panel. If [placeValue], place `digits[0]` in
 * `targetCells[0]`; otherwise remove [digits] from the candidates of [targetCells]. [helpCells] are
 * the cells the reasoning rests on. Cells are (row, col), 0-based; [text] is a short explanation.
 */
data class AdvancedHintData(
    val technique: AdvancedHintTechnique,
    val text: String,
    val targetCells: List<Pair<Int, Int>>,
    val helpCells: List<Pair<Int, Int>>,
    val digits: List<Int>,
    val placeValue: Boolean,
)
