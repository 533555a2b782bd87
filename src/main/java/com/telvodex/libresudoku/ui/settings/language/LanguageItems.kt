package com.telvodex.libresudoku.ui.settings.language

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.telvodex.libresudoku.ui.util.ComposeRuntimeBridge

// The language and hint-technique rows in compiled form: callers pass the composer and the
// changed / default flags themselves.

fun LanguageItem(languageName: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier, composer: Composer, changed: Int, default: Int) =
    ComposeRuntimeBridge.settingsItem(0, languageName, selected, onClick, modifier, composer, changed, default)

/**
 * classId 1 selects the technique row, and classId 0 in LanguageItem selects the language row.
 */
fun TechniqueItem(title: String, checked: Boolean, onClick: () -> Unit, modifier: Modifier, composer: Composer, changed: Int, default: Int) =
    ComposeRuntimeBridge.settingsItem(1, title, checked, onClick, modifier, composer, changed, default)
