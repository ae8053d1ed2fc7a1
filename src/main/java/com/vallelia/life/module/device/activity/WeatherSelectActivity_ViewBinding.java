package com.vallelia.life.module.device.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.life.R;
import com.vallelia.life.customview.viewgroup.CustomItemLabelView;

/**
 * Binds the four views of WeatherSelectActivity to its fields and clears them again on unbind.
 */
public class WeatherSelectActivity_ViewBinding implements Unbinder {
    private WeatherSelectActivity target;

    public WeatherSelectActivity_ViewBinding(WeatherSelectActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public WeatherSelectActivity_ViewBinding(WeatherSelectActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type; the quoted
        // field name only appears in that error.
        target.mItemWeatherPush = Utils.findRequiredViewAsType(source, R.id.item_weather_push, "field 'mItemWeatherPush'", CustomItemLabelView.class);
        target.mItemAutoLocation = Utils.findRequiredViewAsType(source, R.id.item_auto_location, "field 'mItemAutoLocation'", CustomItemLabelView.class);
        target.mItemCityName = Utils.findRequiredViewAsType(source, R.id.item_city_name, "field 'mItemCityName'", CustomItemLabelView.class);
        target.mWeatherSelectLl = Utils.findRequiredViewAsType(source, R.id.weather_select_ll, "field 'mWeatherSelectLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WeatherSelectActivity target = this.target;
        // A second unbind call fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the target is no longer held even if a later line throws.
        this.target = null;

        target.mItemWeatherPush = null;
        target.mItemAutoLocation = null;
        target.mItemCityName = null;
        target.mWeatherSelectLl = null;
    }
}
