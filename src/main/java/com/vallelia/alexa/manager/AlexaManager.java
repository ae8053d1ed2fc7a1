/*
 * Runs one voice session at a time for the watch. Chunks from the watch's voice callback collect
 * in a locked byte buffer. endRecording takes the whole recording, clears the buffer, and, if the
 * recording ended normally and is not empty, sends it as a recognize event through
 * AlexaAudioEventManger. Answer directives come back through handleItems, also used by sendEvent,
 * and are replayed on the main thread in order. Speech goes to the AudioResultCallback, while
 * alerts, indicators and controller directives go to the AlexaEventCallback. The endpoint is read
 * from SPUtils on every request, falling back to a region derived from the stored language.
 */
package com.vallelia.alexa.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vallelia.alexa.AlexaConstant;
import com.vallelia.alexa.AlexaEventCallback;
import com.vallelia.alexa.bean.AvsException;
import com.vallelia.alexa.callbacks.AudioResultCallback;
import com.vallelia.alexa.callbacks.ChunkPostCallback;
import com.vallelia.alexa.callbacks.ImplAsyncCallback;
import com.vallelia.alexa.data.AvsClearIndicator;
import com.vallelia.alexa.data.AvsDeleteAlertItem;
import com.vallelia.alexa.data.AvsDeleteAlertsItem;
import com.vallelia.alexa.data.AvsEnqueuedItem;
import com.vallelia.alexa.data.AvsItem;
import com.vallelia.alexa.data.AvsSetAlertItem;
import com.vallelia.alexa.data.AvsSetIndicator;
import com.vallelia.alexa.data.AvsSpeakItem;
import com.vallelia.alexa.data.AvsStopCaptureItem;
import com.vallelia.alexa.data.Event;
import com.vallelia.alexa.data.capability.AvsAdjustRangeValueItem;
import com.vallelia.alexa.data.capability.AvsSetRangeValueItem;
import com.vallelia.alexa.data.capability.AvsToggleControllerItem;
import com.vallelia.alexa.log.AlexaLogUtil;
import com.vallelia.ble.callback.CallBackManager;
import com.vallelia.ble.callback.VoiceCallBack;
import com.vallelia.common.utils.SPUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.UUID;

/**
 * The voice assistant's session: the watch's voice (16 kHz 16-bit mono PCM, in chunks) is
 * gathered, sent as a voice request when the recording ends, and the directives of the answer
 * are handed to the callbacks on the main thread: speech to the AudioResultCallback, alerts,
 * indicators and the watch's settings to the AlexaEventCallback.
 */
public class AlexaManager implements VoiceCallBack.ICallBack, ChunkPostCallback {

    private static final String TAG = "Alexa_AlexaManager";
    /** Recording ended normally; any other code drops what was recorded. */
    public static final int END_NORMAL = 0;
    /**
     * volatile lets the double-checked getInstance see a fully built instance without taking the
     * lock on every call.
     */
    private static volatile AlexaManager sInstance;

    /**
     * Every callback about a directive or a failed request is posted through this main-looper
     * handler.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the PCM of the recording in progress. Guarded by this object's lock, and emptied by
     * endRecording each time a recording ends.
     */
    private final ByteArrayOutputStream mVoice = new ByteArrayOutputStream();
    private AlexaEventCallback mEventCallback;
    private AudioResultCallback mAudioResultCallback;

    public static AlexaManager getInstance() {
        if (sInstance == null) {
            synchronized (AlexaManager.class) {
                if (sInstance == null) {
                    sInstance = new AlexaManager();
                }
            }
        }
        return sInstance;
    }

    private AlexaManager() {
        // The first getInstance call registers this object for the watch's voice data, and nothing
        // here removes it, so the singleton keeps receiving chunks for the rest of the process.
        CallBackManager.getInstance().addVoiceCallBack(this);
    }

    public void setAlexaEventCallback(AlexaEventCallback callback) {
        mEventCallback = callback;
    }

    public void setAudioResultCallback(AudioResultCallback callback) {
        mAudioResultCallback = callback;
    }

    /**
     * The voice service's address, which its SetEndpoint directive changes; until then the
     * gateway of the region of the chosen language.
     */
    public void setEndPoint(String endPoint) {
        // Stored through SPUtils, and getEndPoint reads it again for every request, so a new
        // endpoint applies from the next event onward.
        SPUtils.put(AlexaConstant.SPConstant.ALEXA_ENDPOINT, endPoint);
    }

    public String getEndPoint() {
        String endPoint = (String) SPUtils.get(AlexaConstant.SPConstant.ALEXA_ENDPOINT, "");
        if (!TextUtils.isEmpty(endPoint)) {
            // Exactly one trailing slash is dropped, so appending the version path does not double
            // it. For example, a stored x/ becomes x.
            return endPoint.endsWith("/") ? endPoint.substring(0, endPoint.length() - 1) : endPoint;
        }
        // With no stored endpoint, the language setting picks the region that fills ALEXA_URL. A
        // language never set counts as LANGUAGE_EN_US, which falls to the default REGION_NA.
        return String.format(AlexaConstant.ALEXA_URL, getRegion((String) SPUtils.get(AlexaConstant.SPConstant.ALEXA_LANGUAGE, AlexaConstant.LANGUAGE_EN_US)));
    }

    private static String getRegion(String language) {
        // Five languages map to REGION_EU and five to REGION_FE, and everything else falls to
        // REGION_NA. For example, LANGUAGE_JA_JP gives REGION_FE and LANGUAGE_EN_US gives
        // REGION_NA.
        switch (language) {
            case AlexaConstant.LANGUAGE_EN_GB:
            case AlexaConstant.LANGUAGE_DE_DE:
            case AlexaConstant.LANGUAGE_ES_ES:
            case AlexaConstant.LANGUAGE_FR_FR:
            case AlexaConstant.LANGUAGE_IT_IT:
                return AlexaConstant.REGION_EU;
            case AlexaConstant.LANGUAGE_EN_AU:
            case AlexaConstant.LANGUAGE_EN_IN:
            case AlexaConstant.LANGUAGE_HI_IN:
            case AlexaConstant.LANGUAGE_ES_MX:
            case AlexaConstant.LANGUAGE_JA_JP:
                return AlexaConstant.REGION_FE;
            default:
                return AlexaConstant.REGION_NA;
        }
    }

    @Override
    public void onVoiceData(byte[] data) {
        // Routes through addVoiceData, so chunks from the watch and from any direct caller share
        // one lock and one buffer.
        addVoiceData(data);
    }

    @Override
    public synchronized void addVoiceData(byte[] data) {
        // An empty buffer means this is the first chunk since the last endRecording, so
        // onAlexaStart fires once per recording, on the thread delivering the chunk.
        if (mVoice.size() == 0 && mAudioResultCallback != null) {
            mAudioResultCallback.onAlexaStart();
        }
        mVoice.write(data, 0, data.length);
    }

    /**
     * The watch stopped recording: what it recorded goes to the voice service as a voice request.
     */
    @Override
    public void endRecording(int code) {
        byte[] voice;
        // The buffer is copied and reset under the lock, so a chunk arriving during this call goes
        // into the next recording, not this one.
        synchronized (this) {
            voice = mVoice.toByteArray();
            mVoice.reset();
        }
        // onAlexaEnd fires even when the recording is then dropped for a non-normal code or zero
        // bytes.
        if (mAudioResultCallback != null) {
            mAudioResultCallback.onAlexaEnd();
        }
        AlexaLogUtil.printAndSave(TAG + " endRecording code=" + code + " bytes=" + voice.length);
        // An aborted recording, or one with no bytes, is logged and discarded without any request.
        if (code != END_NORMAL || voice.length == 0) {
            return;
        }
        // A fresh random id is generated for every voice request, and AUDIO_PCM marks the format
        // of the audio part.
        String event = Event.getSpeechRecognizerEvent(UUID.randomUUID().toString(), AlexaConstant.AUDIO_PCM);
        AlexaAudioEventManger.getInstance().sendAudioEvent(event, voice, new ImplAsyncCallback<List<AvsItem>, AvsException>() {
            @Override
            public void success(List<AvsItem> result) {
                // The directives go to handleItems, which posts them to the main thread;
                // ImplAsyncCallback supplies the other steps.
                handleItems(result);
            }

            @Override
            public void failure(AvsException error) {
                AlexaLogUtil.printAndSave(TAG + " voice request failed " + error);
                // On failure, onResponse(null) is posted to the main thread. A Speak directive
                // instead gives onResponse with an empty string, so null alone marks a failed
                // request.
                mMainHandler.post(() -> {
                    if (mAudioResultCallback != null) {
                        mAudioResultCallback.onResponse(null);
                    }
                });
            }
        });
    }

    /**
     * Hands each directive of an answer to its callback, on the main thread.
     */
    public void handleItems(List<AvsItem> items) {
        // The whole list runs as one main-thread task, so directives reach their callbacks in the
        // order the answer listed them.
        mMainHandler.post(() -> {
            for (AvsItem item : items) {
                handleItem(item);
            }
        });
    }

    private void handleItem(AvsItem item) {
        AlexaLogUtil.printAndSave(TAG + " handle " + item.getClass().getSimpleName() + " " + item.getToken());
        // Speech-type directives need only the AudioResultCallback. A Speak directive has no text
        // here and gives an empty response; an Enqueued one passes its caption content.
        if (item instanceof AvsSpeakItem || item instanceof AvsEnqueuedItem) {
            if (mAudioResultCallback != null) {
                mAudioResultCallback.onStartPrase();
                mAudioResultCallback.onResponse(item instanceof AvsEnqueuedItem
                        ? ((AvsEnqueuedItem) item).getPayLoad().getCaption().getContent() : "");
            }
            return;
        }
        // The field is read once into a local, so a callback swapped during dispatch cannot change
        // which object gets this directive.
        AlexaEventCallback callback = mEventCallback;
        if (callback == null) {
            return;
        }
        if (item instanceof AvsStopCaptureItem) {
            callback.stopRecord((AvsStopCaptureItem) item);
        } else if (item instanceof AvsSetAlertItem) {
            AvsSetAlertItem alert = (AvsSetAlertItem) item;
            // An alert is checked as a timer first, then as a reminder; anything else is treated
            // as an alarm.
            if (alert.isTimer()) {
                callback.setTimer(alert);
            } else if (alert.isReminder()) {
                callback.setReminder(alert);
            } else {
                callback.setAlarm(alert);
            }
        } else if (item instanceof AvsDeleteAlertItem) {
            callback.cancelAlarm((AvsDeleteAlertItem) item);
        } else if (item instanceof AvsDeleteAlertsItem) {
            callback.cancelAlarms((AvsDeleteAlertsItem) item);
        } else if (item instanceof AvsSetIndicator) {
            // Set and clear indicator directives both go to handlerNotification, with true and
            // false. Directive types not listed here are logged above and then ignored.
            callback.handlerNotification(true);
        } else if (item instanceof AvsClearIndicator) {
            callback.handlerNotification(false);
        } else if (item instanceof AvsSetRangeValueItem) {
            callback.handleSetRangeController((AvsSetRangeValueItem) item);
        } else if (item instanceof AvsToggleControllerItem) {
            callback.handleToggleController((AvsToggleControllerItem) item);
        } else if (item instanceof AvsAdjustRangeValueItem) {
            callback.handleAdjustRangeController((AvsAdjustRangeValueItem) item);
        }
    }
}
