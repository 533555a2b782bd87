package com.telvodex.libresudoku.ui.game.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.telvodex.libresudoku.core.qqwing.advanced_hint.AdvancedHintData

@Composable
fun AdvancedHintContainer(hint: AdvancedHintData, onApply: (() -> Unit)?, onBack: () -> Unit, onSettings: () -> Unit) {
    Text(hint.toString())
}
