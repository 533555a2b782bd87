/*
 * The about page shows the app name, the installed version name and the welcome text, centered in
 * a column. Below the column is a row that opens the libraries screen. The version is looked up
 * once from the package manager and kept by remember.
 */
package com.telvodex.libresudoku.ui.more

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.destinations.HomeScreenDestination
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.settings.components.SettingsRow

/** The app's name and version, and the way to the libraries it is built with. */
@Composable
fun AboutScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    val context = LocalContext.current
    // versionName may be null, so orEmpty shows an empty version instead of the word null;
    // remember keeps the lookup out of recomposition.
    val version = remember { context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty() }
    ScreenScaffold(stringResource(R.string.about_title), onBack = { destinationsNavigator.popBackStack() }) {
        Column(
            Modifier.fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium)
            Text(stringResource(R.string.about_version, version))
            Text(stringResource(R.string.welcome_text), style = MaterialTheme.typography.bodyMedium)
        }
        // The row is placed after the column, not inside it, so it takes neither the column's
        // padding nor its centering.
        SettingsRow(stringResource(R.string.about_libraries_title)) {
            destinationsNavigator.navigate(HomeScreenDestination.ABOUT_LIBRARIES_SCREEN)
        }
    }
}
