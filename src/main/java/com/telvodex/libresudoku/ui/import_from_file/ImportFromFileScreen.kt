/*
 * Shows the import of a puzzle file. It starts the view model's read for the file URI, then
 * renders one of three states: failure text, a spinner while result is null, or the counts of
 * puzzles and skipped lines with a save button and a grid of board previews. Saving passes the
 * folder uid from the view model to navigation, which opens that folder and removes this screen
 * from the back stack.
 */
package com.telvodex.libresudoku.ui.import_from_file

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.core.qqwing.SudokuParser
import com.telvodex.libresudoku.destinations.ExploreFolderScreenDestination
import com.telvodex.libresudoku.destinations.ImportFromFileScreenDestination
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.components.board.Board
import com.telvodex.libresudoku.ui.explore_folder.ExploreFolderScreenNavArgs

/** Shows the puzzles read from the file of [navArgs] and saves them into the folder, then opens it. */
@Composable
fun ImportFromFileScreen(
    destinationsNavigator: DestinationsNavigator,
    navArgs: ImportFromFileScreenNavArgs,
    viewModel: ImportFromFileViewModel = hiltViewModel(),
) {
    // read takes the resolver as a parameter, so it comes from the composition's context here.
    val contentResolver = LocalContext.current.contentResolver
    // Keyed on fileUri, the effect runs again only when the URI changes, and read ignores every
    // call after its first, so the file is not parsed twice.
    LaunchedEffect(navArgs.fileUri) { viewModel.read(contentResolver) }
    val result = viewModel.result

    ScreenScaffold(stringResource(R.string.import_title), onBack = { destinationsNavigator.popBackStack() }) {
        // failed is checked first; read sets either failed or result, so the spinner shows only
        // until one of them is set.
        when {
            viewModel.failed -> Text(stringResource(R.string.import_failed), Modifier.padding(16.dp))
            result == null -> Column(Modifier.padding(16.dp)) {
                CircularProgressIndicator()
                Text(stringResource(R.string.import_reading))
            }
            else -> {
                // import_result gets the puzzle count and the skipped count, e.g. 10 non-blank
                // lines of which 8 parse give 8 and 2.
                Text(stringResource(R.string.import_result, result.puzzles.size, result.skipped), Modifier.padding(16.dp))
                Button(
                    onClick = {
                        viewModel.save { folderUid ->
                            destinationsNavigator.navigate(ExploreFolderScreenDestination(ExploreFolderScreenNavArgs(folderUid))) {
                                // inclusive also removes this screen, so going back from the
                                // folder does not return to the import.
                                popUpTo(ImportFromFileScreenDestination.route) { inclusive = true }
                            }
                        }
                    },
                    enabled = result.puzzles.isNotEmpty(),
                    modifier = Modifier.padding(horizontal = 16.dp),
                ) { Text(stringResource(R.string.action_save)) }
                // Adaptive(150.dp) fits as many columns of at least 150 dp as the width allows;
                // each puzzle's initial string is parsed back into a board for its preview.
                LazyVerticalGrid(GridCells.Adaptive(150.dp), contentPadding = PaddingValues(8.dp)) {
                    items(result.puzzles) { puzzle ->
                        Board(SudokuParser.parseBoard(puzzle.initial, puzzle.type), puzzle.type, Modifier.padding(4.dp))
                    }
                }
            }
        }
    }
}
