package com.telvodex.libresudoku.data.database

import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The app's Room type converters (and the app module the component holds). [selector] tells which
 * converter an instance stands for: 8 duration, 9 difficulty, 10 type, 11 date; the conversions
 * themselves are static. Dates are stored as epoch milliseconds, durations as whole seconds and
 * the enums as their codes.
 */
class Converters(val selector: Int) {
    /**
     * Static, so Room can call the conversions without an instance.
     */
    companion object {
        @JvmStatic
        fun fromDifficulty(difficulty: GameDifficulty): Int = difficulty.code

        @JvmStatic
        fun toDifficulty(code: Int): GameDifficulty = GameDifficulty.fromCode(code)

        @JvmStatic
        fun fromType(type: GameType): Int = type.code

        @JvmStatic
        fun toType(code: Int): GameType = GameType.fromCode(code)

        /**
         * The zone is dropped: a date is read back in the system default zone, the same instant
         * with possibly a different offset. Null stays null.
         */
        @JvmStatic
        fun fromZonedDateTime(date: ZonedDateTime?): Long? = date?.toInstant()?.toEpochMilli()

        /**
         * For example 1500 becomes the instant 1.5 seconds after the epoch.
         */
        @JvmStatic
        fun toZonedDateTime(millis: Long?): ZonedDateTime? =
            millis?.let { ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault()) }

        @JvmStatic
        fun toDuration(seconds: Long): Duration = Duration.ofSeconds(seconds)
    }
}
