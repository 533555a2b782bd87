package com.telvodex.libresudoku.ui.home

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telvodex.libresudoku.data.database.model.SavedGame

@Composable
fun HorizontalPicker(modifier: Modifier, text: String, onLeftClick: () -> Unit, onRightClick: () -> Unit) {
    Row(modifier) { Text(text) }
}

@Composable
fun SavedSudokuPreview(
    board: String,
    difficulty: String,
    type: String,
    savedGame: SavedGame,
    modifier: Modifier,
    onClick: (() -> Unit)?,
) {
    Row(modifier) { Text("$difficulty $type") }
}
