package com.vallelia.life.module.bind;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.vallelia.common.utils.ImageLoaderUtil;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.util.GreenDaoUtil;
import com.watch.life.R;

import java.util.List;

/**
 * Shows one family account per row with its avatar, device count and name, and reports row taps
 * through FamilyDeviceClick.
 */
public class DeviceFamilyAccountAdapter extends CommonRecyclerViewAdapter<FamilyAccountInfo> {

    FamilyDeviceClick onClickListener;
    List<FamilyAccountInfo> familyAccountInfoList;


    public DeviceFamilyAccountAdapter(Context context, int layoutId, List<FamilyAccountInfo> list, FamilyDeviceClick onClickListener) {
        super(context, layoutId, list);
        this.onClickListener = onClickListener;
        familyAccountInfoList = list;
    }

    @Override
    protected void convert(CommonRecyclerViewHolder holder, FamilyAccountInfo item, int position) {

        // An empty avatar URL shows the default avatar directly, while a non-empty URL uses the
        // same default as its placeholder.
        if(TextUtils.isEmpty(item.getAvatarUrl())){
            //本地默认图
            Drawable drawable = ResourceUtil.getDrawable(com.vallelia.life.R.mipmap.ic_avatar_default);
            holder.setImageDrawable(R.id.img_avatar,drawable);
        }else {
            ImageView imgHead = (ImageView) holder.getView(R.id.img_avatar);
            ImageLoaderUtil.loadImg(imgHead,item.getAvatarUrl(),com.vallelia.life.R.mipmap.ic_avatar_default);
        }

        //获取传过来的 userId 拿到相对于的设备列表
        List<?> deviceList = GreenDaoUtil.getDeviceListByTimeStamp(item.getUserId());
        //设备数量
        if(deviceList == null || deviceList.size()==0){
            holder.setText(com.vallelia.life.R.id.family_device_account_tv , "0");
        }else {
            holder.setText(com.vallelia.life.R.id.family_device_account_tv , deviceList.size()+"" );
        }

        //是否展示分割线
        if(position == (familyAccountInfoList.size()-1)){
            holder.getView(com.vallelia.life.R.id.line_tv).setVisibility(View.GONE);
        }else {
            holder.getView(com.vallelia.life.R.id.line_tv).setVisibility(View.VISIBLE);
        }
        //名字：优先显示昵称，否则显示邮箱
        String name = TextUtils.isEmpty(item.getDisplayName()) ? item.getSecureEmail() : item.getDisplayName();
        holder.setText(R.id.tv_nick_name, name);

        holder.setOnClickListener(com.vallelia.life.R.id.card_out ,(view -> {
            // The listener may be null, in which case the tap is ignored.
            if(onClickListener != null){
                onClickListener.toFamilyDetail(item,position);
            }
        }));

    }

    /**
     * Device Click
     */
    public interface FamilyDeviceClick {

        void toFamilyDetail(FamilyAccountInfo familyAccountInfo ,int position);

    }


}
