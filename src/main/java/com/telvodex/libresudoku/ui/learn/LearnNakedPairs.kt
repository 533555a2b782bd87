/*
 * A naked pairs lesson. The 8 at (1, 2) shares a box with (0, 0) and (0, 1), so the two
 * highlighted cells can hold only 4 and 7. The selected (0, 7), noted 4, 7 and 8, must therefore
 * be 8.
 */
package com.telvodex.libresudoku.ui.learn

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.core.qqwing.Note

@Composable
fun LearnNakedPairs(
    destinationsNavigator: DestinationsNavigator,
) {
    Lesson(
        R.string.learn_naked_pairs_title,
        destinationsNavigator,
        listOf(R.string.learn_naked_pairs_text_1, R.string.learn_naked_pairs_text_2),
        board = "001235609" + "008000000" + "0".repeat(63),
        highlighted = setOf(0 to 0, 0 to 1),
        selected = 0 to 7,
        notes = listOf(4, 7).flatMap { listOf(Note(0, 0, it), Note(0, 1, it), Note(0, 7, it)) } + Note(0, 7, 8),
        caption = R.string.learn_naked_pairs_caption,
    )
}
