package com.vallelia.life.module.user.medal.helper.sportTracking

import android.database.Cursor
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.database.model.NewMedalInfo
import com.vallelia.life.database.model.SportHealth
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.user.medal.helper.*
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.util.Calendar

/**
 * 运动追踪奖章基类
 */
abstract class BaseSportTrackMedal(userId: Long) : BaseMedal(userId) {
    companion object {
        /**
         * Maps a SPORT_HEALTH TYPE to the per-sport medal id. Types 1 and 100 both map to
         * SPORT_TRACK_WALKING1. Type 4 maps to SPORT_TRACK_HIKING4, which getSportMedalTitle checks
         * for directly. A type missing from this map yields -1 through getSportMedalIdByType, and
         * such records are never stored.
         */
        private val mSportMedalIdMap by lazy {
            mutableMapOf<Int, Int>(
                Pair(4, SPORT_TRACK_HIKING4),
                Pair(6, SPORT_TRACK_CLIMBING6),
                Pair(7, SPORT_TRACK_BADMINTON7),
                Pair(8, SPORT_TRACK_OTHERS8),
                Pair(9, SPORT_TRACK_FITNESS9),
                Pair(13, SPORT_TRACK_SIT_UPS13),
                Pair(14, SPORT_TRACK_PUSH_UPS14),
                Pair(15, SPORT_TRACK_DUMBBES15),
                Pair(17, SPORT_TRACK_AEROBICS17),
                Pair(18, SPORT_TRACK_YOGA18),
                Pair(19, SPORT_TRACK_ROPE_SKIPPING19),
                Pair(20, SPORT_TRACK_TABLE_TENNIS20),
                Pair(21, SPORT_TRACK_BASKETBALL21),
                Pair(22, SPORT_TRACK_SOCCER22),
                Pair(24, SPORT_TRACK_TENNIS24),
                Pair(25, SPORT_TRACK_GOLF25),
                Pair(26, SPORT_TRACK_BASEBALL26),
                Pair(27, SPORT_TRACK_SKATING27),
                Pair(29, SPORT_TRACK_DANCE29),
                Pair(32, SPORT_TRACK_PILATES32),
                Pair(35, SPORT_TRACK_ZUMBA35),
                Pair(36, SPORT_TRACK_SQUARE_DANCE36),
                Pair(37, SPORT_TRACK_PLANK37),
                Pair(48, SPORT_TRACK_OUTDOOR_RUNNING48),
                Pair(49, SPORT_TRACK_INDOOR_RUNNING49),
                Pair(50, SPORT_TRACK_OUTDOOR_CYCLING50),
                Pair(51, SPORT_TRACK_INDOOR_CYCLING51),
                Pair(52, SPORT_TRACK_OUTDOOR_WALKING52),
                Pair(53, SPORT_TRACK_INDOOR_WALKING53),
                Pair(54, SPORT_TRACK_POOL_SWIMMING54),
                Pair(55, SPORT_TRACK_SWIMMING_IN_OPEN_WATER55),
                Pair(56, SPORT_TRACK_ELLIPTICAL_MACHINE56),
                Pair(57, SPORT_TRACK_ROWING_MACHINE57),
                Pair(58, SPORT_TRACK_HIIT58),
                Pair(75, SPORT_TRACK_CRICKET75),
                Pair(101, SPORT_TRACK_FUNCTIONAL_STRENGTH_TRAINING101),
                Pair(102, SPORT_TRACK_CORE_TRAINING102),
                Pair(103, SPORT_TRACK_STEPPER103),
                Pair(104, SPORT_TRACK_COOLDOWN104),
                Pair(110, SPORT_TRACK_TRADITIONAL_STRENGTH_TRAINING110),
                Pair(112, SPORT_TRACK_PULL_UP112),
                Pair(114, SPORT_TRACK_JUMPING_JACKS114),
                Pair(115, SPORT_TRACK_SQUAT115),
                Pair(116, SPORT_TRACK_HIGH_KNEE_LIFT116),
                Pair(117, SPORT_TRACK_BOXING117),
                Pair(118, SPORT_TRACK_BARBELL118),
                Pair(119, SPORT_TRACK_WUSHU119),
                Pair(120, SPORT_TRACK_TAI_CHI120),
                Pair(121, SPORT_TRACK_TAEKWONDO121),
                Pair(122, SPORT_TRACK_KARATE122),
                Pair(123, SPORT_TRACK_FREE_SPARRING123),
                Pair(124, SPORT_TRACK_FENCING124),
                Pair(125, SPORT_TRACK_ARCHERY125),
                Pair(126, SPORT_TRACK_GYMNASTICS126),
                Pair(127, SPORT_TRACK_HORIZONTAL_BAR127),
                Pair(128, SPORT_TRACK_PARALLEL_BARS128),
                Pair(129, SPORT_TRACK_CARDIO_CRUISER129),
                Pair(130, SPORT_TRACK_CLIMBING_MACHINE130),
                Pair(131, SPORT_TRACK_BOWLING131),
                Pair(132, SPORT_TRACK_BILLIARDS132),
                Pair(133, SPORT_TRACK_HOCKEY133),
                Pair(134, SPORT_TRACK_AMERICAN_FOOTBALL134),
                Pair(135, SPORT_TRACK_SQUASH135),
                Pair(136, SPORT_TRACK_SOFTBALL136),
                Pair(137, SPORT_TRACK_HORIZONTAL_HANDBALL137),
                Pair(138, SPORT_TRACK_PARALLEL_SHUTTLECOCK_KICKING138),
                Pair(139, SPORT_TRACK_BEACH_FOOTBALL139),
                Pair(140, SPORT_TRACK_SEPAK_TAKRAW140),
                Pair(141, SPORT_TRACK_DODGE_BALL141),
                Pair(152, SPORT_TRACK_STREET_DANCE152),
                Pair(153, SPORT_TRACK_BALLET153),
                Pair(154, SPORT_TRACK_SOCIAL_DANCE154),
                Pair(155, SPORT_TRACK_FRISBEE155),
                Pair(156, SPORT_TRACK_DARTS156),
                Pair(157, SPORT_TRACK_HORSE_RIDING157),
                Pair(158, SPORT_TRACK_STAIR_CLIMBING158),
                Pair(159, SPORT_TRACK_KITE_FLYING159),
                Pair(160, SPORT_TRACK_FISHING160),
                Pair(161, SPORT_TRACK_SLEDDINGG161),
                Pair(162, SPORT_TRACK_BOBSLEIGH162),
                Pair(163, SPORT_TRACK_SNOWBOARDING163),
                Pair(164, SPORT_TRACK_SNOW_SPORTS164),
                Pair(165, SPORT_TRACK_ALPINE_SKIING165),
                Pair(166, SPORT_TRACK_CROSS_COUNTRY_SKIING166),
                Pair(167, SPORT_TRACK_CURLING167),
                Pair(168, SPORT_TRACK_ICE_HOCKEY168),
                Pair(169, SPORT_TRACK_BIATHLON169),
                Pair(170, SPORT_TRACK_SURFING170),
                Pair(171, SPORT_TRACK_SAILBOATING171),
                Pair(172, SPORT_TRACK_WINDSURFING172),
                Pair(173, SPORT_TRACK_KAYAKING173),
                Pair(174, SPORT_TRACK_MOTORBOATING174),
                Pair(175, SPORT_TRACK_PADDLING175),
                Pair(176, SPORT_TRACK_ROWING176),
                Pair(177, SPORT_TRACK_DRAGON_BOAT_RACING177),
                Pair(178, SPORT_TRACK_WATER_POLO178),
                Pair(179, SPORT_TRACK_RAFTING179),
                Pair(180, SPORT_TRACK_SKATEBOARDING180),
                Pair(181, SPORT_TRACK_ROCK_CLIMBING181),
                Pair(182, SPORT_TRACK_BUNGEE_JUMPING182),
                Pair(183, SPORT_TRACK_PARKOUR183),
                Pair(184, SPORT_TRACK_BMX184),
                Pair(10, SPORT_TRACK_SPINNING10),
                Pair(16, SPORT_TRACK_WEIGHTLIFTING16),
                Pair(28, SPORT_TRACK_ROLLER_SKATING28),
                Pair(23, SPORT_TRACK_VOLLEYBALL23),
                Pair(12, SPORT_TRACK_TREADMILL12),
                Pair(5, SPORT_TRACK_SWIMMING5),
                Pair(1, SPORT_TRACK_WALKING1),
                Pair(100, SPORT_TRACK_WALKING1),
                Pair(3, SPORT_TRACK_CYCLING3),
                Pair(2, SPORT_TRACK_RUN),
                Pair(185, SPORT_TRACK_OUTDOOR_PLAY185),
                Pair(34, SPORT_TRACK_AEROBIC_EXERCIS34),
                Pair(33, SPORT_TRACK_CROSE_TRAINING33),
                Pair(38, SPORT_TRACK_GYM38)
            )
        }

        /**
         * The list keeps duplicates, so SPORT_TRACK_WALKING1 appears twice (once for type 1, once
         * for type 100). Call toSet() if distinct ids are needed.
         */
        fun getAllSportMedalIdList(): List<Int> {
            return mSportMedalIdMap.values.toList()
        }
    }

    override fun getCategory(): MedalCategory = MedalCategory.SportTrack

    override fun getMedalTitle(newMedalInfo: NewMedalInfo?): String {
        // The four count medals (10, 30, 50 and 100 sessions) are titled by their targetValue plus
        // a unit text. Every other medal is titled by the sport of the passed record, so a null
        // record gives "".
        return if (medalId == SPORT_TRACK_10 || medalId == SPORT_TRACK_30 || medalId == SPORT_TRACK_50 || medalId == SPORT_TRACK_100) {
            "${targetValue}${LanguageUtil.getLanguageText(R.string.key_5157)}"
        } else {
            // Uses the record's own medalId, not this object's medalId, because one per-sport
            // medal object stands for records of many sports.
            newMedalInfo?.let {
                getSportMedalTitle(newMedalInfo.medalId)
            } ?: ""
        }
    }

    override fun getMedalDetailTitle(newMedalInfo: NewMedalInfo?): String {
        // Same split as getMedalTitle. Count medals format targetValue into the detail template;
        // per-sport medals reuse the sport name.
        return if (medalId == SPORT_TRACK_10 || medalId == SPORT_TRACK_30 || medalId == SPORT_TRACK_50 || medalId == SPORT_TRACK_100) {
            String.format(
                LanguageUtil.getLanguageText(R.string.medal_sport_track_title),
                targetValue
            )
        } else {
            newMedalInfo?.let {
                getSportMedalTitle(newMedalInfo.medalId)
            } ?: ""
        }
    }

    override fun getMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        // With nothing earned yet, a count medal still describes its goal from targetValue, while
        // a per-sport medal has nothing to describe and returns "".
        if (medalInfoList == null || medalInfoList.isEmpty()) {
            return if (medalId == SPORT_TRACK_10 || medalId == SPORT_TRACK_30 || medalId == SPORT_TRACK_50 || medalId == SPORT_TRACK_100) {
                String.format(LanguageUtil.getLanguageText(R.string.key_3691), targetValue)
            } else {
                ""
            }
        }

        medalInfoList.sortedBy { medal -> medal.getTimeStamp }

        // Count medals show the date of the list's first record.
        if (medalId == SPORT_TRACK_10 || medalId == SPORT_TRACK_30 || medalId == SPORT_TRACK_50 || medalId == SPORT_TRACK_100) {
            val minDate = Calendar.getInstance()
            minDate.timeInMillis = medalInfoList.first().getTimeStamp
            return String.format(
                LanguageUtil.getLanguageText(R.string.key_3692),
                targetValue,
                getShowDateDesc(minDate, RunTimeUtil.instance.dateStyle.mYearMonthDay)
            )
        }

        // One earned record shows its sport title and date. Several show the sport title of the
        // list's last record and the number of records instead of a date.
        return if (medalInfoList.size == 1) {
            val minDate = Calendar.getInstance()
            minDate.timeInMillis = medalInfoList.first().getTimeStamp
            String.format(
                LanguageUtil.getLanguageText(R.string.key_3695),
                (getMedalTitle(medalInfoList.last())),
                getShowDateDesc(
                    minDate,
                    RunTimeUtil.instance.dateStyle.mYearMonthDay
                )
            )
        } else {
            String.format(
                LanguageUtil.getLanguageText(R.string.key_3696),
                (getMedalTitle(medalInfoList.last())),
                medalInfoList.size
            )
        }
    }

    override fun getMedalLatestDesc(
        newMedalInfoList: List<NewMedalInfo>?,
        medalProgress: NewMedalInfo?
    ): String {
        // For count medals, a null progress record means no progress has been saved yet and gives
        // the generic text. Otherwise, progress is the number of qualifying sessions counted so
        // far.
        if (medalId == SPORT_TRACK_10 || medalId == SPORT_TRACK_30 || medalId == SPORT_TRACK_50 || medalId == SPORT_TRACK_100) {
            return if (medalProgress == null) {
                LanguageUtil.getLanguageText(R.string.key_3693)
            } else {
                String.format(
                    LanguageUtil.getLanguageText(R.string.key_3694),
                    medalProgress.progress
                )
            }
        }

        // Precondition: for per-sport medals, newMedalInfoList must be non-null and non-empty. The
        // !! and [0] throw otherwise. The sport name comes from its first record.
        return if (medalProgress == null) {
            String.format(
                LanguageUtil.getLanguageText(R.string.key_3697),
                getSportMedalTitle(newMedalInfoList!![0].medalId)
            )
        } else {
            String.format(
                LanguageUtil.getLanguageText(R.string.key_3698),
                medalProgress.progress,
                getSportMedalTitle(newMedalInfoList!![0].medalId)
            )
        }
    }

    override fun getShareMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        // Count medals share the first record's date, or a fixed text when none has been earned.
        if (medalId == SPORT_TRACK_10 || medalId == SPORT_TRACK_30 || medalId == SPORT_TRACK_50 || medalId == SPORT_TRACK_100) {
            if (medalInfoList == null || medalInfoList.isEmpty()) {
                return LanguageUtil.getLanguageText(R.string.key_2912)
            }
            medalInfoList.sortedBy { medal -> medal.getTimeStamp }

            val minDate = Calendar.getInstance()
            minDate.timeInMillis = medalInfoList.first().getTimeStamp
            return String.format(
                LanguageUtil.getLanguageText(R.string.key_3613),
                getShowDateDesc(minDate, RunTimeUtil.instance.dateStyle.mYearMonthDay)
            )
        }

        // Per-sport medals with no records share nothing.
        if (medalInfoList == null || medalInfoList.isEmpty()) {
            return ""
        }
        medalInfoList.sortedBy { medal -> medal.getTimeStamp }

        val minDate = Calendar.getInstance()
        minDate.timeInMillis = medalInfoList.first().getTimeStamp
        // A single record shares its date. Several share only the count.
        return if (medalInfoList.size == 1) {
            String.format(
                LanguageUtil.getLanguageText(R.string.key_3613),
                getShowDateDesc(
                    minDate,
                    RunTimeUtil.instance.dateStyle.mYearMonthDay
                )
            )
        } else {
            String.format(
                LanguageUtil.getLanguageText(R.string.key_3614),
                medalInfoList.size
            )
        }
    }

    /**
     * Precondition: the list must be non-empty for per-sport medals, because last() throws on an
     * empty list. The date shown is that of the list's last record.
     */
    override fun getMedalGetMoreRecentDateDesc(medalInfoList: List<NewMedalInfo>): String {
        if (medalId == SPORT_TRACK_10 || medalId == SPORT_TRACK_30 || medalId == SPORT_TRACK_50 || medalId == SPORT_TRACK_100) {
            return ""
        }
        medalInfoList.sortedBy { medal -> medal.getTimeStamp }
        val minDate = Calendar.getInstance()
        minDate.timeInMillis = medalInfoList.last().getTimeStamp
        return String.format(
            LanguageUtil.getLanguageText(R.string.key_3610),
            getShowDateDesc(minDate, RunTimeUtil.instance.dateStyle.mYearMonthDay)
        )
    }

    override fun supportGetOne(): Boolean {
        return true
    }

    override fun supportGetMore(): Boolean {
        // Count medals are earned once. Only per-sport medals can be earned repeatedly.
        return !(medalId == SPORT_TRACK_10 || medalId == SPORT_TRACK_30 || medalId == SPORT_TRACK_50 || medalId == SPORT_TRACK_100)
    }

    override fun calculateGetOneMedal(): MedalCalculateResult {
        if (!supportGetOne()) {
            return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
        }

        // Loaded before branching. Count medals use it to stop early, and per-sport medals use it
        // to delete their earlier records.
        val hasGetMedalInfoList = GreenDaoUtil.queryHasGetNewMedalInfo(userId, category.groupId, medalId)
        // An already earned count medal is returned as is and never recalculated.
        if (medalId == SPORT_TRACK_10 || medalId == SPORT_TRACK_30 || medalId == SPORT_TRACK_50 || medalId == SPORT_TRACK_100) {
            if (hasGetMedalInfoList.isNotEmpty()) {
                printAndSaveLog("开始计算运动追踪奖章 用户已经获得,medalId=${medalId}")
                return MedalCalculateResult(NewMedalState.HAS_GET, hasGetMedalInfoList.last())
            }
        } else {
            //清除用户的运动追踪奖章
            hasGetMedalInfoList.forEach {
                // Per-sport records under this medalId are deleted so that they are rebuilt below
                // from the sport records.
                it.delete()
            }
        }

        printAndSaveLog("开始计算运动追踪奖章,medalId=${medalId}")
        if (medalId == SPORT_TRACK_10 || medalId == SPORT_TRACK_30 || medalId == SPORT_TRACK_50 || medalId == SPORT_TRACK_100) {
            //查询运动模式数据
            val sportList = querySportCountsList()
            if (sportList.isNullOrEmpty()) {
                //没有运动记录
                return MedalCalculateResult(NewMedalState.UN_GET, hasGetMedalInfoList.lastOrNull())
            }

            // The medal is granted once the number of sessions longer than 300 seconds reaches
            // targetValue. The date is taken from the list's last row, which the query orders by
            // END_TIME, so it is the latest session. For example, with a target of 10 and 12
            // sessions, the 12th session's END_TIME is used, not the 10th.
            if (sportList.size >= targetValue) {
                try {
                    val newMedalInfo = NewMedalInfo().apply {
                        userId = this@BaseSportTrackMedal.userId
                        categoryId = category.groupId
                        medalId = this@BaseSportTrackMedal.medalId
                        date = sportList.last().first
                        progress = targetValue
                        // The date must match mYMDHMSDateFormat. A parse failure throws, is caught
                        // below, and no record is saved.
                        val parsedDate = mYMDHMSDateFormat.parse(date)!!
                        getTimeStamp = parsedDate.time
                        readTimeStamp = 0L
                        weekStart = this@BaseSportTrackMedal.weekStart
                        needUpload = true
                        // Whether a dialog is shown depends on when the medal was earned, not on
                        // when this calculation runs.
                        needShowDialog = needShowMedalDialog(getTimeStamp)
                    }
                    GreenDaoUtil.addHasNewGetMedal(newMedalInfo)
                    printAndSaveLog("newMedalInfo.medalId} ${newMedalInfo.medalId}")
                    return MedalCalculateResult(NewMedalState.GET, newMedalInfo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                return MedalCalculateResult(NewMedalState.UN_GET, hasGetMedalInfoList.lastOrNull())
            }
        } else {
            //查询运动模式数据
            val sportList = querySportList()
            if (sportList.isNullOrEmpty()) {
                return MedalCalculateResult(NewMedalState.UN_GET, hasGetMedalInfoList.lastOrNull())
            }

            var newMedalInfo: NewMedalInfo? = null
            sportList.forEach {
                try {
                    newMedalInfo = NewMedalInfo().apply {
                        userId = this@BaseSportTrackMedal.userId
                        categoryId = category.groupId
                        // The medal id comes from the session's TYPE, so one call can produce
                        // records for many different sport medals.
                        medalId = getSportMedalIdByType(it.second)
                        val hasGetMedalInfoList =
                            GreenDaoUtil.queryHasGetNewMedalInfo(userId, category.groupId, this.medalId)
                        // Skips a session when a record for the same sport medal already has this
                        // date. This keeps a rerun from storing duplicates.
                        if (hasGetMedalInfoList?.map { it.date }?.contains(it.first) == true) {
                            return@forEach
                        }

                        date = it.first
                        // For per-sport records, progress holds the sport TYPE, not a count.
                        progress = it.second
                        val parsedDate = mYMDHMSDateFormat.parse(it.first)!!
                        getTimeStamp = parsedDate.time
                        readTimeStamp = 0L
                        weekStart = this@BaseSportTrackMedal.weekStart
                        needUpload = true
                        needShowDialog = needShowMedalDialog(getTimeStamp)
                    }

                    // Sessions of unmapped types (-1) are logged but not stored.
                    if (newMedalInfo!!.medalId != -1) {
                        GreenDaoUtil.addHasNewGetMedal(newMedalInfo!!)
                    }

                    printAndSaveLog("用户获得了 运动追踪奖章 ${newMedalInfo!!.medalId}")

                    // The result returned is the record built for the final session, even if that
                    // record was not stored because its id was -1.
                    if (it == sportList.last()) {
                        return MedalCalculateResult(NewMedalState.GET, newMedalInfo)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return MedalCalculateResult(NewMedalState.GET, null)
    }

    override fun calculateGetMoreMedal(): MedalCalculateResult {
        if (medalId == SPORT_TRACK_10 || medalId == SPORT_TRACK_30 || medalId == SPORT_TRACK_50 || medalId == SPORT_TRACK_100) {
            return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
        }

        if (!supportGetMore()) {
            return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
        }

        printAndSaveLog("开始计算运动追踪奖章-多次")
        val hasGetMedalInfoList = GreenDaoUtil.queryHasGetNewMedalInfo(userId, category.groupId, medalId)
        //查询运动模式数据
        val mearts = querySportData(300, hasGetMedalInfoList?.map { it.date })
        if (mearts.isNullOrEmpty()) {
            // Nothing new to add, so the latest stored record is reported as already earned.
            return MedalCalculateResult(NewMedalState.HAS_GET, hasGetMedalInfoList.lastOrNull())
        }

        val newMedalList = mutableListOf<NewMedalInfo>()
        var newMedalInfo: NewMedalInfo? = null
        mearts.forEach {
            try {
                newMedalInfo = NewMedalInfo().apply {
                    userId = this@BaseSportTrackMedal.userId
                    categoryId = category.groupId
                    // Each session becomes one record for its own sport medal, with progress fixed
                    // at 1.
                    medalId = getSportMedalIdByType(it.type)
                    val hasGetMedalInfoList =
                        GreenDaoUtil.queryHasGetNewMedalInfo(userId, category.groupId, this.medalId)
                    // Second guard against duplicates per sport medal, needed because the SQL
                    // excludes dates only for this object's medalId.
                    if (hasGetMedalInfoList?.map { it.date }?.contains(it.endTime) == true) {
                        return@forEach
                    }

                    date = it.endTime
                    progress = 1
                    val parsedDate = mYMDHMSDateFormat.parse(it.endTime)!!
                    getTimeStamp = parsedDate.time
                    weekStart = this@BaseSportTrackMedal.weekStart
                    readTimeStamp = 0L
                    needUpload = true

                    needShowDialog = false
                    needShowDialog = needShowMedalDialog(getTimeStamp)
                }
                if (newMedalInfo!!.medalId != -1) {
                    newMedalList.add(newMedalInfo!!)
                }
                // The whole batch is written in one call once the session with the last END_TIME
                // has been processed.
                if (it.endTime == mearts.last().endTime) {
                    GreenDaoUtil.addNewMedalInfoList(newMedalList)
                    return MedalCalculateResult(NewMedalState.GET, newMedalInfo)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Reached only when the session with the last END_TIME was skipped or threw. Whatever was
        // collected is still saved.
        GreenDaoUtil.addNewMedalInfoList(newMedalList)
        return MedalCalculateResult(NewMedalState.UN_GET, null)
    }

    override fun calculateLatestProgress() {
        if (medalId == SPORT_TRACK_10 || medalId == SPORT_TRACK_30 || medalId == SPORT_TRACK_50 || medalId == SPORT_TRACK_100) {
            //查询运动模式数据
            val sportList = querySportList()
            if (sportList.isEmpty()) {
                return
            }

            // Only one progress record is kept per medal, so the old one is deleted before the new
            // one is added.
            val oldMedalProgressInfo =
                GreenDaoUtil.queryNewMedalProgressInfo(userId, category.groupId, medalId)
            if (oldMedalProgressInfo != null) {
                deleteMedalProgressInfo()
            }

            printAndSaveLog("开始计算${getMedalDetailTitle()}奖章进度")
            val newMedalProgressInfo = NewMedalInfo().apply {
                userId = this@BaseSportTrackMedal.userId
                categoryId = category.groupId
                medalId = this@BaseSportTrackMedal.medalId
                // Precondition: there must be at least one qualifying session, because last()
                // throws on an empty list. progress is the session count, for example 7 sessions
                // against a target of 10.
                date = sportList.last().first
                progress = sportList.size
                weekStart = this@BaseSportTrackMedal.weekStart
                readTimeStamp = 0L
                getTimeStamp = 0L
                needUpload = true
                needShowDialog = false
            }
            GreenDaoUtil.addNewMedalProgressInfo(newMedalProgressInfo)
        }
    }

    /**
     * first:date
     * second:type
     */
    private fun querySportCountsList(): List<Pair<String, Int>> {
        // Each row is (END_TIME, TYPE) for sessions longer than 300 seconds, in END_TIME order.
        val dateValueList = arrayListOf<Pair<String, Int>>()
        val cursor: Cursor = GreenDaoUtil.execSql(getSportMedalSql(), null)
        while (cursor.moveToNext()) {
            val dateStr = cursor.getString(0)
            val type = cursor.getInt(1)
            dateValueList.add(Pair(dateStr, type))
        }
        cursor.use { }
        return dateValueList
    }

    /**
     * first:date
     * second:type
     */
    private fun querySportList(): List<Pair<String, Int>> {
        // Returns the same rows as querySportCountsList.
        val dateValueList = arrayListOf<Pair<String, Int>>()
        val cursor: Cursor = GreenDaoUtil.execSql(getSportMedalSql(), null)
        while (cursor.moveToNext()) {
            val dateStr = cursor.getString(0)
            val type = cursor.getInt(1)
            dateValueList.add(Pair(dateStr, type))
        }
        cursor.use { }
        return dateValueList
    }

    /**
     * excludeList holds END_TIME strings to leave out.
     */
    open fun querySportData(
        minuteTarget: Int,
        excludeList: List<String?>?
    ): MutableList<SportHealth> {
        val builder = StringBuilder()
        excludeList?.let {
            if (excludeList.isNotEmpty()) {
                for (i in 0 until excludeList.size) {
                    // quoted SQL string literal
                    val date = "'" + excludeList[i]?.replace("'", "''") + "'"
                    // Builds an SQL list such as ('d1','d2','d3'). A single entry gives ('d1').
                    if (i == 0) {
                        if (excludeList.size == 1) {
                            builder.append("($date)")
                        } else {
                            builder.append("($date,")
                        }
                    } else if (i == excludeList.size - 1) {
                        builder.append("$date)")
                    } else {
                        builder.append("$date,")
                    }
                }
            }
        }

        val sportDataList = mutableListOf<SportHealth>()
        val cursor: Cursor =
            GreenDaoUtil.execSql(
                if (builder.isEmpty()) getSportMedalSql() else getSportMedalMoreSql(builder),
                null
            )
        while (cursor.moveToNext()) {
            val sportData = SportHealth()
            sportData.userId = userId
            sportData.endTime = cursor.getString(0)
            sportData.type = cursor.getInt(1)
            sportDataList.add(sportData)
        }
        cursor.use { }
        return sportDataList
    }

    private fun getSportMedalMoreSql(dateValueBuilder: StringBuilder): String {
        // Keeps sessions of at least 300 seconds (300 included), whose END_TIME is not in the
        // given list, in END_TIME order.
        return """
            select END_TIME,TYPE from SPORT_HEALTH where USER_ID=$userId and TOTAL_SECONDS>=300  and  END_TIME not in $dateValueBuilder order by END_TIME
            """
    }

    /**
     * Keeps only sessions longer than 300 seconds. A session of exactly 300 seconds is not
     * counted.
     */
    private fun getSportMedalSql(): String {
        return """
         select END_TIME,TYPE from SPORT_HEALTH where USER_ID=$userId    and TOTAL_SECONDS>300 order by END_TIME
        """
    }

    /**
     * Same filter as getSportMedalSql(), limited to one TYPE.
     */
    private fun getSportMedalSql(type: Int): String {
        return """
         select END_TIME,TYPE from SPORT_HEALTH where USER_ID=$userId  and TYPE=$type  and TOTAL_SECONDS>300 order by END_TIME
        """
    }

    private fun getSportMedalIdByType(type: Int): Int {
        // Returns -1 for a type with no medal. Callers treat -1 as "do not store".
        return mSportMedalIdMap[type] ?: -1
    }

    private fun getSportMedalTitle(medalId: Int): String {
        // SPORT_TRACK_HIKING4 is the id that mSportMedalIdMap assigns to type 4.
        return if (medalId == SPORT_TRACK_HIKING4) {
            LanguageUtil.getLanguageText(R.string.motion_4)
        } else if (medalId == SPORT_TRACK_CLIMBING6) {// 登山
            LanguageUtil.getLanguageText(R.string.motion_6)
        } else if (medalId == SPORT_TRACK_BADMINTON7) {// 羽毛球
            LanguageUtil.getLanguageText(R.string.motion_7)
        } else if (medalId == SPORT_TRACK_OTHERS8) {// 其他
            LanguageUtil.getLanguageText(R.string.motion_8)
        } else if (medalId == SPORT_TRACK_FITNESS9) {// 健身
            LanguageUtil.getLanguageText(R.string.motion_9)
        } else if (medalId == SPORT_TRACK_SIT_UPS13) {// 仰卧起坐
            LanguageUtil.getLanguageText(R.string.motion_13)
        } else if (medalId == SPORT_TRACK_PUSH_UPS14) {// 俯卧撑
            LanguageUtil.getLanguageText(R.string.motion_14)
        } else if (medalId == SPORT_TRACK_DUMBBES15) {// 哑铃
            LanguageUtil.getLanguageText(R.string.motion_15)
        } else if (medalId == SPORT_TRACK_AEROBICS17) {// 有氧
            LanguageUtil.getLanguageText(R.string.motion_17)
        } else if (medalId == SPORT_TRACK_YOGA18) {// 瑜伽
            LanguageUtil.getLanguageText(R.string.motion_18)
        } else if (medalId == SPORT_TRACK_ROPE_SKIPPING19) {// 跳绳
            LanguageUtil.getLanguageText(R.string.motion_19)
        } else if (medalId == SPORT_TRACK_TABLE_TENNIS20) {// 乒乓球
            LanguageUtil.getLanguageText(R.string.motion_20)
        } else if (medalId == SPORT_TRACK_BASKETBALL21) {// 篮球
            LanguageUtil.getLanguageText(R.string.motion_21)
        } else if (medalId == SPORT_TRACK_SOCCER22) {// 足球
            LanguageUtil.getLanguageText(R.string.motion_22)
        } else if (medalId == SPORT_TRACK_TENNIS24) {// 网球
            LanguageUtil.getLanguageText(R.string.motion_24)
        } else if (medalId == SPORT_TRACK_GOLF25) {// 高尔夫球
            LanguageUtil.getLanguageText(R.string.motion_25)
        } else if (medalId == SPORT_TRACK_BASEBALL26) {// 棒球
            LanguageUtil.getLanguageText(R.string.motion_26)
        } else if (medalId == SPORT_TRACK_SKATING27) {// 滑冰
            LanguageUtil.getLanguageText(R.string.motion_27)
        } else if (medalId == SPORT_TRACK_DANCE29) {// 跳舞
            LanguageUtil.getLanguageText(R.string.motion_29)
        } else if (medalId == SPORT_TRACK_PILATES32) {// 普拉提
            LanguageUtil.getLanguageText(R.string.motion_32)
        } else if (medalId == SPORT_TRACK_ZUMBA35) {// zumba
            LanguageUtil.getLanguageText(R.string.motion_35)
        } else if (medalId == SPORT_TRACK_SQUARE_DANCE36) {// 广场舞
            LanguageUtil.getLanguageText(R.string.motion_36)
        } else if (medalId == SPORT_TRACK_PLANK37) {// 平板支撑
            LanguageUtil.getLanguageText(R.string.motion_37)
        } else if (medalId == SPORT_TRACK_OUTDOOR_RUNNING48) {// 户外跑步
            LanguageUtil.getLanguageText(R.string.motion_48)
        } else if (medalId == SPORT_TRACK_INDOOR_RUNNING49) {// 室内跑步
            LanguageUtil.getLanguageText(R.string.motion_49)
        } else if (medalId == SPORT_TRACK_OUTDOOR_CYCLING50) {// 户外骑行
            LanguageUtil.getLanguageText(R.string.motion_50)
        } else if (medalId == SPORT_TRACK_INDOOR_CYCLING51) {// 室内骑行
            LanguageUtil.getLanguageText(R.string.motion_51)
        } else if (medalId == SPORT_TRACK_OUTDOOR_WALKING52) {// 户外散步
            LanguageUtil.getLanguageText(R.string.motion_52)
        } else if (medalId == SPORT_TRACK_INDOOR_WALKING53) {// 室内散步
            LanguageUtil.getLanguageText(R.string.motion_53)
        } else if (medalId == SPORT_TRACK_POOL_SWIMMING54) {// 泳池游泳
            LanguageUtil.getLanguageText(R.string.motion_54)
        } else if (medalId == SPORT_TRACK_SWIMMING_IN_OPEN_WATER55) {// 开放水域游泳
            LanguageUtil.getLanguageText(R.string.motion_55)
        } else if (medalId == SPORT_TRACK_ELLIPTICAL_MACHINE56) {// 椭圆仪
            LanguageUtil.getLanguageText(R.string.motion_56)
        } else if (medalId == SPORT_TRACK_ROWING_MACHINE57) {// 划船机
            LanguageUtil.getLanguageText(R.string.motion_57)
        } else if (medalId == SPORT_TRACK_HIIT58) {// 间隔训练
            LanguageUtil.getLanguageText(R.string.motion_58)
        } else if (medalId == SPORT_TRACK_CRICKET75) {// 板球
            LanguageUtil.getLanguageText(R.string.motion_75)
        } else if (medalId == SPORT_TRACK_FUNCTIONAL_STRENGTH_TRAINING101) {// 功能性力量训练
            LanguageUtil.getLanguageText(R.string.motion_101)
        } else if (medalId == SPORT_TRACK_CORE_TRAINING102) {// 核心训练
            LanguageUtil.getLanguageText(R.string.motion_102)
        } else if (medalId == SPORT_TRACK_STEPPER103) {// 步进器
            LanguageUtil.getLanguageText(R.string.motion_103)
        } else if (medalId == SPORT_TRACK_COOLDOWN104) {// cooldown
            LanguageUtil.getLanguageText(R.string.motion_104)
        } else if (medalId == SPORT_TRACK_TRADITIONAL_STRENGTH_TRAINING110) {// 传统力量训练
            LanguageUtil.getLanguageText(R.string.motion_110)
        } else if (medalId == SPORT_TRACK_PULL_UP112) {// 引体向上
            LanguageUtil.getLanguageText(R.string.motion_112)
        } else if (medalId == SPORT_TRACK_JUMPING_JACKS114) {// 开合跳
            LanguageUtil.getLanguageText(R.string.motion_114)
        } else if (medalId == SPORT_TRACK_SQUAT115) {// 蹲起
            LanguageUtil.getLanguageText(R.string.motion_115)
        } else if (medalId == SPORT_TRACK_HIGH_KNEE_LIFT116) {// 高抬腿
            LanguageUtil.getLanguageText(R.string.motion_116)
        } else if (medalId == SPORT_TRACK_BOXING117) {// 拳击
            LanguageUtil.getLanguageText(R.string.motion_117)
        } else if (medalId == SPORT_TRACK_BARBELL118) {// 杠铃
            LanguageUtil.getLanguageText(R.string.motion_118)
        } else if (medalId == SPORT_TRACK_WUSHU119) {// 武术
            LanguageUtil.getLanguageText(R.string.motion_119)
        } else if (medalId == SPORT_TRACK_TAI_CHI120) {// 太极
            LanguageUtil.getLanguageText(R.string.motion_120)
        } else if (medalId == SPORT_TRACK_TAEKWONDO121) {// 跆拳道
            LanguageUtil.getLanguageText(R.string.motion_121)
        } else if (medalId == SPORT_TRACK_KARATE122) {// 空手道
            LanguageUtil.getLanguageText(R.string.motion_122)
        } else if (medalId == SPORT_TRACK_FREE_SPARRING123) {// 散打
            LanguageUtil.getLanguageText(R.string.motion_123)
        } else if (medalId == SPORT_TRACK_FENCING124) {// 击剑
            LanguageUtil.getLanguageText(R.string.motion_124)
        } else if (medalId == SPORT_TRACK_ARCHERY125) {// 射箭
            LanguageUtil.getLanguageText(R.string.motion_125)
        } else if (medalId == SPORT_TRACK_GYMNASTICS126) {// 体操
            LanguageUtil.getLanguageText(R.string.motion_126)
        } else if (medalId == SPORT_TRACK_HORIZONTAL_BAR127) {// 单杠
            LanguageUtil.getLanguageText(R.string.motion_127)
        } else if (medalId == SPORT_TRACK_PARALLEL_BARS128) {// 双杠
            LanguageUtil.getLanguageText(R.string.motion_128)
        } else if (medalId == SPORT_TRACK_CARDIO_CRUISER129) {// 心血管巡航仪
            LanguageUtil.getLanguageText(R.string.motion_129)
        } else if (medalId == SPORT_TRACK_CLIMBING_MACHINE130) {// 攀岩机
            LanguageUtil.getLanguageText(R.string.motion_130)
        } else if (medalId == SPORT_TRACK_BOWLING131) {// 保龄球
            LanguageUtil.getLanguageText(R.string.motion_131)
        } else if (medalId == SPORT_TRACK_BILLIARDS132) {// 台球
            LanguageUtil.getLanguageText(R.string.motion_132)
        } else if (medalId == SPORT_TRACK_HOCKEY133) {// 曲棍球
            LanguageUtil.getLanguageText(R.string.motion_133)
        } else if (medalId == SPORT_TRACK_AMERICAN_FOOTBALL134) {// americanFootball
            LanguageUtil.getLanguageText(R.string.motion_134)
        } else if (medalId == SPORT_TRACK_SQUASH135) {// 壁球
            LanguageUtil.getLanguageText(R.string.motion_135)
        } else if (medalId == SPORT_TRACK_SOFTBALL136) {// 垒球
            LanguageUtil.getLanguageText(R.string.motion_136)
        } else if (medalId == SPORT_TRACK_HORIZONTAL_HANDBALL137) {// 手球
            LanguageUtil.getLanguageText(R.string.motion_137)
        } else if (medalId == SPORT_TRACK_PARALLEL_SHUTTLECOCK_KICKING138) {// 踢毽子
            LanguageUtil.getLanguageText(R.string.motion_138)
        } else if (medalId == SPORT_TRACK_BEACH_FOOTBALL139) {// 沙滩足球
            LanguageUtil.getLanguageText(R.string.motion_139)
        } else if (medalId == SPORT_TRACK_SEPAK_TAKRAW140) {// 藤球
            LanguageUtil.getLanguageText(R.string.motion_140)
        } else if (medalId == SPORT_TRACK_DODGE_BALL141) {// 躲避球
            LanguageUtil.getLanguageText(R.string.motion_141)
        } else if (medalId == SPORT_TRACK_STREET_DANCE152) {// 街舞
            LanguageUtil.getLanguageText(R.string.motion_152)
        } else if (medalId == SPORT_TRACK_BALLET153) {// 芭蕾
            LanguageUtil.getLanguageText(R.string.motion_153)
        } else if (medalId == SPORT_TRACK_SOCIAL_DANCE154) {// social舞蹈
            LanguageUtil.getLanguageText(R.string.motion_154)
        } else if (medalId == SPORT_TRACK_FRISBEE155) {// 飞盘
            LanguageUtil.getLanguageText(R.string.motion_155)
        } else if (medalId == SPORT_TRACK_DARTS156) {// 飞镖
            LanguageUtil.getLanguageText(R.string.motion_156)
        } else if (medalId == SPORT_TRACK_HORSE_RIDING157) {// 骑马
            LanguageUtil.getLanguageText(R.string.motion_157)
        } else if (medalId == SPORT_TRACK_STAIR_CLIMBING158) {// 爬楼梯
            LanguageUtil.getLanguageText(R.string.motion_158)
        } else if (medalId == SPORT_TRACK_KITE_FLYING159) {// 放风筝
            LanguageUtil.getLanguageText(R.string.motion_159)
        } else if (medalId == SPORT_TRACK_FISHING160) {// 钓鱼
            LanguageUtil.getLanguageText(R.string.motion_160)
        } else if (medalId == SPORT_TRACK_SLEDDINGG161) {// 雪橇
            LanguageUtil.getLanguageText(R.string.motion_161)
        } else if (medalId == SPORT_TRACK_BOBSLEIGH162) {// 雪车
            LanguageUtil.getLanguageText(R.string.motion_162)
        } else if (medalId == SPORT_TRACK_SNOWBOARDING163) {// 滑雪板
            LanguageUtil.getLanguageText(R.string.motion_163)
        } else if (medalId == SPORT_TRACK_SNOW_SPORTS164) {// 雪地运动
            LanguageUtil.getLanguageText(R.string.motion_164)
        } else if (medalId == SPORT_TRACK_ALPINE_SKIING165) {// 高山滑雪
            LanguageUtil.getLanguageText(R.string.motion_165)
        } else if (medalId == SPORT_TRACK_CROSS_COUNTRY_SKIING166) {// 越野滑雪
            LanguageUtil.getLanguageText(R.string.motion_166)
        } else if (medalId == SPORT_TRACK_CURLING167) {// 冰壶
            LanguageUtil.getLanguageText(R.string.motion_167)
        } else if (medalId == SPORT_TRACK_ICE_HOCKEY168) {// 冰球
            LanguageUtil.getLanguageText(R.string.motion_168)
        } else if (medalId == SPORT_TRACK_BIATHLON169) {// 冬季两项
            LanguageUtil.getLanguageText(R.string.motion_169)
        } else if (medalId == SPORT_TRACK_SURFING170) {// 冲浪
            LanguageUtil.getLanguageText(R.string.motion_170)
        } else if (medalId == SPORT_TRACK_SAILBOATING171) {// 帆船
            LanguageUtil.getLanguageText(R.string.motion_171)
        } else if (medalId == SPORT_TRACK_WINDSURFING172) {// 风帆冲浪
            LanguageUtil.getLanguageText(R.string.motion_172)
        } else if (medalId == SPORT_TRACK_KAYAKING173) {// 皮划艇
            LanguageUtil.getLanguageText(R.string.motion_173)
        } else if (medalId == SPORT_TRACK_MOTORBOATING174) {// 摩托艇
            LanguageUtil.getLanguageText(R.string.motion_174)
        } else if (medalId == SPORT_TRACK_PADDLING175) {// 划桨
            LanguageUtil.getLanguageText(R.string.motion_175)
        } else if (medalId == SPORT_TRACK_ROWING176) {// 划船
            LanguageUtil.getLanguageText(R.string.motion_176)
        } else if (medalId == SPORT_TRACK_DRAGON_BOAT_RACING177) {// 龙舟
            LanguageUtil.getLanguageText(R.string.motion_177)
        } else if (medalId == SPORT_TRACK_WATER_POLO178) {// 水球
            LanguageUtil.getLanguageText(R.string.motion_178)
        } else if (medalId == SPORT_TRACK_RAFTING179) {// 漂流
            LanguageUtil.getLanguageText(R.string.motion_179)
        } else if (medalId == SPORT_TRACK_SKATEBOARDING180) {// 滑板运动
            LanguageUtil.getLanguageText(R.string.motion_180)
        } else if (medalId == SPORT_TRACK_ROCK_CLIMBING181) {// 攀岩
            LanguageUtil.getLanguageText(R.string.motion_181)
        } else if (medalId == SPORT_TRACK_BUNGEE_JUMPING182) {// 蹦极
            LanguageUtil.getLanguageText(R.string.motion_182)
        } else if (medalId == SPORT_TRACK_PARKOUR183) {// 跑酷
            LanguageUtil.getLanguageText(R.string.motion_183)
        } else if (medalId == SPORT_TRACK_BMX184) {// bmx
            LanguageUtil.getLanguageText(R.string.motion_184)
        } else if (medalId == SPORT_TRACK_SPINNING10) {// 动感单车
            LanguageUtil.getLanguageText(R.string.motion_10)
        } else if (medalId == SPORT_TRACK_WEIGHTLIFTING16) {// 举重
            LanguageUtil.getLanguageText(R.string.motion_16)
        } else if (medalId == SPORT_TRACK_ROLLER_SKATING28) {// 轮滑
            LanguageUtil.getLanguageText(R.string.motion_28)
        } else if (medalId == SPORT_TRACK_VOLLEYBALL23) {// 排球
            LanguageUtil.getLanguageText(R.string.motion_23)
        } else if (medalId == SPORT_TRACK_TREADMILL12) {// 跑步机
            LanguageUtil.getLanguageText(R.string.motion_12)
        } else if (medalId == SPORT_TRACK_SWIMMING5) {// 游泳
            LanguageUtil.getLanguageText(R.string.motion_5)
        } else if (medalId == SPORT_TRACK_WALKING1) {// 步行
            LanguageUtil.getLanguageText(R.string.motion_1)
        } else if (medalId == SPORT_TRACK_CYCLING3) {// 骑行
            LanguageUtil.getLanguageText(R.string.motion_3)
        } else if (medalId == SPORT_TRACK_RUN) {// 跑步
            LanguageUtil.getLanguageText(R.string.motion_2)
        } else if (medalId == SPORT_TRACK_OUTDOOR_PLAY185) {// 户外玩耍
            LanguageUtil.getLanguageText(R.string.motion_185)
        } else if (medalId == SPORT_TRACK_AEROBIC_EXERCIS34) {// 有氧练习
            LanguageUtil.getLanguageText(R.string.motion_34)
        } else if (medalId == SPORT_TRACK_CROSE_TRAINING33) {// 交叉训练
            LanguageUtil.getLanguageText(R.string.motion_33)
        } else if (medalId == SPORT_TRACK_GYM38) {// 健身房
            LanguageUtil.getLanguageText(R.string.motion_38)
        } else {
            LanguageUtil.getLanguageText(R.string.motion_8)
        }
    }
}
