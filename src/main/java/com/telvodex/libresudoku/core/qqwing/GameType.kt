package com.telvodex.libresudoku.core.qqwing

/**
 * The puzzle types the app offers. [code] is what the database stores for the type, so a code
 * never changes once given.
 */
enum class GameType(
    val code: Int,
    val size: Int,
    val sectionWidth: Int,
    val sectionHeight: Int,
    val isKiller: Boolean,
) {
    /**
     * size equals sectionWidth * sectionHeight, e.g. 12 = 4 * 3, so the boxes tile the grid.
     */
    Default9x9(0, 9, 3, 3, false),
    Default6x6(1, 6, 3, 2, false),
    Default12x12(2, 12, 4, 3, false),
    Killer9x9(3, 9, 3, 3, true),
    Killer6x6(4, 6, 3, 2, true),
    Killer12x12(5, 12, 4, 3, true);

    companion object {
        /**
         * Throws NoSuchElementException for an unknown code.
         */
        fun fromCode(code: Int): GameType = entries.first { it.code == code }
    }
}
