/*
 * Checks DateUtil, FitnessHelperKt, UnitUtil, PressureEnum, LanguageUtil and the brand style
 * classes against fixed inputs and their expected outputs. The date test sets the default time
 * zone to Europe/Paris, and the @After method sets back the zone that was read when the test
 * instance was built, so later tests see the original zone.
 */
package com.vallelia.life.util;

import com.solmeza.compiler.brand.BrandInfoListEntity;
import com.solmeza.compiler.style.NewBrand;
import com.solmeza.compiler.style.Normal;
import com.vallelia.common.utils.GsonUtil;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;
import com.vallelia.life.enums.PressureEnum;
import com.vallelia.life.module.home.fitness.FitnessHelperKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The utilities that the screens rest on: dates across a summer time change, unit conversions,
 * the app's texts and the brand styles.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    /**
     * Read when the instance is built, before any test changes the default zone.
     */
    private final TimeZone mZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(mZone);
    }

    @Test
    public void datesCountWholeDaysAcrossSummerTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        // Summer time starts on 2024-03-31: that day has 23 hours.
        assertEquals(2, DateUtil.getTweenDateDifferenceDay("2024-03-30", "2024-04-01"));
        // Month 3 means March here, counted from 1: going -2 days "before" 2024-03-30 moves
        // forward across the 23-hour day to 2024-04-01, and the format call below also gives a
        // March date for month 3.
        Date day = DateUtil.getDate(2024, 3, 30);
        assertEquals("2024-04-01", DateUtil.format(DateUtil.getSpecifiedDayBefore(day, -2), "yyyy-MM-dd"));
        assertEquals("2024-03-30 07:05:09", DateUtil.format(2024, 3, 30, 7, 5, 9));
        // The server's UTC time is read as the local time, one hour later in winter.
        Calendar local = Calendar.getInstance();
        local.setTime(DateUtil.utcToLocalDate("2024-01-10 08:00:00", "yyyy-MM-dd HH:mm:ss"));
        assertEquals(9, local.get(Calendar.HOUR_OF_DAY));
        assertEquals("2024-01-31", DateUtil.getAnyMonthBefore("2024-03-31", 2));
        // 3665 s is 61 min 5 s; computeTimeMS does not carry minutes into hours and gives 61:05,
        // while computeTimeHMS splits it as 1 h 1 min 5 s.
        assertEquals("61:05", DateUtil.computeTimeMS(3665));
        assertEquals("01:01:05", DateUtil.computeTimeHMS(3665));
        // Text that cannot be parsed gives null rather than an exception.
        assertNull(DateUtil.string2Date("not a date", "yyyy-MM-dd"));
    }

    @Test
    public void ageCountsFullYears() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // Born 30 years ago tomorrow: still 29. A birthday of year and month only counts from the 1st.
        Calendar tomorrow = (Calendar) today.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The leading four-digit year of tomorrow's date is swapped for tomorrow's year minus 30,
        // so tomorrow 2025-06-15 becomes 1995-06-15. Taking tomorrow's year keeps this right on 31
        // December: tomorrow 2025-01-01 gives 1995-01-01, and the age on 2024-12-31 is still 29.
        String born = DateUtil.format(tomorrow.getTime(), "yyyy-MM-dd").replaceFirst("^\\d{4}", String.valueOf(tomorrow.get(Calendar.YEAR) - 30));
        assertEquals(29, FitnessHelperKt.calculateAge(born));
        // January 1st of 30 years ago has always come by today, so a year-and-month birthday gives
        // the full 30.
        assertEquals(30, FitnessHelperKt.calculateAge((year - 30) + "-01"));
        // A birthday that cannot be parsed gives age 0.
        assertEquals(0, FitnessHelperKt.calculateAge("unknown"));
        assertEquals(DateUtil.format(new Date(), "yyyy-MM-dd"), FitnessHelperKt.getToday());
    }

    @Test
    public void unitsConvert() {
        // 10 km times about 0.62137 miles per km gives 6.2137, within 0.001.
        assertEquals(6.2137f, UnitUtil.km2mile(10f), 0.001f);
        // 1 kcal is 4.184 kJ, so 100 kcal gives 418.4; the next line converts it back to 100.
        assertEquals(418.4f, UnitUtil.kCalToKj(100), 0.01f);
        assertEquals(100f, UnitUtil.kjCalTokCal(UnitUtil.kCalToKj(100f)), 0.01f);
        // 5 kg times about 2.20462 lb per kg gives 11.0231.
        assertEquals(11.0231f, UnitUtil.getKg2Pound(5f), 0.001f);
        assertEquals(70f, UnitUtil.getSt2Kg(UnitUtil.getKg2St(70f)), 0.01f);
        // 180 cm is 70.87 inches, and the result {5, 11} (5 × 12 + 11 = 71) shows that the inches
        // are rounded; cutting off the fraction would give 5 ft 10 in.
        assertArrayEquals(new int[]{5, 11}, UnitUtil.cm2InchFeet(180));
        // The result is the total in inches: 5 × 12 + 11 = 71.
        assertEquals(71, UnitUtil.inch2foot(new int[]{5, 11}));
        // 71 in × 2.54 = 180.34 cm, which comes back as 180.
        assertEquals(180, UnitUtil.inch2cm(new int[]{5, 11}));
        // 37 × 9 / 5 + 32 = 98.6.
        assertEquals(98.6f, UnitUtil.tempCtoF(37f), 0.01f);
        assertEquals(PressureEnum.RELAX, PressureEnum.getPressureEnumByValue(0));
        // MEDIUM's own Max still maps to MEDIUM, so that upper bound is inclusive.
        assertEquals(PressureEnum.MEDIUM, PressureEnum.getPressureEnumByValue(PressureEnum.MEDIUM.Max));
        assertEquals(PressureEnum.HIGH, PressureEnum.getPressureEnumByValue(100));
    }

    @Test
    public void languageAndBrandStyles() {
        assertEquals("key_5128", LanguageUtil.getLanguageText(R.string.key_5128));
        // Clears any brand left by earlier code before the defaults are checked; the brand is set
        // back to null at the end as well.
        new NewBrand().setBrand(null);
        assertNull(new NewBrand().getDeviceManageAbortBrandUrl());
        assertArrayEquals(new String[]{"Color", "#F2F3F6"}, new Normal().getHomeStatusBg());
        BrandInfoListEntity.ResultBean.OrgBean org = GsonUtil.fromJson(
                "{\"colorValue\":\"#112233\",\"orgItems\":[{\"positionType\":\"INDEX\",\"imageUrl\":\"http://img/index.png\"}]}",
                BrandInfoListEntity.ResultBean.OrgBean.class);
        NewBrand brand = new NewBrand();
        brand.setBrand(org);
        // With the org set, the bottom navigation home icon takes the org's colorValue, and the
        // home status background becomes an Icon with the INDEX item's image.
        assertArrayEquals(new String[]{"Color", "#112233"}, brand.getBottomNavigationHomeIcon());
        assertArrayEquals(new String[]{"Icon", "http://img/index.png"}, brand.getHomeStatusBg());
        assertArrayEquals(new String[]{"Color", "#F2F2F6"}, brand.getMineStatusBg());
        // Cleared again so that later tests do not see this brand.
        brand.setBrand(null);
    }
}
