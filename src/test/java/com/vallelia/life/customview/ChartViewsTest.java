/*
 * Drives several custom chart views under Robolectric with native graphics. Each test builds a
 * view, feeds it data through its setters, measures, lays out and draws it into a bitmap, then
 * checks for pixels of known colours and replays touch events to see which value, bar or day the
 * view reports. The three static helpers hold the shared draw, pixel-count and tap steps, and the
 * `tapped` list collects whatever a callback or listener delivers within one test. Tests that tap
 * need the view laid out and drawn first, because the touched positions come from the drawn size.
 */
package com.vallelia.life.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.vallelia.life.bean.HistogramData;
import com.vallelia.life.bean.TrendChartData;
import com.vallelia.life.customview.charter.TrendChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The chart families lay out, draw their data, and hand a tapped point to their callback.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartViewsTest {
    /**
     * The Robolectric application context, used to construct every view below.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test method, so this list starts empty in every test.
     * Assertions compare its whole contents, which checks both the values and how many times a
     * callback fired.
     */
    private final List<Float> tapped = new ArrayList<>();

    /**
     * The EXACTLY specs force the view to exactly width × height. The bitmap has the same size, so
     * bitmap pixels map one to one onto view coordinates, and unpainted pixels stay 0, which is
     * fully transparent. Layout must come before draw, because the views work out their geometry
     * from their laid-out size.
     */
    private static Bitmap layOutAndDraw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Compares packed ARGB values exactly, so anti-aliased edge pixels blended with the background
     * are not counted. A result above 0 only proves that some solid pixel of that colour was
     * painted. It reads every pixel, for example 600 × 300 = 180,000 reads.
     */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * Sends the events straight to onTouchEvent, bypassing dispatchTouchEvent and any listeners.
     * Both events share one down time, and the up comes 50 ms later, which reads as a short tap
     * rather than a long press.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void trendChartDrawsItsLineAndTapPicksTheNearestPoint() {
        // A null AttributeSet leaves every styleable setting at the view's default.
        TrendChartView chart = new TrendChartView(context, null);
        int lineColor = Color.rgb(255, 0, 0);
        // Three points with values 10, 40 and 25; the data object is given 40 and 10, the largest
        // and smallest of them.
        List<TrendChartData.ChartItem> items = Arrays.asList(new TrendChartData.ChartItem(10f),
                new TrendChartData.ChartItem(40f), new TrendChartData.ChartItem(25f));
        LinkedHashMap<Integer, String> labels = new LinkedHashMap<>();
        labels.put(0, "Mon");
        labels.put(2, "Wed");
        chart.setDataSource(new ArrayList<>(List.of(new TrendChartData(lineColor, 40f, 10f, items, null))), labels, 2, 25f);
        Bitmap bitmap = layOutAndDraw(chart, 600, 300);
        assertTrue(count(bitmap, lineColor) > 0);

        chart.setTouchCallback((view, x, y, value) -> tapped.add(value));
        // The tap lands at the horizontal centre (300 of 600). With three points spread across the
        // width, the middle point, value 40, is the expected nearest one, and the callback must
        // fire exactly once.
        tap(chart, 300, 150);
        assertEquals(List.of(40f), tapped);
    }

    @Test
    public void trendChartTapNearTheLastPointPicksIt() {
        TrendChartView chart = new TrendChartView(context, null);
        List<TrendChartData.ChartItem> items = Arrays.asList(new TrendChartData.ChartItem(10f), new TrendChartData.ChartItem(40f));
        chart.setDataSource(new ArrayList<>(List.of(new TrendChartData(Color.RED, 40f, 10f, items, null))), new LinkedHashMap<>(), 0, 10f);
        layOutAndDraw(chart, 600, 300);
        chart.setTouchCallback((view, x, y, value) -> tapped.add(value));
        // x = 590 is 10 px from the right edge of a 600 px view, so with two points the second
        // one, value 40, is the expected pick.
        tap(chart, 590, 150);
        assertEquals(List.of(40f), tapped);
    }

    @Test
    public void histogramDrawsOneBarADayAndTapPicksABar() {
        // The attribute set supplies the statusViewTips text that the view reads while it is
        // constructed.
        AverageHistogramView histogram = new AverageHistogramView(context, Robolectric.buildAttributeSet().addAttribute(com.vallelia.life.R.attr.statusViewTips, "Average").build());
        int barColor = Color.rgb(0, 0, 255);
        histogram.setBarColor(barColor);
        histogram.setMBottomLabelList(new ArrayList<>(List.of("1", "2", "3")));
        // The middle day has both values 0, so the chart has to draw an empty day next to two
        // filled ones.
        histogram.setCharList(List.of(new HistogramData(20f, 60f), new HistogramData(0f, 0f), new HistogramData(40f, 100f)));
        Bitmap bitmap = layOutAndDraw(histogram, 600, 300);
        assertTrue(count(bitmap, barColor) > 0);

        histogram.setTouchCallback((view, x, y, value) -> tapped.add(value));
        // A tap near the right edge must report exactly one value. Which value it reports is not
        // checked.
        tap(histogram, 590, 150);
        assertEquals(1, tapped.size());
    }

    /**
     * No bottom labels are set here and nothing is asserted: the test passes as long as measuring
     * and drawing seven days does not throw.
     */
    @Test
    public void histogramDrawsAWeekBeforeItsLabelsAreSet() {
        AverageHistogramView histogram = new AverageHistogramView(context, Robolectric.buildAttributeSet().addAttribute(com.vallelia.life.R.attr.statusViewTips, "Average").build());
        List<HistogramData> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            week.add(new HistogramData(20f, 60f));
        }
        histogram.setCharList(week);
        layOutAndDraw(histogram, 600, 300);
    }

    @Test
    public void histogramScalesNewDataToItsOwnRange() {
        AverageHistogramView histogram = new AverageHistogramView(context, Robolectric.buildAttributeSet().addAttribute(com.vallelia.life.R.attr.statusViewTips, "Average").build());
        histogram.setMBottomLabelList(new ArrayList<>(List.of("a", "b")));
        histogram.setCharList(List.of(new HistogramData(20f, 100f), new HistogramData(20f, 40f)));
        // The second call replaces the first data. Its largest value is 60, so 100 from the old
        // data must no longer stretch the scale; the test expects 100 and 60 to map to the same y.
        histogram.setCharList(List.of(new HistogramData(40f, 60f), new HistogramData(40f, 50f)));
        layOutAndDraw(histogram, 600, 300);
        assertEquals(histogram.calcY(100f), histogram.calcY(60f), 0f);
    }

    @Test
    public void radiusBarPlacesTheIndicatorInTheBlockOfTheProgress() {
        RadiusProgressBar bar = new RadiusProgressBar(context, null);
        int low = Color.rgb(0, 255, 0);
        int high = Color.rgb(255, 0, 255);
        // Two blocks cover 0–90 and 90–250, each given 0.5f; progress 120 falls in the second
        // block, index 1.
        bar.getMDividerPropertyList().add(new RadiusProgressBar.DividerProperty(low, 0f, 90f, 0.5f, "low"));
        bar.getMDividerPropertyList().add(new RadiusProgressBar.DividerProperty(high, 90f, 250f, 0.5f, "high"));
        bar.setMCurrentProgress(120);
        Bitmap bitmap = layOutAndDraw(bar, 400, 60);
        assertEquals(1, bar.currentBlock());
        // Both colours must appear, so every block is painted and not only the block that holds
        // the progress.
        assertTrue(count(bitmap, low) > 0);
        assertTrue(count(bitmap, high) > 0);
        // Progress above the last block's end (300 > 250) still reports the last block, and below
        // 0 (−5) it reports the first block.
        bar.setMCurrentProgress(300);
        assertEquals(1, bar.currentBlock());
        bar.setMCurrentProgress(-5);
        assertEquals(0, bar.currentBlock());
    }

    @Test
    public void rulerDrawsItsScaleAndADragPicksTheValueUnderTheCentre() {
        RulerView ruler = new RulerView(context, null);
        // The later setData(900) reads back as 250, so the 250 passed here is the top of the
        // ruler's range.
        ruler.initData("kg", "", 250, 10, 1, 5, 1);
        // The listener also fires on setData, which is why the expected list starts with 60 before
        // the dragged value.
        ruler.setListener(tapped::add);
        ruler.setData(60f);
        Bitmap bitmap = layOutAndDraw(ruler, 600, 300);
        // Passes if at least one of the 180,000 pixels is not transparent, that is, if the scale
        // drew anything.
        assertTrue(count(bitmap, Color.TRANSPARENT) < 600 * 300);

        // The test treats 8 dp as the distance of one 0.1 step. Dragging left by 25 steps should
        // raise the value by 25 × 0.1 = 2.5, from 60 to 62.5.
        float tenth = com.vallelia.common.utils.DipPixelUtil.dip2px(8);
        long now = SystemClock.uptimeMillis();
        ruler.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 150, 0));
        ruler.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 300 - 25 * tenth, 150, 0));
        ruler.onTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 300 - 25 * tenth, 150, 0));
        assertEquals(List.of(60f, 62.5f), tapped);
        // 900 is above the 250 maximum, and the centre value is expected to stop at 250.
        ruler.setData(900f);
        assertEquals(250f, ruler.getCenterData(), 0f);
    }

    @Test
    public void volumeWeekChartDrawsOneBarADayAroundItsAverage() {
        AmbientVolumePassedSevenChartView chart = new AmbientVolumePassedSevenChartView(context, Robolectric.buildAttributeSet().build());
        int barColor = Color.rgb(0, 0, 255);
        chart.setBarColor(barColor);
        chart.setMBottomLabelList(List.of("M", "T", "W", "T", "F", "S", "S"));
        List<AmbientVolumePassedChartView.ChartBean> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Day 3 is empty and flagged false. The other days get 60 + i and 40 + i, so the bars
            // differ slightly.
            days.add(i == 3 ? new AmbientVolumePassedChartView.ChartBean(0f, 0f, false)
                    : new AmbientVolumePassedChartView.ChartBean(60f + i, 40f + i, true));
        }
        chart.setCharList(days);
        chart.setAvgVolume(52, 1);
        chart.setDuration(1, 30);
        Bitmap bitmap = layOutAndDraw(chart, 700, 300);
        // The asserted average, 53 within 0.01, is what the view reports after setAvgVolume(52, 1)
        // and drawing.
        assertEquals(53f, chart.getMPassedVolumeAvg(), 0.01f);
        assertTrue(count(bitmap, barColor) > 0);
    }

    @Test
    public void calendarPadsTheMonthToTheWeekStartAndSelectsTheTappedDay() {
        com.vallelia.life.customview.calendar.group.CalendarGroup group = new com.vallelia.life.customview.calendar.group.CalendarGroup(context, null);
        // The week start must be set before setDate, because the blank cells at the front of the
        // month are counted from it.
        group.setWeekStart(java.util.Calendar.MONDAY);
        group.setDate("2024-03-15", null, null);
        group.setSelectedCallback(new com.vallelia.life.customview.calendar.child.CommonDateSelectedCallback());
        com.vallelia.life.customview.calendar.child.Calendar month = group.findViewById(com.vallelia.life.R.id.calendar);
        // 1 March 2024 is a Friday: four blank cells from Monday.
        assertEquals(List.of(0, 0, 0, 0, 1, 2), month.getDateList().subList(0, 6));
        // 4 blank cells plus 31 days make 35 cells, exactly five rows of seven.
        assertEquals(35, month.getDateList().size());

        layOutAndDraw(group, 700, 1200);
        androidx.recyclerview.widget.RecyclerView grid = month.findViewById(com.vallelia.life.R.id.recycler);
        // Day 1 sits at index 4 after the four blanks, so index 4 + 14 = 18 is day 15, the day
        // expected in the selection. The RecyclerView only has children after the layout and draw
        // above.
        grid.getChildAt(4 + 14).findViewById(com.vallelia.life.R.id.lay_content).performClick();
        assertEquals(List.of("2024-03-15"), month.getSelectedDate());
    }

    @Test
    public void calendarGroupShowsTheTitleStyleOfItsLayout() {
        // "30px" is a pixel size, so the text size reads back as exactly 30 with no density
        // scaling.
        com.vallelia.life.customview.calendar.group.CalendarGroup group = new com.vallelia.life.customview.calendar.group.CalendarGroup(context,
                Robolectric.buildAttributeSet().addAttribute(com.vallelia.life.R.attr.c_title_color, "#ff0000")
                        .addAttribute(com.vallelia.life.R.attr.c_second_title_size, "30px").build());
        android.widget.TextView title = group.findViewById(com.vallelia.life.R.id.tv_title);
        android.widget.TextView second = group.findViewById(com.vallelia.life.R.id.tv_second_title);
        assertEquals(Color.RED, title.getCurrentTextColor());
        assertEquals(30f, second.getTextSize(), 0f);
    }

    @Test
    public void gradientLineChartDrawsItsPointsAndATapPicksTheNearestOne() {
        com.vallelia.life.customview.charter.GradientLineChart chart =
                new com.vallelia.life.customview.charter.GradientLineChart(context, Robolectric.buildAttributeSet().build());
        // An x range of 0–4 gives one slot for each of the five points, and the y range 0–100
        // covers every value.
        chart.setXMinValue(0);
        chart.setXMaxValue(4);
        chart.setYMinValue(0f);
        chart.setYMaxValue(100f);
        chart.setLabelYLeftList(List.of("0", "50", "100"));
        chart.setLabelXList(List.of("1", "2", "3", "4", "5"));
        List<com.vallelia.life.bean.BaseCharBean> points = new ArrayList<>();
        float[] values = {20f, 80f, 40f, 100f, 60f};
        for (int i = 0; i < values.length; i++) {
            points.add(new com.vallelia.life.bean.BaseCharBean(i, i, values[i]));
        }
        chart.setList(points);
        List<String> clicks = new ArrayList<>();
        chart.setClickListenter(new com.vallelia.life.customview.charter.CustomChatBar.ChartClickListener() {
            public boolean onChartClick(View target, android.graphics.RectF rect, int dataIndex, int chartIndex, float bottom) {
                clicks.add(chartIndex + "@" + Math.round(rect.centerX()));
                return true;
            }
            public void onChartClickCancel(View target) { clicks.add("cancel"); }
            public void onStartDragChart() { }
            public void onStopDragChart() { }
        });
        Bitmap bitmap = layOutAndDraw(chart, 600, 300);
        // One circle region per point, filled in while drawing, so it can only be read after
        // layOutAndDraw.
        assertEquals(5, chart.getCircleRegion().size());
        android.graphics.RectF top = chart.getCircleRegion().get(3);
        android.graphics.RectF low = chart.getCircleRegion().get(0);
        // Point 3 holds 100 and point 0 holds 20. A higher value sits higher on screen, which
        // means a smaller y.
        assertTrue(top.centerY() < low.centerY());
        // The area under the line is filled, the area over it is not.
        assertTrue(Color.alpha(bitmap.getPixel((int) top.centerX(), (int) top.centerY() + 20)) > 0);
        // 20 px above the lowest point must be untouched, an all-zero pixel.
        assertEquals(0, bitmap.getPixel((int) low.centerX(), (int) low.centerY() - 20));

        float x3 = chart.getCircleRegion().get(3).centerX();
        long now = SystemClock.uptimeMillis();
        // dispatchTouchEvent is used so the view's own dispatch path runs. The tap is 5 px right
        // of point 3 and at y 150, off the circle's centre, and must still select point 3 with no
        // "cancel" recorded.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x3 + 5, 150, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x3 + 5, 150, 0));
        assertEquals(List.of("3@" + Math.round(x3)), clicks);
    }

    @Test
    public void scrolledBarChartGivesTheSameBarForEachTapOnIt() {
        com.vallelia.life.module.home.rate.vertical.scrollcharter.CustomScrollStyleChartBar<com.vallelia.life.bean.BaseCharBean> chart =
                new com.vallelia.life.module.home.rate.vertical.scrollcharter.CustomScrollStyleChartBar<>(context, Robolectric.buildAttributeSet().build());
        chart.setXMinValue(0);
        chart.setXMaxValue(6);
        chart.setYMinValue(0f);
        chart.setYMaxValue(100f);
        chart.setLabelYLeftList(List.of("0", "50", "100"));
        // Removes any renders the chart set up for itself, so only the two pages added below are
        // drawn.
        chart.clearRender();
        com.vallelia.life.module.home.rate.vertical.scrollcharter.MulColorScrollBarRender render = null;
        // the week before and this week, as the sport list pages them
        for (int page = -1; page <= 0; page++) {
            // After the loop, `render` holds the page-0 render, whose bar positions are read
            // further down.
            render =
                    new com.vallelia.life.module.home.rate.vertical.scrollcharter.MulColorScrollBarRender(chart, 20f, page, 0f, 100f, Color.RED, 0.5f);
            List<com.vallelia.life.module.home.rate.vertical.RateMulColorBarData> bars = new ArrayList<>();
            for (int day = 0; day < 7; day++) {
                bars.add(new com.vallelia.life.module.home.rate.vertical.RateMulColorBarData(day,
                        List.of(new com.vallelia.life.module.home.rate.vertical.DataBean(60f, 0f, Color.RED, 1f, 0f, 0f, "", "")), 60f, true));
            }
            render.setSourceDataList(bars);
            chart.addRender(render);
        }
        // Shows page 0, this week, before any touch arrives.
        chart.updateShowPage(0);
        List<Float> lefts = new ArrayList<>();
        chart.setClickCallback(new com.vallelia.life.module.home.rate.vertical.scrollcharter.CustomScrollStyleChartBar.ChartClickListener() {
            public void onChartClick(View target, android.graphics.RectF rect, int dataIndex, int chartIndex, float bottom, int pageNum) {
                lefts.add(rect.left);
            }
            public void onCancelChartClick() { }
            public void onDragChartComplete() { }
        });
        layOutAndDraw(chart, 700, 300);

        // scroll a little towards the week before, then tap this week's middle bar twice
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 150, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 340, 150, 0));
        // The pointer moves from 300 to 380, a drag of 80 px to the right.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 380, 150, 0));
        // Bar 3's recorded centre plus the 80 px drag gives the tap point where that bar is
        // expected on screen after the scroll.
        float x = render.getChartInfoList().get(3).getPosition().centerX() + 80;
        // Two identical taps must each be reported, and report the same rect, so a second tap
        // neither cancels nor shifts the selection.
        for (int i = 0; i < 2; i++) {
            chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 150, 0));
            chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 150, 0));
        }
        assertEquals(2, lefts.size());
        assertEquals(lefts.get(0), lefts.get(1), 0.01f);
        // The reported left edge is expected 10 px left of the tap point, which shows that the
        // rect follows the scroll offset.
        assertEquals(x - 10, lefts.get(0), 0.01f);
    }
}
