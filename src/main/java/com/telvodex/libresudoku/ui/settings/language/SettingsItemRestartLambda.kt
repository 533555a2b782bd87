/*
 * Calls a language or technique row again when the Compose runtime restarts its scope. It holds
 * the arguments of the last call and, given a new composer, repeats that call. classId 0 picks
 * LanguageItem and any other value picks TechniqueItem, the same choice settingsItem makes.
 */
package com.telvodex.libresudoku.ui.settings.language

import androidx.compose.runtime.Composer
import com.telvodex.libresudoku.ui.util.ComposeRuntimeBridge.updateChangedFlags
import androidx.compose.ui.Modifier

// Restart lambda shared by LanguageItem (classId 0) and TechniqueItem (any other classId)
class SettingsItemRestartLambda(
    val languageName: String,
    val selected: Boolean,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val default: Int,
    val classId: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p2: Int) {
        when (classId) {
            0 -> {
                LanguageItem(languageName, selected, onClick, modifier, composer, updateChangedFlags(changed or 1), default)
            }

            else -> {
                // The title of a technique row travels in the field named languageName.
                TechniqueItem(languageName, selected, onClick, modifier, composer, updateChangedFlags(changed or 1), default)
            }
        }
    }

}
