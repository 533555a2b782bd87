/*
 * Provides home building blocks: an arrow picker whose label and click handlers come from the
 * caller, a card that previews a saved game, and two exhaustive maps from difficulty and type
 * values to string resource ids. Both the home and history screens pass those ids to
 * stringResource.
 */
package com.telvodex.libresudoku.ui.home

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.core.qqwing.SudokuParser
import com.telvodex.libresudoku.data.database.model.SavedGame
import com.telvodex.libresudoku.ui.components.board.Board
import com.telvodex.libresudoku.ui.statistics.formatTime

/** [text] between a previous and a next arrow. */
@Composable
@NonRestartableComposable
fun HorizontalPicker(modifier: Modifier, text: String, onLeftClick: () -> Unit, onRightClick: () -> Unit) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
        IconButton(onClick = onLeftClick) {
            Icon(Icons.AutoMirrored.Rounded.KeyboardArrowLeft, stringResource(R.string.home_previous))
        }
        // The label has a fixed 160dp width, so the arrows stay in place when the text changes,
        // and longer text wraps inside it.
        Text(text, Modifier.width(160.dp), style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        IconButton(onClick = onRightClick) {
            Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, stringResource(R.string.home_next))
        }
    }
}

/** A card with a small picture of a saved game's current [board], its [difficulty], [type] and time. */
@Composable
@NonRestartableComposable
fun SavedSudokuPreview(
    board: String,
    difficulty: String,
    type: String,
    savedGame: SavedGame,
    modifier: Modifier,
    onClick: (() -> Unit)?,
) {
    // The layout is built once as a lambda so both card variants below show the same content.
    val content: @Composable () -> Unit = {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The type is the first GameType entry, in declaration order, whose size squared
            // equals the board string's length, for example 81 characters for size 9; a length
            // that matches no entry throws NoSuchElementException.
            val gameType = GameType.entries.first { it.size * it.size == board.length }
            Board(SudokuParser.parseBoard(board, gameType), gameType, Modifier.size(96.dp))
            Column(Modifier.padding(start = 16.dp)) {
                Text(stringResource(R.string.home_continue), style = MaterialTheme.typography.titleMedium)
                Text(difficulty)
                Text(type)
                Text(formatTime(savedGame.timer))
            }
        }
    }
    // With a null onClick the card is plain and not clickable.
    if (onClick != null) Card(onClick, modifier) { content() } else Card(modifier) { content() }
}

/**
 * The when has no else branch, so a new GameDifficulty value will not compile until it gets a name
 * here; Custom is named as well, for boards shown outside the home picker.
 */
@StringRes
fun difficultyName(difficulty: GameDifficulty) = when (difficulty) {
    GameDifficulty.Easy -> R.string.game_difficulty_easy
    GameDifficulty.Moderate -> R.string.game_difficulty_moderate
    GameDifficulty.Hard -> R.string.game_difficulty_hard
    GameDifficulty.Challenge -> R.string.game_difficulty_challenge
    GameDifficulty.Custom -> R.string.game_difficulty_custom
}

/**
 * As in difficultyName, every GameType value must be listed here.
 */
@StringRes
fun typeName(type: GameType) = when (type) {
    GameType.Default9x9 -> R.string.game_type_default_9x9
    GameType.Default6x6 -> R.string.game_type_default_6x6
    GameType.Default12x12 -> R.string.game_type_default_12x12
    GameType.Killer9x9 -> R.string.game_type_killer_9x9
    GameType.Killer6x6 -> R.string.game_type_killer_6x6
    GameType.Killer12x12 -> R.string.game_type_killer_12x12
}
