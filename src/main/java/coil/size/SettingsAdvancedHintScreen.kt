package coil.size

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.settings.advanced_hint.SettingsAdvancedHintViewModel

@Composable
fun SettingsAdvancedHintScreen(
    viewModel: SettingsAdvancedHintViewModel = hiltViewModel(),
    destinationsNavigator: DestinationsNavigator,
) {
    ScreenScaffold(stringResource(R.string.advanced_hint_title), onBack = { destinationsNavigator.popBackStack() }) {}
}
