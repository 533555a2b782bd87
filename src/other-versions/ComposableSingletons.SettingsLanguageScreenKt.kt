/*
 * Holds one shared composable lambda that emits a lazy-list spacer, or closes its group unchanged
 * when the change flags and the composer both allow skipping.
 */
package com.telvodex.libresudoku.ui.settings.language

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

object `ComposableSingletons$SettingsLanguageScreenKt` {
    // Top spacer item of the language list
    @JvmField
    val lambda_1: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -124904985,
            { scope: LazyItemScopeImpl, composer: ComposerImpl, changed: Int ->
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // The spacer's size comes only from a height of 12 on the bare Modifier, so it
                    // adds vertical space and draws nothing.
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier, 12))
                } else {
                    composer.skipToGroupEnd()
                }
            },
            false,
        )
}
