package com.telvodex.libresudoku.data.database.dao

import androidx.sqlite.db.SupportSQLiteStatement

// The adapters bind value first and index last; these forward to the statement's own order.
fun SupportSQLiteStatement.bindLong(value: Long, index: Int) = bindLong(index, value)

/**
 * Same swap for strings; a null string must go through bindNull instead.
 */
fun SupportSQLiteStatement.bindString(value: String, index: Int) = bindString(index, value)
