/*
 * A lesson on the basic rule: row 0 holds 1 to 8 with its last cell empty, so the selected cell
 * (0, 8) can only take 9, and the other eight cells of the row are highlighted.
 */
package com.telvodex.libresudoku.ui.learn

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R

@Composable
fun LearnBasic(
    destinationsNavigator: DestinationsNavigator,
) {
    Lesson(
        R.string.learn_basic_title,
        destinationsNavigator,
        listOf(R.string.learn_basic_text_1, R.string.learn_basic_text_2),
        board = "123456780" + "0".repeat(72),
        highlighted = (0..7).map { 0 to it }.toSet(),
        selected = 0 to 8,
        caption = R.string.learn_basic_caption,
    )
}
