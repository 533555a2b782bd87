package com.telvodex.libresudoku.ui.game

/** [playedBefore] is true when the game has a saved state to continue from. */
data class GameScreenNavArgs(val gameUid: Long, val playedBefore: Boolean)
