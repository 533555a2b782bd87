/*
 * The More tab is a scrolling column of settings rows built from moreRows, each a title resource
 * paired with a HomeScreenDestination, and tapping a row navigates there. Only the language row
 * shows a summary: the current language name collected from MoreViewModel. The scaffold gets null
 * for onBack.
 */
package com.telvodex.libresudoku.ui.more

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.destinations.HomeScreenDestination
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.settings.components.SettingsRow
import com.telvodex.libresudoku.ui.settings.language.languageName

/** The rows of the More screen: the title and the screen each opens. */
private val moreRows = with(HomeScreenDestination) {
    // The order here is the order on screen; with(HomeScreenDestination) lets the constants be
    // written without their prefix.
    listOf(
        R.string.settings_appearance_title to SETTINGS_APPEARANCE_SCREEN,
        R.string.settings_gameplay_title to SETTINGS_GAMEPLAY_SCREEN,
        R.string.settings_assistance_title to SETTINGS_ASSISTANCE_SCREEN,
        R.string.settings_board_theme_title to SETTINGS_BOARD_THEME,
        R.string.advanced_hint_title to SETTINGS_ADVANCED_HINT_SCREEN,
        R.string.settings_language_title to SETTINGS_LANGUAGE_SCREEN,
        R.string.auto_update_title to AUTO_UPDATE_SCREEN,
        R.string.folders_title to FOLDERS_SCREEN,
        R.string.history_title to GAMES_HISTORY_SCREEN,
        R.string.backup_title to BACKUP_SCREEN,
        R.string.learn_title to LEARN_SCREEN,
        R.string.about_title to ABOUT_SCREEN,
    )
}

/** The way to the settings screens, folders, games history, backup, learn and about; the language row shows the current one. */
@Composable
fun MoreScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    val viewModel: MoreViewModel = hiltViewModel()
    // The language is collected with an empty initial value, so languageName receives an empty
    // string until the first emission.
    val language by viewModel.language.collectAsState("")
    ScreenScaffold(stringResource(R.string.more_title), onBack = null) {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // The summary is chosen by comparing each destination with SETTINGS_LANGUAGE_SCREEN,
            // so moving that row within moreRows keeps its summary.
            moreRows.forEach { (title, destination) ->
                val summary = if (destination == HomeScreenDestination.SETTINGS_LANGUAGE_SCREEN) languageName(language) else null
                SettingsRow(stringResource(title), summary) { destinationsNavigator.navigate(destination) }
            }
        }
    }
}
