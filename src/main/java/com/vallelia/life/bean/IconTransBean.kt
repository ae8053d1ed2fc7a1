package com.vallelia.life.bean

import java.io.Serializable

/**
 * Only moduleType and dataType identify an icon; priority defaults to 0 and only affects ordering.
 */
data class IconTransBean constructor(var moduleType: Int, var dataType: Int, var priority: Int = 0) : Serializable,
    Comparable<IconTransBean> {

    /**
     * Equality and hashCode use only moduleType and dataType, so two beans differing only in
     * priority count as duplicates in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IconTransBean

        if (moduleType != other.moduleType) return false
        if (dataType != other.dataType) return false

        return true
    }


    override fun hashCode(): Int {
        var result = moduleType
        result = 31 * result + dataType
        return result
    }

    override fun toString(): String {
        // The dataType value is printed under the label appType.
        return "IconTransBean(moduleType=$moduleType, appType=$dataType)"
    }

    /**
     * Sorts by priority descending: priority 5 comes before 2 because 2 - 5 is negative. This
     * ordering disagrees with equals.
     */
    override fun compareTo(other: IconTransBean): Int {
        return other.priority - priority
    }
}
