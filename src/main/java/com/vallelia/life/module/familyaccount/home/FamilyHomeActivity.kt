package com.vallelia.life.module.familyaccount.home

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.vallelia.life.base.SingleTopIntent
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.family.FamilyRouter

/**
 * A family member's home page, opened with the member's user id. Only what the bind screen and
 * the device pages call is here; the family part brings the page itself.
 */
class FamilyHomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userId = intent.getLongExtra(FamilyRouter.EXTRA_FAMILY_USERID, 0L)
        val member = GreenDaoUtil.getFamilyAccountInfo(userId)
        setContentView(TextView(this).apply { text = member?.displayName ?: member?.secureEmail ?: "" })
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context, userId: Long) {
            context.startActivity(SingleTopIntent(context, FamilyHomeActivity::class.java)
                .putExtra(FamilyRouter.EXTRA_FAMILY_USERID, userId))
        }
    }
}
