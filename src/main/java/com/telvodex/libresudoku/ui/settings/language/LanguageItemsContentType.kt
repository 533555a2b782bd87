package com.telvodex.libresudoku.ui.settings.language

/**
 * The content type of every language item: null, the same for all of them.
 */
object LanguageItemsContentType : Function1<Any?, Any?> {
    /**
     * The same value for every item lets the list reuse any language row's composition for
     * another.
     */
    override fun invoke(p1: Any?): Any? {
        return null
    }

}
