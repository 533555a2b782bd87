package com.telvodex.libresudoku.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** The app's Material theme; [darkTheme] is the theme setting: 0 system, 1 light, 2 dark. */
@Composable
fun LibreSudokuTheme(darkTheme: Int, content: @Composable () -> Unit) {
    val dark = when (darkTheme) {
        1 -> false
        2 -> true
        else -> isSystemInDarkTheme()
    }
    MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme(), content = content)
}
