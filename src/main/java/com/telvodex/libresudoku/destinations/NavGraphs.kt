/*
 * Builds the one root navigation graph and keys every destination by its route string. Most
 * screens are HomeScreenDestination constants; the game, folder-explore, create and file-import
 * screens are standalone destination objects. All of them share this single flat level.
 */
package com.telvodex.libresudoku.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.NavGraphSpec

/** The app's navigation graph: one destination per route. */
object NavGraphs {
    val root = object : NavGraphSpec {
        override val route = "root"
        // Opens on HOME_SCREEN, which is also listed in destinationsByRoute below, so its route
        // resolves within this graph.
        override val startRoute = HomeScreenDestination.HOME_SCREEN
        // associateBy keeps the last element for a repeated key. If two destinations shared a
        // route, the later one would silently replace the earlier in this map, so routes must stay
        // distinct for every screen to remain reachable.
        override val destinationsByRoute: Map<String, DestinationSpec<*>> = listOf(
            HomeScreenDestination.HOME_SCREEN,
            HomeScreenDestination.ABOUT_LIBRARIES_SCREEN,
            HomeScreenDestination.ABOUT_SCREEN,
            HomeScreenDestination.AUTO_UPDATE_SCREEN,
            HomeScreenDestination.BACKUP_SCREEN,
            HomeScreenDestination.FOLDERS_SCREEN,
            HomeScreenDestination.GAMES_HISTORY_SCREEN,
            HomeScreenDestination.HANDLE_IMPORT_FROM_FILE_DEEP_LINK,
            HomeScreenDestination.LEARN_APP_SCREEN,
            HomeScreenDestination.LEARN_BASIC,
            HomeScreenDestination.LEARN_HIDDEN_PAIRS,
            HomeScreenDestination.LEARN_NAKED_PAIRS,
            HomeScreenDestination.LEARN_SCREEN,
            HomeScreenDestination.LEARN_SUDOKU_RULES,
            HomeScreenDestination.LEARN_SUDOKU_SCREEN,
            HomeScreenDestination.MORE_SCREEN,
            HomeScreenDestination.SETTINGS_ADVANCED_HINT_SCREEN,
            HomeScreenDestination.SETTINGS_APPEARANCE_SCREEN,
            HomeScreenDestination.SETTINGS_ASSISTANCE_SCREEN,
            HomeScreenDestination.SETTINGS_BOARD_THEME,
            HomeScreenDestination.SETTINGS_GAMEPLAY_SCREEN,
            HomeScreenDestination.SETTINGS_LANGUAGE_SCREEN,
            HomeScreenDestination.STATISTICS_SCREEN,
            HomeScreenDestination.TOOLBAR_TUTORIAL_SCREEN,
            HomeScreenDestination.WELCOME_SCREEN,
            GameScreenDestination,
            ExploreFolderScreenDestination,
            CreateSudokuScreenDestination,
            ImportFromFileScreenDestination,
        ).associateBy { it.route }
        // There are no nested graphs, so every destination sits directly under root and this route
        // map is the whole lookup.
        override val nestedNavGraphs = emptyList<NavGraphSpec>()
    }
}
