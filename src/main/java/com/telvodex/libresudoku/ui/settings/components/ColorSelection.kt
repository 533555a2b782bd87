/*
 * Supplies the shared content for a color picker dialog: OK and Cancel button labels read from
 * string resources, a palette icon and a title. Private composables draw each piece, and top-level
 * values wrap them so callers can pass them straight into dialog or button slots.
 */
package com.telvodex.libresudoku.ui.settings.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Palette
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.telvodex.libresudoku.R

@Composable
private fun DialogOkText() {
    Text(stringResource(R.string.dialog_ok))
}

@Composable
private fun DialogCancelText() {
    Text(stringResource(R.string.action_cancel))
}

@Composable
private fun PaletteIcon() {
    // contentDescription is null, so accessibility services treat the icon as decorative.
    Icon(imageVector = Icons.Rounded.Palette, contentDescription = null)
}

@Composable
private fun ColorPickerTitle() {
    Text(text = stringResource(R.string.color_picker_title))
}

// Shared composable lambdas for the color picker dialog: button contents, icon and title
val okButtonText: @Composable RowScope.() -> Unit = {
    DialogOkText()
}

/**
 * Takes a RowScope receiver like okButtonText, so it fits a button content slot.
 */
val cancelButtonText: @Composable RowScope.() -> Unit = {
    DialogCancelText()
}

/**
 * Built with the runtime's internal composableLambdaInstance under a fixed key, not as a plain
 * lambda.
 */
val paletteIcon = composableLambdaInstance(
    key = 910695612,
    tracked = false,
    block = @Composable {
        PaletteIcon()
    }
)

/**
 * Made the same way as paletteIcon, with its own key.
 */
val colorPickerTitle = composableLambdaInstance(
    key = 236628827,
    tracked = false,
    block = @Composable {
        ColorPickerTitle()
    }
)
