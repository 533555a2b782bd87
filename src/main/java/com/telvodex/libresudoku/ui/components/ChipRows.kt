package com.telvodex.libresudoku.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType

@Composable
fun ChipRowType(modifier: Modifier, types: List<GameType>, selected: GameType, onSelect: (GameType) -> Unit) {
    Row(modifier) {
        types.forEach { type -> FilterChip(selected = type == selected, onClick = { onSelect(type) }, label = { Text(type.name) }) }
    }
}

@Composable
fun ChipRowDifficulty(difficulties: List<GameDifficulty>, selected: GameDifficulty, onSelect: (GameDifficulty) -> Unit, modifier: Modifier) {
    Row(modifier) {
        difficulties.forEach { d -> FilterChip(selected = d == selected, onClick = { onSelect(d) }, label = { Text(d.name) }) }
    }
}
