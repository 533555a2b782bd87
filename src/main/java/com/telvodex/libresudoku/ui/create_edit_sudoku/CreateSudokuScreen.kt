package com.telvodex.libresudoku.ui.create_edit_sudoku

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.components.ScreenScaffold

@Composable
fun CreateSudokuScreen(
    navigator: DestinationsNavigator,
    viewModel: CreateSudokuViewModel = hiltViewModel(),
) {
    ScreenScaffold(stringResource(R.string.create_title), onBack = { navigator.popBackStack() }) {}
}
