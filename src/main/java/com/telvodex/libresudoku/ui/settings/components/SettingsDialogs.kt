package com.telvodex.libresudoku.ui.settings.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun SelectionDialog(
    selected: Number,
    title: String,
    onDismiss: (() -> Unit)?,
    options: Map<Int, String>,
    onSelect: (Int, String) -> Unit,
    summary: (Int) -> String,
) {
    Text(title)
}

@Composable
fun DateFormatDialog(
    title: String,
    entries: Map<String, String>,
    selected: String,
    custom: String,
    onSelect: (String) -> Unit,
    onDismiss: (() -> Unit)?,
) {
    Text(title)
}
