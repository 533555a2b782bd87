package com.telvodex.libresudoku.ui.game

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.components.ScreenScaffold

@Composable
fun GameScreen(
    navigator: DestinationsNavigator,
    viewModel: GameViewModel = hiltViewModel(),
) {
    ScreenScaffold(stringResource(R.string.game_title), onBack = { navigator.popBackStack() }) {}
}
