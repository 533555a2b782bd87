package com.telvodex.libresudoku.data.database.repository

import com.telvodex.libresudoku.data.database.AppDatabase

class DatabaseRepositoryImpl(private val appDatabase: AppDatabase)
