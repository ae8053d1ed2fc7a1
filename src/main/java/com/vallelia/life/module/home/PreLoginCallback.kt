package com.vallelia.life.module.home

import com.vallelia.life.util.AsyncTaskUtil
import com.vallelia.life.util.DataManager

internal class PreLoginCallback : AsyncTaskUtil.AsyncTaskCallBackAdapter() {

    /**
     * Clears local data off the calling thread; the returned -1 is a placeholder result that
     * onPostExecute ignores.
     */
    override fun doInBackground(vararg params: String): Any {
        DataManager.clearDataWhenExitLogin()
        return -1
    }

    override fun onPostExecute(result: Any) {
        super.onPostExecute(result)
    }
}
