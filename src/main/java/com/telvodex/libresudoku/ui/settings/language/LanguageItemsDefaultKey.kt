package com.telvodex.libresudoku.ui.settings.language

/**
 * Returns null for every item, so lazy items fall back to positional keys.
 */
object LanguageItemsDefaultKey : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }

}
