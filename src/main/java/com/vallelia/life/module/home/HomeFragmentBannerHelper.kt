package com.vallelia.life.module.home

import android.view.View
import com.vallelia.life.R
import com.youth.banner.Banner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun HomeFragment.hideBannerMessage(viewAnimation: View, position: Int) {
    withContext(Dispatchers.Main) {
        viewAnimation.startAnimation(mHideAnimation)
    }
    // Waits 500 ms so the hide animation can run before the item is removed and the list
    // refreshes.
    delay(500)
    withContext(Dispatchers.Main) {
        // Assumes position is still valid after the delay; another removal in between could shift
        // the index.
        messageDatas!!.removeAt(position)
        mMessageBannerAdapter!!.notifyDataSetChanged()
        // Hides the whole banner once the last message is gone, so no empty banner stays visible.
        if (messageDatas!!.isEmpty()) {
            view!!.findViewById<Banner<*, *>>(R.id.banner_view).visibility = View.GONE
        }
    }
}
