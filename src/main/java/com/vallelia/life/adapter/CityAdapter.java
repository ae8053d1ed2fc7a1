package com.vallelia.life.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.life.R;
import com.vallelia.life.database.model.WeatherCityBean;

import java.util.List;

/**
 * Lists weather cities and highlights the row at mCurPosition.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CountryViewHolder> {

    private Context mContext;
    private List<WeatherCityBean> mCountryInfoList;
    private View.OnClickListener mClickListener;
    /**
     * Defaults to 0, so the first row shows as selected until a caller changes it.
     */
    public int mCurPosition;

    public CityAdapter(Context context, List<WeatherCityBean> countryInfoList, View.OnClickListener listener) {
        mContext = context;
        mCountryInfoList = countryInfoList;
        mClickListener = listener;
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the root layout params are dropped; the holder sets the
        // width itself.
        CountryViewHolder holder = new CountryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_country_layout, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(CountryViewHolder countryViewHolder, int i) {
        WeatherCityBean cityBean = mCountryInfoList.get(i);
        // An empty country shows the city alone. Otherwise it reads, for example, "Paris(France)".
        if(TextUtils.isEmpty(cityBean.getCountry())) {
            countryViewHolder.mTvCountryName.setText(cityBean.getCity());
        } else {
            countryViewHolder.mTvCountryName.setText(cityBean.getCity() + "(" + cityBean.getCountry() + ")");
        }

        // Both branches reset the background and icon because holders are recycled. Without the
        // else branch, a reused row would keep the old highlight.
        if (mCurPosition == i) {
            countryViewHolder.itemView.setBackgroundColor(ResourceUtil.getColor(R.color.color_bg_area_e5));
            countryViewHolder.mImgSelect.setImageResource(R.mipmap.icon_preferences_checked);
        } else {
            countryViewHolder.itemView.setBackgroundColor(ResourceUtil.getColor(R.color.com_color_white));
            countryViewHolder.mImgSelect.setImageResource(0);
        }

        // The shared listener reads this tag to learn which position was tapped.
        countryViewHolder.itemView.setTag(i);
        countryViewHolder.itemView.setOnClickListener(mClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, but onBindViewHolder still assumes a non-null list.
        return mCountryInfoList == null ? 0 : mCountryInfoList.size();
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvCountryName;
        public ImageView mImgSelect;

        public CountryViewHolder(View itemView) {
            super(itemView);
            // Stretches the row to the full screen width because no parent params exist.
            itemView.setMinimumWidth(itemView.getResources().getDisplayMetrics().widthPixels);
            mTvCountryName = itemView.findViewById(R.id.country_item_name_tv);
            mImgSelect = itemView.findViewById(R.id.selectImg);
        }
    }
}
