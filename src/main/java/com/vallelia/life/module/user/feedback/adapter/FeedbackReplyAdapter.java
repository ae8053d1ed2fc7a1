package com.vallelia.life.module.user.feedback.adapter;

import android.content.Context;

import com.vallelia.life.customview.recyclerview.MultiItemTypeAdapterForRV;
import com.vallelia.life.module.user.feedback.FeedbackReplyBean;

import java.util.List;

@SuppressWarnings("all")
public class FeedbackReplyAdapter extends MultiItemTypeAdapterForRV<FeedbackReplyBean> {
    
    /**
     * Each view type key gets its own delegate. Only type 3 has no callback, since date rows have
     * no retry or image taps.
     */
    public FeedbackReplyAdapter(Context context, List<FeedbackReplyBean> datas,String userUrl,BaseReplyItemDelegate.AdapterCallback adapterCallback) {
        super(context, datas);
        addItemViewDelegate(1, new ReplyTextAndImageItemDelegate(userUrl,adapterCallback));
        addItemViewDelegate(2, new ReplyTextItemDelegate(userUrl,adapterCallback));
        addItemViewDelegate(3, new ReplyDateItemDelegate(userUrl));
    }
}
