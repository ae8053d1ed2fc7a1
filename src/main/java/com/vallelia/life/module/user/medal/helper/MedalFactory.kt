package com.vallelia.life.module.user.medal.helper

/**
 * Stand-in for the medal module's MedalFactory (module/user/medal, not yet in the build): the
 * medal helpers of each category come with that module, so none is known here yet.
 */
class MedalFactory {

    companion object {

        //根据类别id和勋章id返回对应的实现类
        fun getMedalHelper(userId: Long, categoryId: Int, medalId: Int): BaseMedal? = null
    }
}
