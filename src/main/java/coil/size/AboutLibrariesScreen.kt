package coil.size

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.components.ScreenScaffold

@Composable
fun AboutLibrariesScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    ScreenScaffold(stringResource(R.string.about_libraries_title), onBack = { destinationsNavigator.popBackStack() }) {}
}
