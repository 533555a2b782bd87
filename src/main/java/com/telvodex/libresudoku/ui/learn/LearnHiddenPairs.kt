/*
 * A hidden pairs lesson. Row 0 gives 2, 4, 5, 7 and 9, and rows 3 and 4 place 1 and 6 in columns 2
 * and 6. This leaves (0, 2) and (0, 6) with only 3 and 8, so 1 and 6 are hidden in the highlighted
 * (0, 0) and (0, 4), which are noted 1, 3, 6 and 8.
 */
package com.telvodex.libresudoku.ui.learn

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.core.qqwing.Note

@Composable
fun LearnHiddenPairs(
    destinationsNavigator: DestinationsNavigator,
) {
    Lesson(
        R.string.learn_hidden_pairs_title,
        destinationsNavigator,
        listOf(R.string.learn_hidden_pairs_text_1, R.string.learn_hidden_pairs_text_2),
        board = "020405079" + "0".repeat(18) + "001000600" + "006000100" + "0".repeat(36),
        highlighted = setOf(0 to 0, 0 to 4),
        notes = listOf(1, 3, 6, 8).flatMap { listOf(Note(0, 0, it), Note(0, 4, it)) } +
            listOf(3, 8).flatMap { listOf(Note(0, 2, it), Note(0, 6, it)) },
        caption = R.string.learn_hidden_pairs_caption,
    )
}
