package com.vallelia.life.module.home.bodyelectricity

// Orders day chart items by their second value
val dayChartItemComparator: (IntArray, IntArray) -> Int = { a, b ->
    val diff = a[1] - b[1]
    if (diff == 0) a[1] - b[1] else diff
}
