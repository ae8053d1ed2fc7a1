package com.vallelia.life.module.device.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.NetworkUtil;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.customview.viewgroup.CustomItemLabelView;
import com.vallelia.life.data.listener.Callback;
import com.vallelia.life.module.device.presenter.WeatherSelectPresenter;
import com.vallelia.life.module.device.view.IWeatherSelectView;
import com.vallelia.life.module.sport.bean.LocationMessage;
import com.vallelia.life.service.GDLocationManager;
import com.vallelia.life.util.SPHelper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class WeatherSelectActivity extends BaseActivity<WeatherSelectPresenter>
        implements IWeatherSelectView, GDLocationManager.LocationStringListener {
	@BindView(R.id.weather_select_ll)
	LinearLayout mWeatherSelectLl;
	@BindView(R.id.item_weather_push)
	CustomItemLabelView mItemWeatherPush;
	@BindView(R.id.item_auto_location)
	CustomItemLabelView mItemAutoLocation;
	@BindView(R.id.item_city_name)
	CustomItemLabelView mItemCityName;
	public static final int REQUEST_CHOOSE_CODE = 1003;
	public static final int RESULT_CHOOSE_CODE = 1004;
	private Double lat;
	private Double lng;

	private final static String TAG = WeatherSelectActivity.class.getSimpleName();

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_weather_select;
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		initFunctionItem();
		initSwitchListener();
	}


	/**
	 * 初始化item
	 */
	private void initFunctionItem() {
		mItemWeatherPush.setSwitchStatus(mPresenter.isWeatherSwitchOn());
		mItemAutoLocation.setSwitchStatus(SPHelper.getWeatherAutoLocation());


		//如果打开自动获取位置
		if (SPHelper.getWeatherAutoLocation()) {
			//获取作为天气推送的城市信息
			String cityName = SPHelper.getCityName();
			if (!TextUtils.isEmpty(cityName)) {
				mItemCityName.setValue(cityName);
			}
			//启动定位
			GDLocationManager.getInstance().startLocation(this);
		} else {
			String weatherCityName = SPHelper.getWeatherCityName();
			//先获取设置好的天气推送数据
			if (!TextUtils.isEmpty(weatherCityName)) {
				mItemCityName.setValue(weatherCityName);
			}
		}
		mTitleBar.setTitle(getLanguageText(R.string.key_683));

		//如果开关打开 那么自动定位开关才可以开启
		mItemAutoLocation.setSwitchEnable(mItemWeatherPush.getSwitchStatus());
		//如果开关关闭,则不允许选城市
		mItemCityName.setClickable(mItemWeatherPush.getSwitchStatus() && !mItemAutoLocation.getSwitchStatus());
		mItemCityName.setEnabled(mItemWeatherPush.getSwitchStatus() && !mItemAutoLocation.getSwitchStatus());
		if (!NetworkUtil.isConnected(this)) {
			showToast(R.string.key_712);
		}
	}

	private void initSwitchListener() {
		mItemCityName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WeatherSelectActivity.this, WeatherSelectCityActivity.class);
				intent.putExtra("selectCity", mItemCityName.getValue());
				intent.putExtra("selectCityLat", lat);
				intent.putExtra("selectCityLng", lng);
				startActivityForResult(intent, REQUEST_CHOOSE_CODE);
			}
		});

		mItemWeatherPush.setOnSwitchListener((v, b) -> {
			// With no device connection the toggle's appearance is left unchanged here, so the row
			// rules below are only refreshed while connected.
			if (!mPresenter.isConnectState()) {
				return;
			}
			//如果开关关闭,则不允许选城市
			mItemCityName.setClickable(mItemWeatherPush.getSwitchStatus() && !mItemAutoLocation.getSwitchStatus());
			mItemCityName.setEnabled(mItemWeatherPush.getSwitchStatus() && !mItemAutoLocation.getSwitchStatus());

			if (!b) {
				//如果开关关闭,则改变自动定位开关状态，写死以127的透明度展示状态
				mItemAutoLocation.setToggleButtonTrans(127);
				mItemAutoLocation.setTitleColor(ResourceUtil.getColor(R.color.color_C0C1C6));
				mItemCityName.setTitleColor(ResourceUtil.getColor(R.color.color_C0C1C6));
			} else {
				mItemAutoLocation.setToggleButtonTrans(255);
				mItemAutoLocation.setTitleColor(ResourceUtil.getColor(R.color.color_131825));
				mItemCityName.setTitleColor(ResourceUtil.getColor(R.color.color_131825));
			}

			//如果开关打开 那么自动定位开关才可以开启
			mItemAutoLocation.setSwitchEnable(mItemWeatherPush.getSwitchStatus());
		});


		mItemAutoLocation.setOnSwitchListener((v, b) -> {
			if (mPresenter.isConnectState()) {
				// Auto location is only stored and started when the weather push toggle is on;
				// otherwise the toggle change is not saved.
				if (mItemWeatherPush.getSwitchStatus()) {
					//如果开关关闭,则不允许选城市
					mItemCityName.setClickable(mItemWeatherPush.getSwitchStatus() && !mItemAutoLocation.getSwitchStatus());
					mItemCityName.setEnabled(mItemWeatherPush.getSwitchStatus() && !mItemAutoLocation.getSwitchStatus());
					SPHelper.saveWeatherAutoLocation(b);
					if (b) {
						showLoadingDialog(LanguageUtil.getLanguageText(R.string.key_588));
						GDLocationManager.getInstance().
								startLocation(this);
					} else {
						GDLocationManager.getInstance().
								stopLocation(this);
					}
				}
			}
		});

		mTitleBar.setLeftOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The title bar back arrow repeats onBackPressed so both exits save and send the
				// switch the same way.
				if (!SPHelper.getWeatherAutoLocation()) {
					SPHelper.saveWeatherCityName(mItemCityName.getValue());
					SPHelper.saveWeatherLocation(lat, lng);
				}
				mPresenter.setWeatherSwitch(mItemWeatherPush.getSwitchStatus());
				showLoadingDialog(LanguageUtil.getLanguageText(R.string.key_588));
			}
		});
		// Saved coordinates are loaded only when present; otherwise lat and lng stay null and are
		// passed as such to the picker and to saveWeatherLocation.
		if (SPHelper.getWeatherLocation()!=null){
			lat = SPHelper.getWeatherLocation().latitude;
			lng = SPHelper.getWeatherLocation().longitude;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the custom result code from the city picker is handled; RESULT_CANCELED or
		// RESULT_OK leave the current city and coordinates unchanged.
		if (resultCode == RESULT_CHOOSE_CODE) {
			if (data != null) {
				String city = data.getStringExtra("selectCityName");
				if (!TextUtils.isEmpty(city)) {
					mItemCityName.setValue(city);
					// The picker returns coordinates as strings, so a missing "lat" or "lng" extra
					// makes Double.valueOf throw even when a city name is present.
					lat = Double.valueOf(data.getStringExtra("lat"));
					lng = Double.valueOf(data.getStringExtra("lng"));
					printLog("选择的城市名定位信息"+lat+","+lng+",");
					return;
				}
			}
		}
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	@Override
	public void onSetCmdSuccess(SettingCallBack.SettingType settingType) {
		dismissLoadingDialog();
		finish();
	}

	@Override
	public void onSetCmdFailed(SettingCallBack.SettingType settingType) {
		dismissLoadingDialog();
		finish();
	}

	@Override
	public void onBackPressed() {
		if (!SPHelper.getWeatherAutoLocation()) {
			SPHelper.saveWeatherCityName(mItemCityName.getValue());
			SPHelper.saveWeatherLocation(lat, lng);
		}
		mPresenter.setWeatherSwitch(mItemWeatherPush.getSwitchStatus());
		showLoadingDialog(LanguageUtil.getLanguageText(R.string.key_588));
	}

	@Override
	public void onReceiveLocation(LocationMessage message) {
		dismissLoadingDialog();
		if (message != null) {
			// A fix of exactly 0,0 is treated as no fix and ignored, leaving the loading dialog
			// dismissed but the city unchanged.
			if (message.latitude == 0.0 && message.longitude == 0.0) {
				return;
			}
			if (!TextUtils.isEmpty(message.country)) {
				// Results that arrive after auto location was switched off are dropped; the first
				// accepted fix also stops further updates.
				if (SPHelper.getWeatherAutoLocation()) {
					GDLocationManager.getInstance().stopLocation(this);

					// The city name comes from the platform geocoder in English, not from the
					// location message, and may be empty if no address is found. The geocoder asks
					// the network, so it runs off the main thread and the name is set when it answers.
					mPresenter.addAutoCancelSubscriber(() -> getAddress(message.latitude, message.longitude), new Callback<String>() {
						@Override
						public void onSuccess(String city) {
							mItemCityName.setValue(city);
						}

						@Override
						public void onFailed(String errMsg) {
						}
					});
					lat = message.latitude;
					lng = message.longitude;
				}
			}
		}

	}

	@Override
	protected void onDestroy() {
		GDLocationManager.getInstance().stopLocation(this);
		super.onDestroy();
	}

	private static String getAddress(double lat, double lng) {
		printLog(lat+","+lng+",");
		String add = "";
		Geocoder geocoder = new Geocoder(IdoApp.getAppContext(), Locale.ENGLISH);
		try {
			// Asks for at most one address; an IOException leaves the result as the empty string.
			List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
			if (null != addresses && addresses.size() > 0) {
				add = addresses.get(0).getLocality();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return add;
	}

	private static void printLog(String record) {
		if (TextUtils.isEmpty(record)) {
			return;
		}
		CommonLogUtil.printAndSave(LogPathImpl.getInstance().getWeatherLogPath(), TAG, record);
	}

}
