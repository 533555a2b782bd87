package com.telvodex.libresudoku.ui.backup

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.components.ScreenScaffold

@Composable
fun BackupScreen(
    destinationsNavigator: DestinationsNavigator,
    viewModel: BackupScreenViewModel = hiltViewModel(),
) {
    ScreenScaffold(stringResource(R.string.backup_title), onBack = { destinationsNavigator.popBackStack() }) {}
}
