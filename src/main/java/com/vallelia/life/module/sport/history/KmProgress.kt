package com.vallelia.life.module.sport.history

/**
 * Per-kilometre pace entry; isMoreThan20Kilometers defaults to false when not passed.
 */
class KmProgress(val pace:String,
                 val progress:Int,
                 var isFaster:Boolean,
                 val isReach:Boolean,//是否达到公里数
                 val time:Int,
                 val isMoreThan20Kilometers:Boolean  = false)
