/*
 * Shows three appearance rows (theme mode, theme colour and date format) and opens one dialog for
 * the row tapped. Values come from SettingsAppearanceViewModel flows. Each dialog's choice goes to
 * a view model setter and then closes the dialog; the row shows the new value once the flow emits
 * it. Theme mode is an Int key from 0 to 2. The colour is an ARGB Int where 0 means default. The
 * date format is a java.time pattern where empty means the locale's date.
 */
package com.telvodex.libresudoku.ui.settings.appearance

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.settings.components.ColorPickerDialog
import com.telvodex.libresudoku.ui.settings.components.ColorSwatch
import com.telvodex.libresudoku.ui.settings.components.SettingsRow
import com.telvodex.libresudoku.ui.settings.components.colorName
import com.telvodex.libresudoku.ui.settings.components.colorOf
import com.telvodex.libresudoku.ui.settings.components.datePatterns
import com.telvodex.libresudoku.ui.settings.components.formatDate
import com.telvodex.libresudoku.ui.theme.colorScheme
import com.telvodex.libresudoku.ui.util.ComposeRuntimeBridge

/**
 * Which dialog is open. A single nullable state means at most one dialog shows at a time.
 */
private enum class AppearanceDialog { Theme, Color, DateFormat }

/** The appearance settings: light / dark theme, the theme colour and the date format. */
@Composable
fun SettingsAppearanceScreen(
    viewModel: SettingsAppearanceViewModel = hiltViewModel(),
    destinationsNavigator: DestinationsNavigator,
) {
    // These initial values stand until the stores emit: 0 shows the system theme, colour 0 the
    // default colour, and an empty pattern the locale's date.
    val darkTheme by viewModel.darkTheme.collectAsState(0)
    val themeColor by viewModel.themeColor.collectAsState(0)
    val dateFormat by viewModel.dateFormat.collectAsState("")
    // null means no dialog is open.
    var dialog by remember { mutableStateOf<AppearanceDialog?>(null) }
    // Keys are the stored theme values. A stored value outside 0 to 2 makes themes[darkTheme]
    // null, so the row gets a null summary.
    val themes = mapOf(
        0 to stringResource(R.string.theme_system),
        1 to stringResource(R.string.theme_light),
        2 to stringResource(R.string.theme_dark),
    )
    // What "default" stands for: the primary colour of the scheme without a theme colour.
    val defaultColor = colorScheme(MaterialTheme.colorScheme.background.luminance() < 0.5f, 0).primary
    ScreenScaffold(stringResource(R.string.settings_appearance_title), onBack = { destinationsNavigator.popBackStack() }) {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            SettingsRow(stringResource(R.string.pref_theme), themes[darkTheme]) { dialog = AppearanceDialog.Theme }
            SettingsRow(
                stringResource(R.string.pref_theme_color),
                colorName(themeColor),
                trailing = { ColorSwatch(colorOf(themeColor, defaultColor), colorName(themeColor)) },
            ) { dialog = AppearanceDialog.Color }
            // formatDate returns null for a stored pattern it cannot format, so the row then gets
            // a null summary.
            SettingsRow(stringResource(R.string.pref_date_format), formatDate(dateFormat)) { dialog = AppearanceDialog.DateFormat }
        }
    }
    // Used by every dialog both as cancel and as the close step after a choice.
    val close = { dialog = null }
    when (dialog) {
        // The select lambda stores only the key and ignores the option name. The summary lambda
        // gives an empty string for every option.
        AppearanceDialog.Theme -> ComposeRuntimeBridge.SelectionDialog(
            darkTheme, stringResource(R.string.pref_theme), close, themes,
            { key, _ -> viewModel.setDarkTheme(key); close() }, { "" }, currentComposer, 0,
        )
        // The picker gets the same defaultColor as the row's swatch, so "default" looks the same
        // in both.
        AppearanceDialog.Color -> ColorPickerDialog(themeColor, defaultColor, { viewModel.setThemeColor(it); close() }, close)
        // Each preset pattern is labelled with today's date in that pattern; orEmpty turns a null
        // result into an empty label. The custom text starts as the stored pattern only when that
        // pattern is not a preset. For example, a stored "yyyy-MM-dd" passes "", while a stored
        // "EEE d MMM" passes that text.
        AppearanceDialog.DateFormat -> ComposeRuntimeBridge.DateFormatDialog(
            stringResource(R.string.pref_date_format), datePatterns.associateWith { formatDate(it).orEmpty() }, dateFormat,
            if (dateFormat in datePatterns) "" else dateFormat, { viewModel.setDateFormat(it); close() }, close, currentComposer, 0,
        )
        null -> {}
    }
}
