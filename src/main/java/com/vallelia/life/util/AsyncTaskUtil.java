/*
 * Wraps an IAsyncTaskCallBack in an AsyncTask: the string arguments given to execute reach the
 * callback's doInBackground, and the object it returns comes back to its onPostExecute.
 */
package com.vallelia.life.util;

import android.os.AsyncTask;

/**
 * Runs the callback's doInBackground off the main thread and hands its result to onPostExecute
 * on the main thread.
 */
public class AsyncTaskUtil extends AsyncTask<String, Integer, Object> {

    private final IAsyncTaskCallBack mCallBack;

    public AsyncTaskUtil(IAsyncTaskCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    protected Object doInBackground(String... params) {
        // Without a callback the task yields null, and onPostExecute then does nothing.
        return mCallBack == null ? null : mCallBack.doInBackground(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        if (mCallBack != null) {
            mCallBack.onPostExecute(result);
        }
    }

    public interface IAsyncTaskCallBack {
        Object doInBackground(String... params);

        void onPostExecute(Object result);
    }

    /**
     * A callback that does nothing until its methods are overridden.
     */
    public static abstract class AsyncTaskCallBackAdapter implements IAsyncTaskCallBack {
        /**
         * Subclasses override only the half they need; an unoverridden doInBackground yields null.
         */
        @Override
        public Object doInBackground(String... params) {
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
        }
    }
}
