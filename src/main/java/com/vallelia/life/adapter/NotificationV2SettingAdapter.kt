package com.vallelia.life.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.NotificationV2App
import com.vallelia.life.customview.OnItemNotificationClickListener
import com.vallelia.life.customview.viewgroup.CustomItemLabelView
import com.vallelia.life.util.MsgNotificationHelper

/**
 * Rows come from a nullable list of nullable entries. A null list gives zero rows, and a null
 * entry binds nothing, so that row keeps whatever the recycled view last showed.
 */
class NotificationV2SettingAdapter(val context: Context, val list: List<NotificationV2App?>?) : RecyclerView.Adapter<NotificationV2SettingAdapter.ViewHolder>() {


    var onItemClickListener: OnItemNotificationClickListener? = null


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvAppInfo: CustomItemLabelView? = itemView.findViewById(R.id.item_info)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.item_notification_v2setting, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only non-null beans are bound. Title, icon, switch and listener are all keyed by
        // bean.name, so a null-entry row is left untouched.
        getItem(position)?.let { bean ->
            holder.tvAppInfo?.setTitle(getAppName(bean.name))

            holder.tvAppInfo?.setDrawableLeft(getAppIcon(bean.name))

            holder.tvAppInfo?.setSwitchStatus(bean.isState)

            // Hidden apps use GONE rather than INVISIBLE, so the row takes no space but still
            // counts in getItemCount.
            holder.tvAppInfo?.visibility = if (bean.isShow) View.VISIBLE else View.GONE

            // A new switch listener is set on every bind, replacing the one from the holder's
            // previous bean. The lambda captures this row's bean, so the callback reports the
            // current app name.
            holder.tvAppInfo?.setOnSwitchListener { view, state ->
                MsgNotificationHelper.saveLog("${getAppName(bean.name)} isSwitchOn ：$state")
                // The raw key (for example "WhatsApp") is passed on, not the localized title, so
                // callers match on the same strings used in getAppIcon and getAppName.
                onItemClickListener?.onItemClick(bean.name, state)

            }
        }
    }

    override fun getItemCount() = list?.size ?: 0

    fun getItem(position: Int) = list?.get(position)

    /**
     * Keys are matched exactly and case-sensitively. Any unknown name falls back to the
     * notification_icon_solmeza icon. When adding an app, add the same key to getAppName too.
     */
    fun getAppIcon(appName: String): Int {
        return when (appName) {
            "Skype" -> R.mipmap.icon_skype
            "Snapchat" -> R.mipmap.icon_snapchat
            "VKontakte" -> R.mipmap.icon_vkontakte
            "Viber" -> R.mipmap.icon_viber
            "微信" -> R.mipmap.icon_wechat
            "WhatsApp Business" -> R.mipmap.icon_whatsapp_busseness
            "WhatsApp" -> R.mipmap.icon_whats_app
            "Yahoo" -> R.mipmap.icon_yahoo
            "Instagram" -> R.mipmap.icon_instagram
            "googlegmail" -> R.mipmap.icon_gmail
            "QQ" -> R.mipmap.icon_qq
            "Pinterest" -> R.mipmap.icon_pinterest
            "Line" -> R.mipmap.icon_line
            "Linkedin" -> R.mipmap.icon_linkedin
            "Outlook" -> R.mipmap.icon_outlook
            "Messenger" -> R.mipmap.icon_messenger
            "YouTube" -> R.mipmap.icon_youtube
            "Twitter" -> R.mipmap.icon_twitter
            "Facebook" -> R.mipmap.icon_facebook
            "Tumblr" -> R.mipmap.icon_tumblr
            "KakaoTalk" -> R.mipmap.icon_kakao_talk
            "Telegram" -> R.mipmap.icon_telegram
            "TikTok" -> R.mipmap.icon_tik_tok
            "other" -> R.mipmap.icon_other
            else -> R.mipmap.notification_icon_solmeza
        }
    }

    /**
     * Uses the same key set as getAppIcon. "QQ" is returned as a literal rather than looked up.
     * Unknown keys show the app_name string.
     */
    fun getAppName(appName:String): String {
        return when (appName) {
            "Skype" -> LanguageUtil.getLanguageText(R.string.account_skype)
            "Snapchat" -> LanguageUtil.getLanguageText(R.string.account_snapchat)
            "VKontakte" -> LanguageUtil.getLanguageText(R.string.account_vkontakte)
            "Viber" -> LanguageUtil.getLanguageText(R.string.account_viber)
            "微信" -> LanguageUtil.getLanguageText(R.string.key_718)
            "WhatsApp Business" -> LanguageUtil.getLanguageText(R.string.account_whatsapp_business)
            "WhatsApp" -> LanguageUtil.getLanguageText(R.string.account_whatsapp)
            "Yahoo" -> LanguageUtil.getLanguageText(R.string.account_yahooemail)
            "Instagram" -> LanguageUtil.getLanguageText(R.string.share_instagram)
            "googlegmail" -> LanguageUtil.getLanguageText(R.string.account_googlegmail)
            "QQ" -> "QQ"
            "Pinterest" -> LanguageUtil.getLanguageText(R.string.account_pinterest)
            "Line" -> LanguageUtil.getLanguageText(R.string.account_line)
            "Linkedin" -> LanguageUtil.getLanguageText(R.string.account_linkedin)
            "Outlook" -> LanguageUtil.getLanguageText(R.string.account_outlookemail)
            "Messenger" -> LanguageUtil.getLanguageText(R.string.account_messenger)
            "YouTube" -> LanguageUtil.getLanguageText(R.string.account_youtube)
            "Twitter" -> LanguageUtil.getLanguageText(R.string.device_twitter)
            "Facebook" -> LanguageUtil.getLanguageText(R.string.device_facebook)
            "Tumblr" -> LanguageUtil.getLanguageText(R.string.account_tumblr)
            "KakaoTalk" -> LanguageUtil.getLanguageText(R.string.account_kakaotalk)
            "Telegram" -> LanguageUtil.getLanguageText(R.string.device_telegram)
            "TikTok" -> LanguageUtil.getLanguageText(R.string.device_tik_tok)
            "other" -> LanguageUtil.getLanguageText(R.string.key_455)
            else -> LanguageUtil.getLanguageText(R.string.app_name)
        }
    }

}
