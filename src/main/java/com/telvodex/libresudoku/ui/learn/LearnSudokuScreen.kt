/*
 * A menu of the sudoku lessons in the order rules, basic, naked pairs and hidden pairs. Each pair
 * maps a title string to a HomeScreenDestination constant, and LearnMenu renders them without an
 * intro.
 */
package com.telvodex.libresudoku.ui.learn

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.destinations.HomeScreenDestination

@Composable
fun LearnSudokuScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    LearnMenu(
        R.string.learn_sudoku_title,
        destinationsNavigator,
        listOf(
            R.string.learn_sudoku_rules_title to HomeScreenDestination.LEARN_SUDOKU_RULES,
            R.string.learn_basic_title to HomeScreenDestination.LEARN_BASIC,
            R.string.learn_naked_pairs_title to HomeScreenDestination.LEARN_NAKED_PAIRS,
            R.string.learn_hidden_pairs_title to HomeScreenDestination.LEARN_HIDDEN_PAIRS,
        ),
    )
}
