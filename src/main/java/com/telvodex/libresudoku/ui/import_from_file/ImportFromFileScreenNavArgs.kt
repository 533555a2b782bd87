package com.telvodex.libresudoku.ui.import_from_file

/** [folderUid] -1 imports into a new folder. */
data class ImportFromFileScreenNavArgs(val fileUri: String?, val folderUid: Long, val fromDeepLink: Boolean)
