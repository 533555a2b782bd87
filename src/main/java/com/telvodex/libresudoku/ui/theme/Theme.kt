package com.telvodex.libresudoku.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/**
 * The app's Material theme; [darkTheme] is the theme setting: 0 system, 1 light, 2 dark; [themeColor]
 * (ARGB, 0 = the theme's own) is the colour the primary colours are built from.
 */
@Composable
fun LibreSudokuTheme(darkTheme: Int, themeColor: Int = 0, content: @Composable () -> Unit) {
    // Any value other than 1 or 2 follows the system setting.
    val dark = when (darkTheme) {
        1 -> false
        2 -> true
        else -> isSystemInDarkTheme()
    }
    MaterialTheme(colorScheme = colorScheme(dark, themeColor), content = content)
}

/** The light or [dark] colour scheme, with its primary colours built from [themeColor] unless it is 0. */
fun colorScheme(dark: Boolean, themeColor: Int): ColorScheme {
    val base = if (dark) darkColorScheme() else lightColorScheme()
    // A themeColor of 0 leaves every colour of the stock scheme as it is.
    if (themeColor == 0) return base
    val seed = Color(themeColor)
    // On a dark background the colour is lightened so that it keeps its contrast.
    val primary = if (dark) lerp(seed, Color.White, 0.35f) else seed
    // The container is 70% surface and 30% seed, so it stays close to the background. That is why
    // its content colour below is onSurface.
    val container = lerp(seed, base.surface, 0.7f)
    // Only the primary, container and tint roles change; every other colour stays the base
    // scheme's.
    return base.copy(
        primary = primary,
        onPrimary = if (dark) Color.Black else Color.White,
        primaryContainer = container,
        onPrimaryContainer = base.onSurface,
        secondaryContainer = container,
        onSecondaryContainer = base.onSurface,
        surfaceTint = primary,
    )
}
