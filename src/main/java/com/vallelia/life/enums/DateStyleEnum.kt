package com.vallelia.life.enums

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.database.model.UserInfo
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.util.Locale

enum class DateStyleEnum(val mYearMonth : String,
                         val mMonthDay : String,
                         val mYearMonthDay : String,
                         val mYearMonth2 : String,
                         val mMonthDay2 : String,
                         val mYearMonthDay2 : String,
                         val mMonth : String) {

    YMD("yyyy/MM","MM/dd","yyyy/MM/dd","yyyy/M","M/d","yyyy/M/d","MM"),//中国用法 : 2018年2月6日
    MDY("MM/yyyy","MM/dd","MM/dd/yyyy","M/yyyy","M/d","M/d/yyyy","MM"),//美国用法 : February 6,2018
    DMY("MM/yyyy","dd/MM","dd/MM/yyyy","M/yyyy","d/M","d/M/yyyy","MM");//英国用法 : 6 February 2018



    companion object{
        /**
         * 根据语言类型返回时间格式
         */
        fun getDateStyle(language : String?): DateStyleEnum {
            if(language.isNullOrEmpty()){
                return YMD;
            }
            // Spaces are stripped and case is folded before matching, so " EN " maps the same as
            // "en"; any unlisted code falls back to YMD.
            return when(language.replace(" ", "").lowercase(Locale.CHINA)){
                // 2018年2月6日
                "zh","cn"->YMD
                // 6 February 2018
                "it","de","fr","es","pt","tr","ru","cs","nl","el"->DMY
                // February 6, 2018
                "en"->MDY
                // 2018년 2월 6일
                "ko"->YMD
                // 2018年2月6日
                "jp"->YMD
                else -> YMD
            }
        }

        /**
         * 默认使用手机语言
         *
         * @return
         */
        fun getDateStyle(): DateStyleEnum {
            val language = LanguageUtil.getLanguage()
            // A missing phone language is treated as Chinese, giving YMD.
            var lang = if(language.isNullOrEmpty()) "cn" else language
            val lowerCase = lang.lowercase(Locale.CHINA)
            // Only English can be overridden; every other language goes straight to the language
            // table.
            if(lowerCase == "en" ){
                // 手机是英文的，但是某些地区，比如英国，使用英文格式
                try {
                    // Reading the stored user can throw; the catch below keeps the plain English
                    // result.
                    RunTimeUtil.getInstance().getUserId().let {
                        val userInfo: UserInfo? = GreenDaoUtil.queryUserInfo(it)
                        userInfo?.let {
                            val areaCode = userInfo.areaCode
                            if (areaCode.isNullOrEmpty().not()) {
                                // Area code 44 switches the language to "de" only so that the
                                // table below yields DMY.
                                if ("44".equals(areaCode.trim())) {
                                    lang = "de"
                                }
                            } else {
                                // The country field is only consulted when the area code is empty,
                                // and its "country_" prefix is removed before comparing.
                                val country = userInfo.country
                                if (country.isNullOrEmpty().not()) {
                                    if ("44".equals(
                                            country.replace("country_", "").trim()
                                        )
                                    ) {
                                        lang = "de"
                                    }
                                }
                            }
                        }
                    }
                } catch (e : Exception){
                    e.printStackTrace()
                }
            }

            return getDateStyle(lang)
        }
    }
}
