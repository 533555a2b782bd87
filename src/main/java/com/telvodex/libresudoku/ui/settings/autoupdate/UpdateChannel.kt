package com.telvodex.libresudoku.ui.settings.autoupdate

/** Which releases the update check looks for; [Disabled] turns the check off. */
enum class UpdateChannel {
    /**
     * Declaration order is the on-screen order and must match the label list in AutoUpdateScreen.
     * Disabled stays first.
     */
    Disabled,
    Stable,
    Beta,
}
