package com.telvodex.libresudoku.core.update

/**
 * A release version such as "1.2.0", "v1.2" or "1.3.0-beta.2", compared numerically (a beta comes
 * before the release of the same numbers). A version read from the release server also carries
 * its release [notes], its release [page] and the address of its [file].
 */
data class Version(
    val name: String,
    val notes: String = "",
    val page: String = "",
    val file: String = "",
) : Comparable<Version> {
    /**
     * Surrounding spaces and a leading "v" or "V" are accepted; any other text throws
     * IllegalArgumentException.
     */
    private val match = PATTERN.matchEntire(name.trim()) ?: throw IllegalArgumentException("Not a version: $name")
    /**
     * A number part too large for Int makes toInt throw.
     */
    private val numbers = match.groupValues[1].split('.').map { it.toInt() }

    /** The beta number; null for a stable release. */
    private val beta = if (match.groups[2] == null) null else match.groupValues[3].ifEmpty { "0" }.toInt()

    override fun compareTo(other: Version): Int {
        // A missing part counts as zero, so "1.2" equals "1.2.0".
        for (i in 0 until maxOf(numbers.size, other.numbers.size)) {
            val difference = numbers.getOrElse(i) { 0 } - other.numbers.getOrElse(i) { 0 }
            if (difference != 0) return difference
        }
        // A stable release counts as beta Int.MAX_VALUE, so "1.3.0-beta.2" sorts before "1.3.0".
        return (beta ?: Int.MAX_VALUE).compareTo(other.beta ?: Int.MAX_VALUE)
    }

    private companion object {
        val PATTERN = Regex("""v?(\d+(?:\.\d+)*)(-beta\.?(\d*))?""", RegexOption.IGNORE_CASE)
    }
}
