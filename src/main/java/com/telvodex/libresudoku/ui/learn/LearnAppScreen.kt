/*
 * The app-lessons menu, shown through LearnMenu with an intro text and a single entry that opens
 * the toolbar tutorial.
 */
package com.telvodex.libresudoku.ui.learn

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.destinations.HomeScreenDestination

@Composable
fun LearnAppScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    LearnMenu(
        R.string.learn_app_title,
        destinationsNavigator,
        listOf(R.string.toolbar_tutorial_title to HomeScreenDestination.TOOLBAR_TUTORIAL_SCREEN),
        intro = R.string.learn_app_text,
    )
}
