/*
 * Holds composable lambdas for the auto-update screen: a back-arrow icon with no content
 * description, three button labels each read from a string resource, and an empty column body.
 */
package com.telvodex.libresudoku.ui.settings.autoupdate

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.telvodex.libresudoku.R

// Navigation icon: back arrow
val backArrowIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_round_arrow_back_24), null)
}

/**
 * These labels take RowScope as receiver, so each can be passed directly as a button's content
 * slot.
 */
val retryButtonText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.action_retry))
}

val viewReleaseButtonText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.action_view_on_github))
}

val whatsNewButtonText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.update_whats_new))
}

// Empty column content
val emptyColumnContent: @Composable ColumnScope.() -> Unit = {
}
