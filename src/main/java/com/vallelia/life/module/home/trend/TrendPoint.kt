package com.vallelia.life.module.home.trend

/**
 * Adding two points sums count and value and returns a new point.
 */
class TrendPoint(var count: Int = 0, var value: Int = 0) {
    operator fun plus(other : TrendPoint): TrendPoint {
        return TrendPoint(count + other.count, value + other.value)
    }
}
