/*
 * Defines the day windows of each trend stage and the order in which the stages follow one
 * another.
 */
package com.vallelia.life.enums

/**
 * Stages of the recent-trend comparison, in the order in which a user reaches them as the days
 * with data add up. Each compares the recent days (counted back from today, day 1 = today) with
 * the past days before them; day counts are inclusive. From THIRD on the bars show weeks.
 */
enum class StageInfoEnum(
    val recentStartDayCount: Int,
    val recentEndDayCount: Int,
    val pastStartDayCount: Int,
    val pastEndDayCount: Int
) {
    /**
     * NODATA compares nothing. In PRIMARY the recent window is days 1 to 7 (7 days) and the past
     * window is days 8 to 28 (21 days), directly before it.
     */
    NODATA(0, 0, 0, 0),
    PRIMARY(1, 7, 8, 28),
    SECOND(1, 14, 15, 56),
    THIRD(1, 42, 43, 168),
    TERMINAL(1, 90, 91, 365);

    /**
     * The stage that follows this one, null at the last.
     */
    val nextStage: StageInfoEnum?
        get() = values().getOrNull(ordinal + 1)
}
