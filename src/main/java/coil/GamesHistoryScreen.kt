package coil

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.gameshistory.HistoryViewModel

@Composable
fun GamesHistoryScreen(
    viewModel: HistoryViewModel = hiltViewModel(),
    destinationsNavigator: DestinationsNavigator,
) {
    ScreenScaffold(stringResource(R.string.history_title), onBack = { destinationsNavigator.popBackStack() }) {}
}
