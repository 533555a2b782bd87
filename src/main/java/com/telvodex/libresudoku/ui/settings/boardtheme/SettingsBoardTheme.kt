/*
 * Shows rows for the board's accent and line colours, each with a swatch, and a preview board
 * drawn with those colours. One colour dialog serves both rows. A nullable Boolean says which
 * colour the dialog edits, and null means the dialog is closed. A stored value of 0 stands for the
 * theme default: primary for the accent and onSurface for the lines.
 */
package com.telvodex.libresudoku.ui.settings.boardtheme

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.components.board.Board
import com.telvodex.libresudoku.ui.settings.components.ColorPickerDialog
import com.telvodex.libresudoku.ui.settings.components.ColorSwatch
import com.telvodex.libresudoku.ui.settings.components.SettingsRow
import com.telvodex.libresudoku.ui.settings.components.colorName
import com.telvodex.libresudoku.ui.settings.components.colorOf

/** A solved grid with a third of its digits shown, for the preview. */
private val previewBoard = List(9) { r -> List(9) { c -> if ((r + 2 * c) % 3 == 0) (r * 3 + r / 3 + c) % 9 + 1 else 0 } }

/** The board colours (accent and lines), each picked in the colour dialog, with a preview board. */
@Composable
fun SettingsBoardTheme(
    viewModel: SettingsBoardThemeViewModel = hiltViewModel(),
    destinationsNavigator: DestinationsNavigator,
) {
    // Both colours are 0 until the stores emit, so the theme defaults are drawn first.
    val accentColor by viewModel.accentColor.collectAsState(0)
    val lineColor by viewModel.lineColor.collectAsState(0)
    // Which colour the dialog is picking: true for the accent, false for the lines, null when closed.
    var pickingAccent by remember { mutableStateOf<Boolean?>(null) }
    // The defaults are read from the current MaterialTheme, so "default" follows the active colour
    // scheme.
    val defaultAccent = MaterialTheme.colorScheme.primary
    val defaultLine = MaterialTheme.colorScheme.onSurface
    // Computed once and shared by the swatch and the preview, so both show the same accent.
    val accent = colorOf(accentColor, defaultAccent)
    // The centre cell (row 4, column 4, counting 0 to 8) is shown as selected in the preview.
    val selected = 4 to 4
    ScreenScaffold(stringResource(R.string.settings_board_theme_title), onBack = { destinationsNavigator.popBackStack() }) {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            SettingsRow(
                stringResource(R.string.pref_board_accent), colorName(accentColor),
                trailing = { ColorSwatch(accent, colorName(accentColor)) },
            ) { pickingAccent = true }
            SettingsRow(
                stringResource(R.string.pref_board_lines), colorName(lineColor),
                trailing = { ColorSwatch(colorOf(lineColor, defaultLine), colorName(lineColor)) },
            ) { pickingAccent = false }
            // highlighted holds the selected cell's row and column. For (4,4) that is (4,0) to
            // (4,8) plus (0,4) to (8,4): 18 pairs, and toSet drops the repeated (4,4), leaving 17
            // cells.
            Board(
                previewBoard, GameType.Default9x9, Modifier.padding(16.dp),
                selected = selected,
                highlighted = (0 until 9).flatMap { listOf(selected.first to it, it to selected.second) }.toSet(),
                accentColor = accent,
                lineColor = colorOf(lineColor, defaultLine),
            )
        }
    }
    // The dialog gets the value and default of whichever colour it edits. OK sends the value to
    // the matching setter and then closes the dialog; dismiss only closes it.
    pickingAccent?.let { isAccent ->
        ColorPickerDialog(
            if (isAccent) accentColor else lineColor,
            if (isAccent) defaultAccent else defaultLine,
            { if (isAccent) viewModel.setAccentColor(it) else viewModel.setLineColor(it); pickingAccent = null },
            { pickingAccent = null },
        )
    }
}
