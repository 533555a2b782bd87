/*
 * The top learn menu, with two entries through LearnMenu and no intro: the sudoku lessons menu and
 * the app lessons menu.
 */
package com.telvodex.libresudoku.ui.learn

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.destinations.HomeScreenDestination

@Composable
fun LearnScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    LearnMenu(
        R.string.learn_title,
        destinationsNavigator,
        listOf(
            R.string.learn_sudoku_title to HomeScreenDestination.LEARN_SUDOKU_SCREEN,
            R.string.learn_app_title to HomeScreenDestination.LEARN_APP_SCREEN,
        ),
    )
}
