/*
 * Lets the user pick an update channel with radio rows and shows the state of the update check
 * below them. The channel comes from the view model's flow and is changed through
 * updateAutoUpdateChannel. The check result and the download status come from viewModel.updates as
 * StateFlows. Depending on the result, the screen shows one of: nothing, a checking line, the
 * up-to-date version, or the failure reason with a retry button. An available update shows the
 * update container instead; its download goes to the app cache, and the download callback's value
 * goes to installUpdate.
 */
package com.telvodex.libresudoku.ui.settings.autoupdate

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.core.update.UpdateResult
import com.telvodex.libresudoku.ui.components.NewUpdateContainer
import com.telvodex.libresudoku.ui.components.installUpdate
import java.io.File

/**
 * Pairs each channel with its label by position, so the labels must follow the enum order
 * Disabled, Stable, Beta. zip stops at the shorter list, so a channel added without a label here
 * gets no row.
 */
private val channels = UpdateChannel.entries.zip(
    listOf(R.string.update_channel_disabled, R.string.update_channel_stable, R.string.update_channel_beta)
)

/** The update channel choice and the result of the update check for it, with retry after a failure. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AutoUpdateScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    val viewModel: AutoUpdateViewModel = hiltViewModel()
    val updates = viewModel.updates
    // null until the stored channel emits, so at first no radio button is selected.
    val channel by viewModel.updateChannel.collectAsState(initial = null)
    // collectAsState without an initial value compiles only for a StateFlow, which always has a
    // current value.
    val result by updates.result.collectAsState()
    val downloadStatus by updates.downloadStatus.collectAsState()
    val context = LocalContext.current
    // Downloads go to an "updates" folder in the app cache. This line only builds the path; it
    // creates no folder.
    val downloadDir = File(context.cacheDir, "updates")
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.auto_update_title)) },
                navigationIcon = { IconButton({ destinationsNavigator.popBackStack() }, content = backArrowIcon) },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            Text(stringResource(R.string.update_channel), Modifier.padding(16.dp), style = MaterialTheme.typography.titleSmall)
            // The whole row is the click target through selectable, so one tap anywhere on it
            // picks the channel.
            channels.forEach { (option, label) ->
                Row(
                    Modifier.fillMaxWidth()
                        .selectable(channel == option, role = Role.RadioButton) { viewModel.updateAutoUpdateChannel(option) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onClick = null leaves clicks to the row's selectable, so each tap runs only
                    // one handler.
                    RadioButton(channel == option, onClick = null)
                    Text(stringResource(label), Modifier.padding(start = 16.dp))
                }
            }
            HorizontalDivider(Modifier.padding(vertical = 8.dp))
            Column(Modifier.padding(16.dp)) {
                // Binding the delegated state to a local val lets the is-branches smart-cast it,
                // which a delegated property does not allow.
                when (val check = result) {
                    UpdateResult.Off -> emptyColumnContent()
                    UpdateResult.Checking -> Text(stringResource(R.string.update_checking))
                    is UpdateResult.UpToDate -> Text(stringResource(R.string.update_up_to_date, check.current.name))
                    is UpdateResult.Failed -> {
                        // The failure reason is inserted into the message and shown in the error
                        // colour.
                        Text(stringResource(R.string.update_check_failed, check.reason), color = MaterialTheme.colorScheme.error)
                        // The retry button exists only in the Failed branch, so a new check is
                        // offered only after a failure.
                        Button(updates::retry, content = retryButtonText)
                    }
                    is UpdateResult.Available -> NewUpdateContainer(
                        null, { updates.download(downloadDir) { installUpdate(context, it) } }, check.current, check.newVersion, downloadStatus, Modifier,
                    )
                }
            }
        }
    }
}
