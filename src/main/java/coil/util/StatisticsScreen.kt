package coil.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.statistics.StatisticsViewModel

@Composable
fun StatisticsScreen(
    destinationsNavigator: DestinationsNavigator,
    viewModel: StatisticsViewModel = hiltViewModel(),
) {
    ScreenScaffold(stringResource(R.string.statistics), onBack = { destinationsNavigator.popBackStack() }) {}
}
