/*
 * Defines the navigation entries for screens that take no arguments, each a single anonymous
 * subclass of HomeScreenDestination kept in the companion object. Each entry has a route string
 * and a Content function. Content renders one screen composable with AnimatedDestinationScopeImpl
 * as receiver and passes on that scope's destinationsNavigator. Because every entry declares an
 * empty argument list, route equals baseRoute with no query placeholders, and argsFrom ignores the
 * bundle and returns Unit. Entries differ only in route, screen, transition style and, for the
 * file-import entry, a deep link.
 */
package com.telvodex.libresudoku.destinations

import android.content.Intent
import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink

import com.telvodex.libresudoku.ui.settings.autoupdate.AutoUpdateScreen
import com.telvodex.libresudoku.ui.folders.FoldersScreen
import com.telvodex.libresudoku.ui.gameshistory.GamesHistoryScreen
import com.telvodex.libresudoku.ui.learn.LearnNakedPairs
import com.telvodex.libresudoku.ui.more.AboutLibrariesScreen
import com.telvodex.libresudoku.ui.learn.LearnBasic
import com.telvodex.libresudoku.ui.learn.LearnScreen
import com.telvodex.libresudoku.ui.settings.advanced_hint.SettingsAdvancedHintScreen
import com.telvodex.libresudoku.ui.settings.gameplay.SettingsGameplayScreen
import com.telvodex.libresudoku.ui.more.AboutScreen
import com.telvodex.libresudoku.ui.home.HomeScreen
import com.telvodex.libresudoku.ui.learn.LearnAppScreen
import com.telvodex.libresudoku.ui.learn.LearnHiddenPairs
import com.telvodex.libresudoku.ui.learn.LearnSudokuRules
import com.telvodex.libresudoku.ui.learn.LearnSudokuScreen
import com.telvodex.libresudoku.ui.more.MoreScreen
import com.telvodex.libresudoku.ui.settings.assistance.SettingsAssistanceScreen
import com.telvodex.libresudoku.ui.settings.boardtheme.SettingsBoardTheme
import com.telvodex.libresudoku.ui.settings.language.SettingsLanguageScreen
import com.telvodex.libresudoku.ui.statistics.StatisticsScreen
import com.telvodex.libresudoku.ui.learn.ToolbarTutorialScreen
import com.telvodex.libresudoku.ui.onboarding.WelcomeScreen

import com.telvodex.libresudoku.HandleImportFromFileDeepLink
import com.telvodex.libresudoku.ui.backup.BackupScreen
import com.telvodex.libresudoku.ui.components.AnimatedNavigation
import com.telvodex.libresudoku.ui.settings.appearance.SettingsAppearanceScreen
import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * Abstract base for the companion entries; its only member is the companion itself, so a value of
 * this type is used as the DirectionDestination it extends.
 */
abstract class HomeScreenDestination : DirectionDestination {
    companion object {
        /**
         * Companion vals are set up once, in declaration order, when the companion is first
         * touched, so each destination is one shared instance for the life of the process.
         */
        val HOME_SCREEN: HomeScreenDestination =
            object : HomeScreenDestination() {
                // baseRoute and route are the same string because there are no arguments to
                // encode, unlike ImportFromFileScreenDestination, whose route adds query
                // placeholders. In every entry the route is the lowercased val name, and all
                // routes here are distinct; keep both true when adding or renaming an entry.
                override val baseRoute = "home_screen"
                override val route = "home_screen"
                // Must stay empty while argsFrom returns Unit. A new argument would also need a
                // route placeholder and an argsFrom that reads it.
                override val arguments = emptyList<NamedNavArgument>()
                // No deep link is declared, so this spec matches no incoming intent to the entry.
                override val deepLinks = emptyList<NavDeepLink>()
                // AnimatedNavigation is the transition style for most entries. Only
                // HANDLE_IMPORT_FROM_FILE_DEEP_LINK and WELCOME_SCREEN use
                // DestinationStyle.Default instead.
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    HomeScreen(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                // There is nothing to read, so the bundle is ignored and may be null without
                // error.
                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * Entry for AboutLibrariesScreen. Since the route holds no placeholders, navigating to it
         * needs no parameters.
         */
        val ABOUT_LIBRARIES_SCREEN: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "about_libraries_screen"
                override val route = "about_libraries_screen"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    AboutLibrariesScreen(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * Same shape and style as ABOUT_LIBRARIES_SCREEN; only the route and rendered screen
         * differ.
         */
        val ABOUT_SCREEN: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "about_screen"
                override val route = "about_screen"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    AboutScreen(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * Entry for AutoUpdateScreen. Renaming the val without changing the route string would
         * break the name-to-route pattern the other entries follow.
         */
        val AUTO_UPDATE_SCREEN: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "auto_update_screen"
                override val route = "auto_update_screen"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    AutoUpdateScreen(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * Entry for BackupScreen. It declares no deep link, unlike the file-import entry below, so
         * no intent is matched to it here.
         */
        val BACKUP_SCREEN: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "backup_screen"
                override val route = "backup_screen"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    BackupScreen(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * FoldersScreen receives only the navigator, so no folder selection travels through this
         * destination.
         */
        val FOLDERS_SCREEN: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "folders_screen"
                override val route = "folders_screen"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    FoldersScreen(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * Entry for GamesHistoryScreen, with the shared animated style and no arguments.
         */
        val GAMES_HISTORY_SCREEN: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "games_history_screen"
                override val route = "games_history_screen"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    GamesHistoryScreen(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * This is the one entry with a non-empty deepLinks list. It is the path by which an
         * external VIEW intent can reach the app's import handling through this spec.
         */
        val HANDLE_IMPORT_FROM_FILE_DEEP_LINK: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "handle_import_from_file_deep_link"
                override val route = "handle_import_from_file_deep_link"
                override val arguments = emptyList<NamedNavArgument>()
                // Navigation compares each incoming intent against this link's action, MIME type
                // and URI pattern to pick the destination.
                override val deepLinks = listOf(
                    navDeepLink {
                        // Only VIEW intents can match this link.
                        action = Intent.ACTION_VIEW
                        // The wildcard accepts any MIME type, so the intent's type does not
                        // restrict the match.
                        mimeType = "*/*"
                        // The pattern names the content scheme. Intents whose data has another
                        // scheme do not match it.
                        uriPattern = "content://"
                    },
                )
                // Uses the library default style instead of AnimatedNavigation, as WELCOME_SCREEN
                // also does.
                override val style =
                    DestinationStyle.Default

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    // The handler receives only the navigator; no file URI or other argument is
                    // parsed here, since argsFrom returns Unit.
                    HandleImportFromFileDeepLink(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                // Any intent data is not read from the bundle at this point.
                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * Entry for LearnAppScreen, one of several learn entries sharing the same argument-free
         * shape.
         */
        val LEARN_APP_SCREEN: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "learn_app_screen"
                override val route = "learn_app_screen"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    LearnAppScreen(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * The route has no "_screen" suffix because it mirrors the val name LEARN_BASIC.
         */
        val LEARN_BASIC: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "learn_basic"
                override val route = "learn_basic"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    LearnBasic(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * Entry for LearnHiddenPairs. As with LEARN_BASIC, the route mirrors the val name without
         * a suffix.
         */
        val LEARN_HIDDEN_PAIRS: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "learn_hidden_pairs"
                override val route = "learn_hidden_pairs"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    LearnHiddenPairs(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * Entry for LearnNakedPairs, the counterpart of LEARN_HIDDEN_PAIRS, with identical style
         * and arguments.
         */
        val LEARN_NAKED_PAIRS: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "learn_naked_pairs"
                override val route = "learn_naked_pairs"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    LearnNakedPairs(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * Entry for LearnScreen, with no arguments and the animated style.
         */
        val LEARN_SCREEN: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "learn_screen"
                override val route = "learn_screen"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    LearnScreen(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * Entry for LearnSudokuRules; the route follows the suffix-free val name.
         */
        val LEARN_SUDOKU_RULES: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "learn_sudoku_rules"
                override val route = "learn_sudoku_rules"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    LearnSudokuRules(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * Entry for LearnSudokuScreen. Its route differs from learn_screen, so the two stay
         * separate destinations.
         */
        val LEARN_SUDOKU_SCREEN: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "learn_sudoku_screen"
                override val route = "learn_sudoku_screen"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    LearnSudokuScreen(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * Entry for MoreScreen, with no arguments and no deep link.
         */
        val MORE_SCREEN: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "more_screen"
                override val route = "more_screen"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    MoreScreen(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * Entry for SettingsAdvancedHintScreen, one of the settings entries that all share this
         * shape.
         */
        val SETTINGS_ADVANCED_HINT_SCREEN: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "settings_advanced_hint_screen"
                override val route = "settings_advanced_hint_screen"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    SettingsAdvancedHintScreen(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * Entry for SettingsAppearanceScreen. Appearance options are not passed in; the screen
         * gets only the navigator.
         */
        val SETTINGS_APPEARANCE_SCREEN: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "settings_appearance_screen"
                override val route = "settings_appearance_screen"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    SettingsAppearanceScreen(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * Entry for SettingsAssistanceScreen, with the shared animated style.
         */
        val SETTINGS_ASSISTANCE_SCREEN: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "settings_assistance_screen"
                override val route = "settings_assistance_screen"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    SettingsAssistanceScreen(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * The route lacks a "_screen" suffix because it mirrors the val name SETTINGS_BOARD_THEME.
         */
        val SETTINGS_BOARD_THEME: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "settings_board_theme"
                override val route = "settings_board_theme"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    SettingsBoardTheme(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * Entry for SettingsGameplayScreen, with no arguments.
         */
        val SETTINGS_GAMEPLAY_SCREEN: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "settings_gameplay_screen"
                override val route = "settings_gameplay_screen"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    SettingsGameplayScreen(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * Entry for SettingsLanguageScreen, with no arguments and the animated style.
         */
        val SETTINGS_LANGUAGE_SCREEN: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "settings_language_screen"
                override val route = "settings_language_screen"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    SettingsLanguageScreen(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * Entry for StatisticsScreen. No filter or range is passed through this destination.
         */
        val STATISTICS_SCREEN: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "statistics_screen"
                override val route = "statistics_screen"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    StatisticsScreen(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * Entry for ToolbarTutorialScreen, grouped by import with the learn screens but otherwise
         * the same shape as the rest.
         */
        val TOOLBAR_TUTORIAL_SCREEN: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "toolbar_tutorial_screen"
                override val route = "toolbar_tutorial_screen"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                override val style =
                    AnimatedNavigation

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    ToolbarTutorialScreen(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                override fun argsFrom(bundle: Bundle?) = Unit

            }

        /**
         * Entry for WelcomeScreen, one of the two entries that opt out of AnimatedNavigation.
         */
        val WELCOME_SCREEN: HomeScreenDestination =
            object : HomeScreenDestination() {
                override val baseRoute = "welcome_screen"
                override val route = "welcome_screen"
                override val arguments = emptyList<NamedNavArgument>()
                override val deepLinks = emptyList<NavDeepLink>()
                // DestinationStyle.Default replaces the shared animated transition for this
                // screen.
                override val style =
                    DestinationStyle.Default

                @Composable
                override fun AnimatedDestinationScopeImpl.Content() {
                    WelcomeScreen(
                        destinationsNavigator = destinationsNavigator,
                    )
                }

                // As in every entry here, the bundle is not read.
                override fun argsFrom(bundle: Bundle?) = Unit

            }
    }
}
