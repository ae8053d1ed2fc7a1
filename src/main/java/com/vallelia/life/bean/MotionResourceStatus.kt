package com.vallelia.life.bean

import androidx.annotation.IntDef

@Target(AnnotationTarget.FUNCTION,  AnnotationTarget.FIELD,AnnotationTarget.VALUE_PARAMETER)
@IntDef(MotionResourceStatus.READY, MotionResourceStatus.NOT_EXIST, MotionResourceStatus.OLD)
@Retention(AnnotationRetention.SOURCE)
annotation class MotionResourceStatus {
    companion object{
        const val READY = 1//资源已下载好
        const val NOT_EXIST = 2//资源不存在
        const val OLD = 3 //本地的是旧资源
    }
}
