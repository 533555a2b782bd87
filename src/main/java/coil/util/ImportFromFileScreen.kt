package coil.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.import_from_file.ImportFromFileScreenNavArgs
import com.telvodex.libresudoku.ui.import_from_file.ImportFromFileViewModel

@Composable
fun ImportFromFileScreen(
    destinationsNavigator: DestinationsNavigator,
    navArgs: ImportFromFileScreenNavArgs,
    viewModel: ImportFromFileViewModel = hiltViewModel(),
) {
    ScreenScaffold(stringResource(R.string.import_title), onBack = { destinationsNavigator.popBackStack() }) {}
}
