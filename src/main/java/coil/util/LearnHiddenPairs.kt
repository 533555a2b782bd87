package coil.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.components.ScreenScaffold

@Composable
fun LearnHiddenPairs(
    destinationsNavigator: DestinationsNavigator,
) {
    ScreenScaffold(stringResource(R.string.learn_hidden_pairs_title), onBack = { destinationsNavigator.popBackStack() }) {}
}
