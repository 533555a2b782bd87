package coil

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.folders.FoldersViewModel

@Composable
fun FoldersScreen(
    viewModel: FoldersViewModel = hiltViewModel(),
    destinationsNavigator: DestinationsNavigator,
) {
    ScreenScaffold(stringResource(R.string.folders_title), onBack = { destinationsNavigator.popBackStack() }) {}
}
