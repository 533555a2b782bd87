package coil.size

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.settings.gameplay.SettingsGameplayViewModel

@Composable
fun SettingsGameplayScreen(
    viewModel: SettingsGameplayViewModel = hiltViewModel(),
    destinationsNavigator: DestinationsNavigator,
) {
    ScreenScaffold(stringResource(R.string.settings_gameplay_title), onBack = { destinationsNavigator.popBackStack() }) {}
}
