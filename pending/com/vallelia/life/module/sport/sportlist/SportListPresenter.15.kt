package com.vallelia.life.module.sport.sportlist

import com.vallelia.life.base.BasePresenter
import com.vallelia.life.syncdownload.ITaskExecutedCallBack

class SportListPresenter : BasePresenter<ISportListView>(), ITaskExecutedCallBack {
    // Holds the max and min chart values, the date range and the totals for the sport list chart.
    data class ChartMainInfo(
        var maxSecond: Int = 0,
        var minSecond: Int = 0,
        var maxCalorie: Int = 0,
        var minCalorie: Int = 0,
        var maxHeartRate: Int = 0,
        var minHeartRate: Int = 0,
        var maxStrength: Float = 0f,
        var minStrength: Float = 0f,
        var maxEffectScore: Float = 0f,
        var minEffectScore: Float = 0f,
        var maxMaxOxy: Int = 0,
        var minMaxOxy: Int = 0,
        var maxPace: Int = 0,
        var minPace: Int = 0,
        var maxDistance: Int = 0,
        var minDistance: Int = 0,

        var startDate: String = "",
        var endDate: String = "",
        var totalSecond: Int = 0,
        var totalDistance: Int = 0
    ) {
        /**
         * Resets every field to its constructor default, so one instance can be reused in place
         * and anyone holding a reference sees the reset, unlike assigning a new ChartMainInfo. A
         * property added to the constructor must also be reset here, or its old value survives a
         * clear.
         */
        fun clear() {
            this.maxSecond = 0
            this.minSecond = 0
            this.maxCalorie = 0
            this.minCalorie = 0
            this.maxHeartRate = 0
            this.minHeartRate = 0
            this.maxStrength = 0f
            this.minStrength = 0f
            this.maxEffectScore = 0f
            this.minEffectScore = 0f
            this.maxMaxOxy = 0
            this.minMaxOxy = 0
            this.maxPace = 0
            this.minPace = 0
            this.maxDistance = 0
            this.minDistance = 0
            // Dates go back to empty strings and totals to zero, matching a freshly built
            // instance.
            this.startDate = ""
            this.endDate = ""
            this.totalSecond = 0
            this.totalDistance = 0
        }
    }

}
