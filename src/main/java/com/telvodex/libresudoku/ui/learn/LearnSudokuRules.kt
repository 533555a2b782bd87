/*
 * A rules lesson on a complete board. The first box, row 0 and column 0 are highlighted; the
 * ranges 3..8 add only the cells outside the box, so each unit is highlighted in full.
 */
package com.telvodex.libresudoku.ui.learn

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R

@Composable
fun LearnSudokuRules(
    destinationsNavigator: DestinationsNavigator,
) {
    Lesson(
        R.string.learn_sudoku_rules_title,
        destinationsNavigator,
        listOf(R.string.learn_rules_text_1, R.string.learn_rules_text_2),
        board = "123456789456789123789123456234567891567891234891234567345678912678912345912345678",
        highlighted = (0..2).flatMap { r -> (0..2).map { r to it } }.toSet() + (3..8).map { it to 0 } + (3..8).map { 0 to it },
        caption = R.string.learn_rules_caption,
    )
}
