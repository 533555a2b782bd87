package com.telvodex.libresudoku.ui.settings.appearance

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.components.ScreenScaffold

@Composable
fun SettingsAppearanceScreen(
    viewModel: SettingsAppearanceViewModel = hiltViewModel(),
    destinationsNavigator: DestinationsNavigator,
) {
    ScreenScaffold(stringResource(R.string.settings_appearance_title), onBack = { destinationsNavigator.popBackStack() }) {}
}
