package com.telvodex.libresudoku.core.qqwing

/**
 * The levels the generator makes, and [Custom] for puzzles made by the user or imported. [code] is
 * what the database stores.
 */
enum class GameDifficulty(val code: Int) {
    Easy(0),
    Moderate(1),
    Hard(2),
    Challenge(3),
    Custom(4);

    companion object {
        /**
         * Throws NoSuchElementException for a code not listed, e.g. 5.
         */
        fun fromCode(code: Int): GameDifficulty = entries.first { it.code == code }
    }
}
