/*
 * Hosts the app's Compose UI in one activity. Before any screen exists, attachBaseContext reads
 * the language setting from the application's singleton component and, if one is set, overrides
 * the locale. onCreate then collects the theme settings and the first-launch flag from the view
 * model and starts navigation on the welcome or home screen. AppNavigation shows a bottom bar only
 * on the three tab routes and switches tabs while keeping each tab's state.
 * HandleImportFromFileDeepLink turns a file-open intent into home with the import screen above it.
 * Hilt_MainActivity supplies the activity component and the view model factory that viewModels()
 * uses.
 */
package com.telvodex.libresudoku

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BarChart
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.DaggerLibreSudokuApp_HiltComponents_SingletonC.SingletonCImpl
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.destinations.HomeScreenDestination
import com.telvodex.libresudoku.destinations.ImportFromFileScreenDestination
import com.telvodex.libresudoku.destinations.NavGraphs
import com.telvodex.libresudoku.ui.theme.LibreSudokuTheme
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.Locale

class MainActivity : Hilt_MainActivity() {
    /**
     * Comes from the factory that Hilt_MainActivity returns, because the view model's constructor
     * takes the two settings managers.
     */
    private val viewModel: MainActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Until the settings flows emit, both values read as 0, so the first frames are themed
            // with 0 for dark theme and colour.
            val darkTheme by viewModel.darkTheme.collectAsState(initial = 0)
            val themeColor by viewModel.themeColor.collectAsState(initial = 0)
            // The start route depends on the first-launch setting, read once: nothing is shown before it is known.
            val firstLaunch by produceState<Boolean?>(null) { value = viewModel.firstLaunch.first() }
            LibreSudokuTheme(darkTheme, themeColor) {
                // While firstLaunch is still null, only the theme is composed and no screen
                // appears. When it is true, navigation starts on the welcome screen.
                firstLaunch?.let { first -> AppNavigation(startOnWelcome = first) }
            }
        }
    }

    /** Shows the app in the language chosen in the settings (empty: the system's); the screen recreates the activity. */
    override fun attachBaseContext(newBase: Context) {
        // super must run first to attach the base context. applyOverrideConfiguration is only
        // allowed before the activity's resources are first used, which is why the locale is set
        // here.
        super.attachBaseContext(newBase)
        // The casts assume the application is LibreSudokuApp and its component is SingletonCImpl;
        // any other application throws ClassCastException.
        val component = (newBase.applicationContext as LibreSudokuApp).generatedComponent() as SingletonCImpl
        val settings = component.provideAppSettingsManagerProvider.get() as AppSettingsManager
        // runBlocking waits on the calling thread for the first stored language, because the
        // configuration must be set before this method returns.
        val language = runBlocking { settings.language.first() }
        if (language.isNotEmpty()) {
            // Copies the current configuration so that only the locale changes. For example, a
            // stored tag "fr" makes the resources resolve to French strings.
            applyOverrideConfiguration(Configuration(newBase.resources.configuration).apply { setLocale(Locale.forLanguageTag(language)) })
        }
    }
}

/** The screens with the bottom bar, in its order, with their labels and icons. */
private val bottomBarDestinations = listOf(
    Triple(HomeScreenDestination.HOME_SCREEN, R.string.nav_bar_home, Icons.Rounded.Home),
    Triple(HomeScreenDestination.STATISTICS_SCREEN, R.string.nav_bar_statistics, Icons.Rounded.BarChart),
    Triple(HomeScreenDestination.MORE_SCREEN, R.string.nav_bar_more, Icons.Rounded.MoreHoriz),
)

@Composable
private fun AppNavigation(startOnWelcome: Boolean) {
    val navController = rememberNavController()
    // This is null before any destination is on the back stack. Null matches no tab, so no bar is
    // shown in that case.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    Scaffold(
        bottomBar = {
            if (bottomBarDestinations.any { it.first.route == currentRoute }) {
                NavigationBar {
                    bottomBarDestinations.forEach { (destination, label, icon) ->
                        NavigationBarItem(
                            selected = destination.route == currentRoute,
                            onClick = {
                                navController.navigate(destination.route) {
                                    // Pops back to home while saving the state of the popped tabs,
                                    // so home stays at the bottom of the stack and back from any
                                    // tab lands on home.
                                    popUpTo(HomeScreenDestination.HOME_SCREEN.route) { saveState = true }
                                    launchSingleTop = true
                                    // Together with launchSingleTop, selecting a tab reuses its
                                    // entry and brings back its saved state instead of stacking a
                                    // new copy.
                                    restoreState = true
                                }
                            },
                            icon = { Icon(icon, null) },
                            label = { Text(stringResource(label)) },
                        )
                    }
                }
            }
        },
    ) { padding ->
        DestinationsNavHost(
            navGraph = NavGraphs.root,
            modifier = Modifier.padding(padding),
            startRoute = if (startOnWelcome) HomeScreenDestination.WELCOME_SCREEN else HomeScreenDestination.HOME_SCREEN,
            navController = navController,
        )
    }
}

/**
 * Opened by a VIEW intent on a content:// file: hands the file over to the import screen (into a
 * new folder), with home below it so that going back never leaves an empty screen.
 */
@Composable
fun HandleImportFromFileDeepLink(destinationsNavigator: DestinationsNavigator) {
    // Null if the activity has no intent or the intent has no data; the import screen then gets a
    // null fileUri.
    val fileUri = (LocalContext.current as Activity).intent?.data?.toString()
    // Keyed on the URI, so the navigation runs once for each file and not on every recomposition.
    LaunchedEffect(fileUri) {
        destinationsNavigator.navigate(HomeScreenDestination.HOME_SCREEN) {
            // Removes this deep-link route as well, so back from home never returns here and runs
            // the import again.
            popUpTo(HomeScreenDestination.HANDLE_IMPORT_FROM_FILE_DEEP_LINK.route) { inclusive = true }
            launchSingleTop = true
        }
        // Runs only after the first navigate call has returned, which puts the import screen on
        // top of home.
        destinationsNavigator.navigate(ImportFromFileScreenDestination(fileUri = fileUri, fromDeepLink = true))
    }
}

/** What Hilt's plugin would generate for the activity: its component and the Hilt view model factory. */
abstract class Hilt_MainActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    /**
     * Built on first use and then reused, so this activity instance keeps one manager for its
     * component.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the default factory: Hilt view models are created by Hilt's factory, and other view
     * models fall back to the default one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
