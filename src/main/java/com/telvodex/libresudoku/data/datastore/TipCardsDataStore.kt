package com.telvodex.libresudoku.data.datastore

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile

/** Which tip cards the user has dismissed, kept in their own preferences DataStore. */
class TipCardsDataStore(context: Context) {
    private val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("tip_cards") }
}
