/*
 * Shows the statistics of the difficulty and type picked in two chip rows. A chip writes straight
 * into the view model's state flows, the statistics flow switches to the new pair, and the screen
 * redraws a figures card and the list of records from it. The top bar opens the games history and,
 * through the local deleting flag, a confirmation dialog that deletes the current records. A tip
 * card appears at the top until it is dismissed, and the dismissal is stored.
 */
package com.telvodex.libresudoku.ui.statistics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.destinations.HomeScreenDestination
import com.telvodex.libresudoku.ui.util.ComposeRuntimeBridge

/** The records of a chosen difficulty and type with their figures; opens the games history and deletes the records. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StatisticsScreen(
    destinationsNavigator: DestinationsNavigator,
    viewModel: StatisticsViewModel = hiltViewModel(),
) {
    val difficulty by viewModel.difficulty.collectAsState()
    val type by viewModel.type.collectAsState()
    // Null until the first emission; while it is null, only the tip and the chip rows are shown.
    val statistics by viewModel.statistics.collectAsState(null)
    // Null until the date format setting is read; record dates stay blank until then.
    val dateFormatter by viewModel.dateFormatter.collectAsState(null)
    val showTip by viewModel.showTip.collectAsState(false)
    var deleting by remember { mutableStateOf(false) }
    // Read here because the semantics block below is not composable and cannot call stringResource
    // itself.
    val historyLabel = stringResource(R.string.history_title)
    Scaffold(
        topBar = {
            TopAppBar(
                title = statisticsTitle as @Composable () -> Unit,
                actions = {
                    IconButton(
                        onClick = { destinationsNavigator.navigate(HomeScreenDestination.GAMES_HISTORY_SCREEN) },
                        modifier = Modifier.semantics { contentDescription = historyLabel },
                        content = historyIcon as @Composable () -> Unit,
                    )
                    IconButton(onClick = { deleting = true }) { Icon(Icons.Rounded.Delete, stringResource(R.string.action_delete)) }
                },
            )
        },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // showTip starts as false, so the card does not flash up before the stored dismissal
            // has been read.
            if (showTip) item {
                Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(16.dp)) {
                        Text(stringResource(R.string.statistics_tip))
                        TextButton(onClick = { viewModel.dismissTip() }) { Text(stringResource(R.string.statistics_tip_dismiss)) }
                    }
                }
            }
            item {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Setting the flow value is all a chip does; the view model then switches the
                    // statistics to the new pair. The two chip rows take their modifier in
                    // different positions, matching their own signatures.
                    ComposeRuntimeBridge.ChipRowDifficulty(GameDifficulty.entries, difficulty, { viewModel.difficulty.value = it }, Modifier, currentComposer, 0)
                    ComposeRuntimeBridge.ChipRowType(Modifier, GameType.entries, type, { viewModel.type.value = it }, currentComposer, 0)
                }
            }
            // The figures, heading and records are added as separate lazy items only once
            // statistics exist.
            statistics?.let { stats ->
                item {
                    Card(Modifier.fillMaxWidth()) {
                        Column(Modifier.padding(16.dp)) {
                            Figure(R.string.statistics_played, "${stats.played}")
                            Figure(R.string.statistics_won, "${stats.won}")
                            // Best and average are null when there are no records and then show
                            // "-"; 75 seconds shows as 01:15 and 3725 seconds as 1:02:05.
                            Figure(R.string.statistics_best, stats.best?.let(::formatTime) ?: "-")
                            Figure(R.string.statistics_average, stats.average?.let(::formatTime) ?: "-")
                        }
                    }
                }
                item { Text(stringResource(R.string.statistics_records), style = MaterialTheme.typography.titleMedium) }
                // The empty text stands in for the list, which then adds no items.
                if (stats.records.isEmpty()) item { Text(stringResource(R.string.statistics_no_records)) }
                // Records appear in the order the statistics hold them.
                items(stats.records) { record ->
                    Row(Modifier.fillMaxWidth().semantics(mergeDescendants = true) {}) {
                        Text(formatTime(record.time), Modifier.weight(1f))
                        Text(dateFormatter?.let { record.date.format(it) } ?: "")
                    }
                }
            }
        }
    }
    // Confirming starts the deletion and closes the dialog at once; the list changes only when the
    // records flow emits again.
    if (deleting) {
        AlertDialog(
            onDismissRequest = { deleting = false },
            text = deleteQuestionText as @Composable () -> Unit,
            confirmButton = {
                TextButton(onClick = { viewModel.deleteRecords(); deleting = false }, content = yesButtonText)
            },
            dismissButton = { TextButton(onClick = { deleting = false }, content = noButtonText) },
        )
    }
}

/** A figure's label and value on one line, read as one by accessibility services and tests. */
@Composable
private fun Figure(label: Int, value: String) {
    // Merging the label and the value lets a screen reader read a figure as one phrase.
    Row(Modifier.fillMaxWidth().semantics(mergeDescendants = true) {}) {
        Text(stringResource(label), Modifier.weight(1f))
        Text(value)
    }
}
