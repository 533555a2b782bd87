package com.telvodex.libresudoku.ui.explore_folder

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.components.ScreenScaffold

@Composable
fun ExploreFolderScreen(
    navigator: DestinationsNavigator,
    viewModel: ExploreFolderViewModel = hiltViewModel(),
) {
    ScreenScaffold(stringResource(R.string.explore_folder_title), onBack = { navigator.popBackStack() }) {}
}
