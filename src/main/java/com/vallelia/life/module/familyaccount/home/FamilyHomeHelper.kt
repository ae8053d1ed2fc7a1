/*
 * Picks the sport icon of the member's latest sport card from its type.
 */
package com.vallelia.life.module.familyaccount.home

import com.vallelia.life.R

/**
 * The picture of a member's latest sport on his home page; -1 (no sport yet) has its own.
 */
fun getSportImgByType(type: Int): Int {
    return if (type < 0) R.mipmap.sport_none else R.mipmap.home_sport_icon
}
