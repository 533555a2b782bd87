/*
 * Shows the first-launch welcome screen: a title, a text and a start button. Tapping the button
 * asks WelcomeViewModel to store that the welcome was passed. Only when that write has finished
 * does the callback navigate to home. It also removes the welcome entry from the back stack, so
 * Back cannot return to it.
 */
package com.telvodex.libresudoku.ui.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.destinations.HomeScreenDestination

@Composable
fun WelcomeScreen(
    destinationsNavigator: DestinationsNavigator,
    viewModel: WelcomeViewModel = hiltViewModel(),
) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.welcome_title), style = MaterialTheme.typography.headlineMedium)
        Text(stringResource(R.string.welcome_text), style = MaterialTheme.typography.bodyLarge)
        // Navigation runs inside the finishWelcome callback, so it starts only after the
        // first-launch flag is stored. Popping the welcome entry clears its view model, which
        // cancels viewModelScope.
        Button(onClick = {
            viewModel.finishWelcome {
                destinationsNavigator.navigate(HomeScreenDestination.HOME_SCREEN) {
                    // inclusive = true pops the welcome entry itself as well as anything above it.
                    popUpTo(HomeScreenDestination.WELCOME_SCREEN.route) { inclusive = true }
                }
            }
        }) {
            Text(stringResource(R.string.welcome_start))
        }
    }
}
