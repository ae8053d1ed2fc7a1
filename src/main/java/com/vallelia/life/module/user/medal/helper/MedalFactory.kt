package com.vallelia.life.module.user.medal.helper

import com.vallelia.life.module.user.medal.helper.sportTracking.SportCountsTypeCommMedal

class MedalFactory {

    companion object {

        //根据类别id和勋章id返回对应的实现类
        fun getMedalHelper(userId: Long, categoryId: Int, medalId: Int): BaseMedal? {
            // Any SportTrack medal id other than the four fixed tiers goes to one shared class, so
            // new sport-count ids need no entry in the table.
            if (categoryId == MedalCategory.SportTrack.groupId
                && medalId != MedalEnum.Sport_Track_10.mMedalId
                && medalId != MedalEnum.Sport_Track_30.mMedalId
                && medalId != MedalEnum.Sport_Track_50.mMedalId
                && medalId != MedalEnum.Sport_Track_100.mMedalId
            ) {
                return SportCountsTypeCommMedal(userId)
            }
            // Each call does a linear scan over every entry and builds a fresh instance through
            // reflection. Nothing is cached between calls.
            MedalEnum.values().forEach { medalEnum ->
                if (categoryId == medalEnum.mCategoryId && medalId == medalEnum.mMedalId) {
                    val inst = medalEnum.mMedalHelper
                    val c = inst.getDeclaredConstructor(Long::class.java)
                    // A helper class without a (Long) constructor makes this throw
                    // NoSuchMethodException, and the method does not return null in that case.
                    return c.newInstance(userId)
                }
            }
            // The method returns null only when no entry matches both the category id and the
            // medal id.
            return null
        }

    }

}
