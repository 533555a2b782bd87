package com.telvodex.libresudoku.data.datastore

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Which tip cards the user has dismissed, kept in their own preferences DataStore. */
class TipCardsDataStore(context: Context) {
    /**
     * Kept in its own file "tip_cards", so neither settings export includes it.
     */
    private val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("tip_cards") }

    private val statisticsTipKey = booleanPreferencesKey("statistics_tip_dismissed")

    /** True once the statistics screen's tip card has been dismissed. */
    val statisticsTipDismissed: Flow<Boolean> = dataStore.data.map { it[statisticsTipKey] ?: false }
    /**
     * Nothing writes false back here except a call with false.
     */
    suspend fun setStatisticsTipDismissed(value: Boolean) {
        dataStore.edit { it[statisticsTipKey] = value }
    }
}
