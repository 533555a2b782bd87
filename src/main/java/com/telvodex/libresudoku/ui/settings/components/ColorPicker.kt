/*
 * Colour settings are stored as ARGB Ints, where 0 means "use the default". These helpers turn
 * such a value into a Color, a round swatch and a label. ColorPickerDialog lays out 0 followed by
 * the palette in rows of four swatches and keeps the tapped value in local state. It reports that
 * value only when OK is pressed; dismissing or Cancel reports nothing. Because 0 is reserved for
 * default, no palette entry can be 0. colorName writes a negative Int as unsigned hex: -16777216
 * becomes "#FF000000".
 */
package com.telvodex.libresudoku.ui.settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.telvodex.libresudoku.R

/** The colours (ARGB) offered by [ColorPickerDialog], after "default" (0). */
val colorPalette = listOf(
    0xFFE53935, 0xFFFB8C00, 0xFF43A047, 0xFF00897B, 0xFF1E88E5,
    0xFF3949AB, 0xFF8E24AA, 0xFFD81B60, 0xFF6D4C41, 0xFF757575,
).map { it.toInt() }

/** The colour a colour setting [value] (ARGB) stands for; 0 is [default]. */
fun colorOf(value: Int, default: Color): Color = if (value == 0) default else Color(value)

/** A round swatch of [color], described as [description]. */
@Composable
fun ColorSwatch(color: Color, description: String, modifier: Modifier = Modifier, selected: Boolean = false) {
    // A selected swatch gets a 3 dp outline instead of 1 dp. The box has no text, so the
    // description is set in semantics for screen readers to announce.
    Box(
        modifier.size(36.dp).clip(CircleShape).background(color)
            .border(if (selected) 3.dp else 1.dp, MaterialTheme.colorScheme.outline, CircleShape)
            .semantics { contentDescription = description },
    )
}

/** The description of a colour setting [value]: "Default" for 0, else its hex code. */
@Composable
fun colorName(value: Int): String = if (value == 0) stringResource(R.string.color_default) else "#%08X".format(value)

/**
 * Picks a colour from [colorPalette] or "default" ([default] shows what 0 stands for); OK calls
 * [onSelect] with the colour's ARGB value, or 0.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ColorPickerDialog(selected: Int, default: Color, onSelect: (Int) -> Unit, onDismiss: () -> Unit) {
    // remember without a key keeps the first selected value while the dialog stays shown. It
    // starts again from selected only when the dialog leaves composition and is shown anew.
    var current by remember { mutableIntStateOf(selected) }
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = paletteIcon as @Composable () -> Unit,
        title = colorPickerTitle as @Composable () -> Unit,
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                (listOf(0) + colorPalette).chunked(4).forEach { row ->
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Chunking the 11 values by four gives rows of 4, 4 and 3 swatches. A tap
                        // only moves current; nothing is saved until OK.
                        row.forEach { value ->
                            ColorSwatch(colorOf(value, default), colorName(value), Modifier.clickable { current = value }, value == current)
                        }
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = { onSelect(current) }, content = okButtonText) },
        dismissButton = { TextButton(onClick = onDismiss, content = cancelButtonText) },
    )
}

