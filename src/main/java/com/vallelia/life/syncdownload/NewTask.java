/*
 * Runs one HTTP request for a download listener and reports the outcome. A Builder collects the
 * URL, tag, parameters and headers, and NewTaskInfo wraps it together with the shared group and
 * state ids. run() builds the request, executes it on the calling thread and passes the body to
 * the listener's onSingleTaskSuccess. Any failure goes to onSingleTaskFailed, with a reason in the
 * info's error. Either way the service hears the result through the success or failure notifiers,
 * which use mService, so setService must have been called before run.
 */
package com.vallelia.life.syncdownload;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A task that asks the app's server for one page of a listener's data over HTTP, hands the answer
 * to the listener and tells the download service how it went.
 */
public class NewTask extends Task {

    /**
     * One client is shared by every task, so connections are pooled across requests; it waits up
     * to 30 seconds to connect and 60 seconds between reads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * The request of a task: its URL and tag, GET with query parameters or POST with form
     * fields, its headers, and the count of records that its answer gave.
     */
    public static class Builder {
        private final String url;
        private final String tag;
        /**
         * False by default, so a builder sends GET with query parameters unless post() is called.
         */
        private boolean post;
        /**
         * Repeated calls merge into this map; a later value for the same key replaces the earlier
         * one.
         */
        private final Map<String, String> params = new HashMap<>();
        private final Map<String, String> headers = new HashMap<>();
        private int groupId;
        /**
         * -1 means the task fills no download state row.
         */
        private long stateId = -1;
        private int dataTotalCount;

        public Builder(String url, String tag) {
            this.url = url;
            this.tag = tag;
        }

        public Builder post() {
            post = true;
            return this;
        }

        public Builder params(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        /**
         * Writes into the same map as params; post() alone decides whether the entries go into the
         * form or the query.
         */
        public Builder bodys(Map<String, String> bodys) {
            return params(bodys);
        }

        public Builder headers(Map<String, String> headers) {
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        public Builder groupId(int groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder stateId(long stateId) {
            this.stateId = stateId;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public String getTag() {
            return tag;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public int getDataTotalCount() {
            return dataTotalCount;
        }

        public void setDataTotalCount(int dataTotalCount) {
            this.dataTotalCount = dataTotalCount;
        }

        Request build() {
            Request.Builder request = new Request.Builder();
            if (post) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // A null value is sent as an empty form field.
                    form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
                }
                request.url(url).post(form.build());
            } else {
                // HttpUrl.get throws IllegalArgumentException for a malformed URL; run catches it
                // as a RuntimeException, and the task fails.
                HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    query.addQueryParameter(param.getKey(), param.getValue());
                }
                request.url(query.build());
            }
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Null header values are skipped, and header() replaces any earlier value of the
                // same name.
                if (header.getValue() != null) {
                    request.header(header.getKey(), header.getValue());
                }
            }
            return request.build();
        }
    }

    public static class NewTaskInfo extends Task.TaskInfo {
        private final Builder builder;
        private String error;

        /**
         * Copies the builder's group and state ids into the common TaskInfo fields, so code that
         * sees only TaskInfo can read them; taskId stays unset here.
         */
        public NewTaskInfo(Builder builder) {
            this.builder = builder;
            setGroupId(builder.groupId);
            setStateId(builder.stateId);
        }

        public Builder getBuilder() {
            return builder;
        }

        /**
         * Why the task failed, when it did.
         */
        public String getError() {
            return error;
        }

        @Override
        public String toString() {
            return "NewTaskInfo{tag=" + builder.tag + ", url=" + builder.url + ", params=" + builder.params
                    + ", taskId=" + getTaskId() + ", stateId=" + getStateId() + ", groupId=" + getGroupId() + "}";
        }
    }

    public NewTask(NewTaskInfo taskInfo, BaseDataDownloadTaskListener listener, int priority) {
        super(taskInfo, listener, priority);
    }

    @Override
    public NewTaskInfo getTaskInfo() {
        // The cast holds because the only constructor accepts a NewTaskInfo.
        return (NewTaskInfo) mTaskInfo;
    }

    @Override
    public void run() {
        NewTaskInfo info = getTaskInfo();
        boolean success = false;
        // A stopped listener sends no request and gets no onSingleTaskFailed, but the service is
        // still told the task failed.
        if (mListener.mHasStop) {
            info.error = "stopped";
        } else {
            String content = null;
            // try-with-resources closes the response, and with it the body, on every path.
            try (Response response = CLIENT.newCall(info.builder.build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    content = response.body().string();
                } else {
                    // A non-2xx answer, for example 404, leaves error "http 404" and content null.
                    info.error = "http " + response.code();
                }
            } catch (IOException | RuntimeException e) {
                // String.valueOf turns a null message into the text "null", so error is never left
                // null after an exception.
                info.error = String.valueOf(e.getMessage());
            }
            if (content != null) {
                // The listener decides whether a received body counts; false sends the task down
                // the failure path.
                success = mListener.onSingleTaskSuccess(info, content);
                if (!success && info.error == null) {
                    // Keeps any reason already set; otherwise it quotes at most 200 characters of
                    // the body, so a 500-character answer shows its first 200.
                    info.error = "not taken: " + (content.length() > 200 ? content.substring(0, 200) : content);
                }
            }
            if (!success) {
                mListener.onSingleTaskFailed(info);
            }
        }
        // Reached on every path, including the stopped one, so the service hears about each task
        // exactly once.
        if (success) {
            TaskExecutedSuccessCallbackKt.notifyTaskExecutedSuccess(mService, this);
        } else {
            TaskExecutedFailedCallbackKt.notifyTaskExecutedFailed(mService, this);
        }
    }
}
