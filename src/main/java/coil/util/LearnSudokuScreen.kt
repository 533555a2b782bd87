package coil.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.components.ScreenScaffold

@Composable
fun LearnSudokuScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    ScreenScaffold(stringResource(R.string.learn_sudoku_title), onBack = { destinationsNavigator.popBackStack() }) {}
}
