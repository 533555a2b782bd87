/*
 * Carries the uid of the folder to open when navigating to a folder's screen.
 */
package com.telvodex.libresudoku.ui.explore_folder

data class ExploreFolderScreenNavArgs(val folderUid: Long)
