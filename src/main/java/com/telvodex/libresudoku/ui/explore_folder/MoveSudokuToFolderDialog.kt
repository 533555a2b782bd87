package com.telvodex.libresudoku.ui.explore_folder

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telvodex.libresudoku.data.database.model.Folder

@Composable
fun MoveSudokuToFolderDialog(folders: List<Folder>, onDismiss: () -> Unit, onMove: (Long) -> Unit, modifier: Modifier) {
    Text(folders.joinToString())
}
