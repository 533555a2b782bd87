/*
 * Wraps a screen's content in a Material scaffold with a top app bar; callers supply the title, an
 * optional back action and bar actions, and their content is laid out as a full-size column.
 */
package com.telvodex.libresudoku.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.telvodex.libresudoku.R

/** A screen with a top bar: its title, a back button when [onBack] is given, and [actions]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenScaffold(
    title: String,
    onBack: (() -> Unit)?,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // The scaffold's inner padding is applied to the column so content starts below the top bar
    // instead of under it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    if (onBack != null) {
                        // With a null onBack no navigation icon is drawn, so top-level screens
                        // pass null to hide the back arrow.
                        IconButton(onClick = onBack) {
                            Icon(painterResource(R.drawable.ic_round_arrow_back_24), stringResource(R.string.nav_back))
                        }
                    }
                },
                actions = actions,
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding), content = content)
    }
}
