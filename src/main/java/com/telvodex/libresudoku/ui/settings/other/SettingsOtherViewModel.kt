/*
 * Holds the settings manager, the tip-card store and the database as private dependencies of a
 * view model that declares no members of its own.
 */
package com.telvodex.libresudoku.ui.settings.other

import androidx.lifecycle.ViewModel
import com.telvodex.libresudoku.data.database.AppDatabase
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.data.datastore.TipCardsDataStore

class SettingsOtherViewModel(
    private val appSettingsManager: AppSettingsManager,
    private val tipCardsDataStore: TipCardsDataStore,
    private val appDatabase: AppDatabase,
) : ViewModel()
