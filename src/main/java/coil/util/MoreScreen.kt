package coil.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.more.MoreViewModel

@Composable
fun MoreScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    val viewModel: MoreViewModel = hiltViewModel()
    ScreenScaffold(stringResource(R.string.more_title), onBack = { destinationsNavigator.popBackStack() }) {}
}
