package com.vallelia.life.module.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.customview.CustomToggleButton;
import com.vallelia.life.customview.viewgroup.CustomItemLabelView;
import com.watch.life.R;

/**
 * Binds the views of a NotificationActivity to its fields and clears them again on unbind. One
 * instance serves exactly one bind and one unbind.
 */
public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    // Every lookup is required: if an id is missing from the inflated layout, or the view is not
    // of the given class, construction throws and no later field is assigned.
    target.mItemMasterSwitch = Utils.findRequiredViewAsType(source, R.id.allToggle, "field 'mItemMasterSwitch'", CustomToggleButton.class);
    target.allNotificationTips = Utils.findRequiredViewAsType(source, R.id.allNotificationID, "field 'allNotificationTips'", RegularTextView.class);
    // Ids come from two R classes, com.watch.life.R and com.vallelia.life.R; each id must exist in the
    // layout under the class it is read from.
    target.mScrollView = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.nsv_notification, "field 'mScrollView'", NestedScrollView.class);
    target.mLayoutAppList = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.layout_app_list, "field 'mLayoutAppList'", LinearLayout.class);
    target.mItemCalendar = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.item_calendar, "field 'mItemCalendar'", CustomItemLabelView.class);
    target.mItemEmail = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.item_email, "field 'mItemEmail'", CustomItemLabelView.class);
    target.mItemSms = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.item_sms, "field 'mItemSms'", CustomItemLabelView.class);
    target.mItemMissCall = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.item_miss_call, "field 'mItemMissCall'", CustomItemLabelView.class);
    target.mItemMatter = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.item_matter, "field 'mItemMatter'", CustomItemLabelView.class);
    target.redPointToggle = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.redPointToggle, "field 'redPointToggle'", CustomToggleButton.class);
    target.mItemSolmeZa = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.item_solmeza, "field 'mItemSolmeZa'", CustomItemLabelView.class);
    target.tvRedPointTips = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tv_red_point_tips, "field 'tvRedPointTips'", TextView.class);
    target.layRedPoint = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.lay_red_point, "field 'layRedPoint'", LinearLayout.class);
    target.tvNoticeSet = Utils.findRequiredViewAsType(source, R.id.tvNoticeSet, "field 'tvNoticeSet'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imageRight'", ImageView.class);
    target.imageNotificationHelp = Utils.findRequiredViewAsType(source, R.id.img_notification_help, "field 'imageNotificationHelp'", ImageView.class);
    target.mRcItemApp = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.rc_item_app, "field 'mRcItemApp'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // A second unbind throws instead of passing silently, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the guard above catches any repeat call.
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object is still held.
    target.mItemMasterSwitch = null;
    target.allNotificationTips = null;
    target.mScrollView = null;
    target.mLayoutAppList = null;
    target.mItemCalendar = null;
    target.mItemEmail = null;
    target.mItemSms = null;
    target.mItemMissCall = null;
    target.mItemMatter = null;
    target.redPointToggle = null;
    target.mItemSolmeZa = null;
    target.tvRedPointTips = null;
    target.layRedPoint = null;
    target.tvNoticeSet = null;
    target.imageRight = null;
    target.imageNotificationHelp = null;
    target.mRcItemApp = null;
  }
}
