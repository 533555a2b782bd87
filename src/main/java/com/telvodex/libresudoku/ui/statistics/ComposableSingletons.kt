/*
 * Provides reusable composable content for the statistics screen: its title, a history icon,
 * yes/no button labels and a delete question. Each is built once as a top-level value, so callers
 * pass the same lambda on every composition.
 */
package com.telvodex.libresudoku.ui.statistics

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.telvodex.libresudoku.R

/**
 * The key identifies this lambda within the composition, so each instance here uses its own
 * distinct number.
 */
internal val statisticsTitle = composableLambdaInstance(
    key = -1085510970,
    tracked = false,
    block = @Composable {
        Text(text = stringResource(id = R.string.statistics))
    }
)

internal val historyIcon = composableLambdaInstance(
    key = -1018249512,
    tracked = false,
    block = @Composable {
        // With a null contentDescription, accessibility services announce nothing for this icon.
        Icon(
            painter = painterResource(id = R.drawable.ic_round_history_24),
            contentDescription = null
        )
    }
)

// Content of the confirm button (receives the TextButton's RowScope)
internal val yesButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.dialog_yes))
}

// Content of the dismiss button (receives the TextButton's RowScope)
internal val noButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.dialog_no))
}

internal val deleteQuestionText = composableLambdaInstance(
    key = 1308310770,
    tracked = false,
    block = @Composable {
        // The text is read from a string resource, so it follows the device locale.
        Text(text = stringResource(id = R.string.delete_question))
    }
)
