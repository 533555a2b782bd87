/*
 * Shared building blocks of the learn screens. LearnMenu renders a scaffold with an optional intro
 * and one clickable row for each title and destination pair. Lesson renders its paragraphs above a
 * 9x9 example Board parsed from a board string, marking cells as givens, highlighted, selected or
 * noted, with a caption below. Back pops the stack in both.
 */
package com.telvodex.libresudoku.ui.learn

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.core.qqwing.Note
import com.telvodex.libresudoku.core.qqwing.SudokuParser
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.components.board.Board
import com.telvodex.libresudoku.ui.components.board.Cell

/** A learn screen that lists where to go next: each entry is a title and a destination. */
@Composable
fun LearnMenu(title: Int, navigator: DestinationsNavigator, entries: List<Pair<Int, Direction>>, intro: Int? = null) {
    ScreenScaffold(stringResource(title), onBack = { navigator.popBackStack() }) {
        intro?.let { Text(stringResource(it), Modifier.padding(16.dp)) }
        // Entries appear in list order, and tapping one navigates to its destination while this
        // menu stays on the back stack.
        entries.forEach { (label, direction) ->
            ListItem(
                headlineContent = { Text(stringResource(label)) },
                modifier = Modifier.clickable { navigator.navigate(direction) },
            )
        }
    }
}

/**
 * A lesson: its [paragraphs], then an example 9x9 board (a board string) with the cells the text
 * speaks of marked: [highlighted] lightly, [selected] strongly, and pencil [notes].
 */
@Composable
fun Lesson(
    title: Int,
    navigator: DestinationsNavigator,
    paragraphs: List<Int>,
    board: String,
    highlighted: Set<Cell>,
    selected: Cell? = null,
    notes: List<Note> = emptyList(),
    caption: Int,
) {
    ScreenScaffold(stringResource(title), onBack = { navigator.popBackStack() }) {
        // verticalScroll lets the paragraphs and the board together exceed the screen height.
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            paragraphs.forEach { Text(stringResource(it), Modifier.padding(bottom = 12.dp)) }
            // The board string is always read as 9x9, so it must have 81 characters.
            val cells = SudokuParser.parseBoard(board, GameType.Default9x9)
            // Givens are every nonzero cell as a (row, column) pair, e.g. the eight filled cells
            // of LearnBasic's first row; highlighted, selected and notes are passed through from
            // the caller.
            Board(
                cells,
                GameType.Default9x9,
                Modifier.fillMaxWidth(),
                givens = cells.indices.flatMap { r -> cells[r].indices.filter { cells[r][it] != 0 }.map { r to it } }.toSet(),
                selected = selected,
                highlighted = highlighted,
                notes = notes,
            )
            // bodySmall sets the caption apart from the paragraphs.
            Text(stringResource(caption), Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodySmall)
        }
    }
}
