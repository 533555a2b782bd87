/*
 * Renders a square sudoku board as a grid of n by n boxes, where n is the type's size. Before
 * laying out, it indexes the cages by cell and the notes by cell, so each box finds its cage and
 * notes with a map lookup. Each box paints its own right and bottom grid lines. It also paints the
 * outer frame when it sits on the first row or column, and the dashed cage outline on the sides
 * that face another cage. It then shows either its digit or, when empty, its notes.
 */
package com.telvodex.libresudoku.ui.components.board

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvodex.libresudoku.core.qqwing.Cage
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.core.qqwing.Note

/**
 * A cell as (row, column), both counted from 0.
 */
typealias Cell = Pair<Int, Int>

/**
 * A sudoku board of [type]: digits (0 = empty), with [givens] drawn bold, the [selected] cell and
 * [highlighted] cells in [accentColor], [errors] in the error colour, pencil [notes] and killer
 * [cages]. Each cell is tagged "cell_row_col" and calls [onClick] when tapped.
 */
@Composable
fun Board(
    board: List<List<Int>>,
    type: GameType,
    modifier: Modifier = Modifier,
    givens: Set<Cell> = emptySet(),
    selected: Cell? = null,
    highlighted: Set<Cell> = emptySet(),
    errors: Set<Cell> = emptySet(),
    notes: List<Note> = emptyList(),
    cages: List<Cage> = emptyList(),
    accentColor: Color = MaterialTheme.colorScheme.primary,
    lineColor: Color = MaterialTheme.colorScheme.onSurface,
    onClick: ((Int, Int) -> Unit)? = null,
) {
    val n = type.size
    // Every cell of every cage mapped to its cage; if a cell appears in two cages, toMap keeps the
    // later one.
    val cageOf = cages.flatMap { cage -> cage.cells.map { it to cage } }.toMap()
    // Notes grouped by (row, column), so each empty cell can fetch its own.
    val notesOf = notes.groupBy { it.row to it.col }
    // Text follows the cell size, so a small copy of a board stays readable.
    BoxWithConstraints(modifier.aspectRatio(1f)) {
        // One cell's width in sp. toSp divides by the font scale, so text sized from it follows
        // the cell and not the user's font size setting. For example, 360 dp across 9 cells gives
        // 40, and a digit at 0.6 of that is 24 sp at font scale 1.
        val cellSize = with(LocalDensity.current) { (maxWidth / n).toSp() }
        Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)) {
            for (row in 0 until n) {
                Row(Modifier.weight(1f)) {
                    for (col in 0 until n) {
                        val cell = row to col
                        // The selected branch comes first, so a cell that is both selected and
                        // highlighted gets the stronger 0.45 tint; with no selection that branch
                        // compares against null and never matches.
                        val background = when (cell) {
                            selected -> accentColor.copy(alpha = 0.45f)
                            in highlighted -> accentColor.copy(alpha = 0.2f)
                            else -> Color.Transparent
                        }
                        Box(
                            Modifier.weight(1f).fillMaxSize()
                                .testTag("cell_${row}_$col")
                                .background(background)
                                .drawBehind {
                                    val thick = 2.dp.toPx()
                                    val thin = 0.5.dp.toPx()
                                    // Right and bottom edges; the box edges are thick, and so is the frame.
                                    val right = if ((col + 1) % type.sectionWidth == 0) thick else thin
                                    val bottom = if ((row + 1) % type.sectionHeight == 0) thick else thin
                                    drawLine(lineColor, Offset(size.width, 0f), Offset(size.width, size.height), right)
                                    drawLine(lineColor, Offset(0f, size.height), Offset(size.width, size.height), bottom)
                                    if (col == 0) drawLine(lineColor, Offset.Zero, Offset(0f, size.height), thick)
                                    if (row == 0) drawLine(lineColor, Offset.Zero, Offset(size.width, 0f), thick)
                                    // A cage's edge is dashed where the neighbour belongs to another cage.
                                    cageOf[cell]?.let { cage ->
                                        val inset = 3.dp.toPx()
                                        val dash = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 3.dp.toPx()))
                                        val color = lineColor.copy(alpha = 0.7f)
                                        // The cage outline is drawn 3 dp inside the box so it
                                        // stays clear of the grid lines.
                                        val w = size.width - inset
                                        val h = size.height - inset
                                        // A neighbour outside the board, or in no cage, has no
                                        // entry and so counts as another cage, which closes the
                                        // outline at the board's edge too.
                                        if (cageOf[row - 1 to col] != cage) drawLine(color, Offset(inset, inset), Offset(w, inset), thin * 2, pathEffect = dash)
                                        if (cageOf[row + 1 to col] != cage) drawLine(color, Offset(inset, h), Offset(w, h), thin * 2, pathEffect = dash)
                                        if (cageOf[row to col - 1] != cage) drawLine(color, Offset(inset, inset), Offset(inset, h), thin * 2, pathEffect = dash)
                                        if (cageOf[row to col + 1] != cage) drawLine(color, Offset(w, inset), Offset(w, h), thin * 2, pathEffect = dash)
                                    }
                                }
                                .then(if (onClick != null) Modifier.clickable { onClick(row, col) } else Modifier),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The cage sum is printed only in the first cell the cage lists.
                            cageOf[cell]?.takeIf { it.cells.first() == cell }?.let { cage ->
                                Text("${cage.sum}", Modifier.align(Alignment.TopStart).padding(start = 4.dp), fontSize = cellSize * 0.22f, lineHeight = cellSize * 0.25f)
                            }
                            val value = board[row][col]
                            // A placed digit hides the cell's notes; notes appear only while the
                            // cell holds 0.
                            if (value != 0) {
                                Text(
                                    "$value",
                                    fontSize = cellSize * 0.6f,
                                    lineHeight = cellSize * 0.7f,
                                    fontWeight = if (cell in givens) FontWeight.Bold else FontWeight.Normal,
                                    color = if (cell in errors) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
                                )
                            } else {
                                // Notes are shown as one line of sorted values, for example 7, 2
                                // and 5 become "2 5 7".
                                notesOf[cell]?.let { cellNotes ->
                                    Text(
                                        cellNotes.map { it.value }.sorted().joinToString(" "),
                                        fontSize = cellSize * 0.22f,
                                        lineHeight = cellSize * 0.25f,
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
