/*
 * Holds four shared composable lambdas that each draw one localized text label. The first two take
 * a RowScope receiver and show the delete and cancel action text. The other two take only the
 * composer and flags and show the delete-stats title and its summary. Each lambda is built once as
 * a static field, so every caller reuses the same instance, and each either draws its text or
 * skips its group.
 */
package com.telvodex.libresudoku.ui.settings.other

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.work.WorkManager

import com.telvodex.libresudoku.R

object `ComposableSingletons$SettingsOtherScreenKt` {
    /**
     * Delete action label. It is the only lambda here that passes a color: the error color read
     * from the current color scheme, so it stands apart from the cancel label.
     */
    @JvmField
    val lambda_1: ComposableLambdaImpl =
        ComposableLambdaImpl(
            239966044,
            { scope: RowScope, composer: ComposerImpl, changed: Int ->
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        WorkManager.stringResource(R.string.action_delete, composer), null,
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).error, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            },
            false,
        )

    /**
     * Cancel action label, drawn with the default color and style.
     */
    @JvmField
    val lambda_2: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -350004443,
            { scope: RowScope, composer: ComposerImpl, changed: Int ->
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        WorkManager.stringResource(R.string.action_cancel, composer), null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            },
            false,
        )

    /**
     * This lambda and the next take no RowScope receiver, so their skip test masks the flags with
     * 0x3 instead of 0x11.
     */
    @JvmField
    val lambda_3: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -2044862987,
            { composer: ComposerImpl, changed: Int ->
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        WorkManager.stringResource(R.string.pref_delete_stats, composer), null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            },
            false,
        )

    /**
     * Summary line paired with the delete-stats title above, drawn the same way with default
     * styling.
     */
    @JvmField
    val lambda_4: ComposableLambdaImpl =
        ComposableLambdaImpl(
            1683192276,
            { composer: ComposerImpl, changed: Int ->
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        WorkManager.stringResource(R.string.pref_delete_stats_summ, composer), null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            },
            false,
        )
}
