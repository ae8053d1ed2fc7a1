package com.vallelia.alexa.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vallelia.alexa.AlexaApi;
import com.vallelia.alexa.data.AvsClearIndicator;
import com.vallelia.alexa.data.AvsDeleteAlertItem;
import com.vallelia.alexa.data.AvsDeleteAlertsItem;
import com.vallelia.alexa.data.AvsEnqueuedItem;
import com.vallelia.alexa.data.AvsExpectSpeechItem;
import com.vallelia.alexa.data.AvsItem;
import com.vallelia.alexa.data.AvsReportStateItem;
import com.vallelia.alexa.data.AvsResetUserItem;
import com.vallelia.alexa.data.AvsSetAlertItem;
import com.vallelia.alexa.data.AvsSetGatewayItem;
import com.vallelia.alexa.data.AvsSetIndicator;
import com.vallelia.alexa.data.AvsSpeakItem;
import com.vallelia.alexa.data.AvsStopCaptureItem;
import com.vallelia.alexa.data.AvsTemplateItem;
import com.vallelia.alexa.data.Directive;
import com.vallelia.alexa.data.Event;
import com.vallelia.alexa.data.capability.AvsAdjustRangeValueItem;
import com.vallelia.alexa.data.capability.AvsSetRangeValueItem;
import com.vallelia.alexa.data.capability.AvsToggleControllerItem;
import com.vallelia.alexa.log.AlexaLogUtil;
import com.vallelia.alexa.manager.AlexaAudioEventManger;
import com.vallelia.alexa.manager.AlexaManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.fileupload.MultipartStream;
import org.apache.commons.io.IOUtils;

// Extract response body mp3, json metadata
public class ApiParser {
    private static final String TAG = "Alexa_ApiParser";
    /**
     * Non-greedy, so only the text up to the first closing bracket is captured.
     */
    private static final Pattern PATTERN = Pattern.compile("<(.*?)>");
    private static final String HOME_TOKEN = "HomeAutomation";

    /**
     * Splits a multipart response into directives and their audio parts and maps each directive to
     * an AvsItem. Returns null only when the stream cannot be read. A body with no multipart
     * boundary is parsed as one JSON directive.
     */
    public static List<AvsItem> parse(InputStream response, String boundary) {
        List<AvsItem> list = new ArrayList<>();
        HashMap<String, ByteArrayInputStream> audio = new HashMap<>();
        List<Directive> directives = new ArrayList<>();

        byte[] bytes;
        try {
            bytes = IOUtils.toByteArray(response);
        } catch (IOException e) {
            e.printStackTrace();
            AlexaLogUtil.e(TAG, "Error copying bytes[]");
            return null;
        }
        String s = new String(bytes);
        // The whole body is buffered first, so it can also be logged and reparsed as plain JSON if
        // no boundary is found.
        MultipartStream multipartStream = new MultipartStream(new ByteArrayInputStream(bytes), boundary.getBytes(), 100000, null);
        AlexaLogUtil.printAndSave(TAG + " Response Body: \n" + s);
        Directive directive = null;
        try {
            boolean nextPart = multipartStream.skipPreamble();
            if (nextPart) {
                int index = 0;
                String headers;
                // The first pass must not call readBoundary, because skipPreamble has already
                // consumed the opening boundary. Later passes read the next boundary and stop at
                // the closing one. The PausePrompt skip still bumps index so this holds.
                while ((index < 1 || multipartStream.readBoundary())) {
                    try {
                        headers = multipartStream.readHeaders();
                    } catch (MultipartStream.MalformedStreamException e) {
                        // Malformed part headers end the loop; the parts read so far are still
                        // used.
                        break;
                    }

                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    multipartStream.readBodyData(output);

                    if (isJson(headers)) {
                        // Decoded with the platform default charset.
                        String jsonStringVal = output.toString(Charset.defaultCharset().displayName());
                        AlexaLogUtil.printAndSave("directive= " + jsonStringVal);

                        // Skip PausePrompt directives
                        if (!TextUtils.isEmpty(jsonStringVal) && jsonStringVal.toLowerCase().contains("pauseprompt")) {
                            index++;
                            continue;
                        }

                        directive = getDirective(jsonStringVal);
                        if (directive != null) {
                            directives.add(directive);
                        }
                    } else {
                        String cid = getCID(headers);
                        if (cid != null) {
                            Matcher m = PATTERN.matcher(cid);
                            if (m.find()) {
                                // Audio is keyed as "cid:" plus the text inside the angle
                                // brackets, so a header "Content-ID: <abc>" gives "cid:abc", the
                                // same form as the payload url that the directive loop looks up.
                                String content = "cid:" + m.group(1);
                                audio.put(content, new ByteArrayInputStream(output.toByteArray()));
                            }

                        }
                    }

                    index++;
                }
            } else {
                directive = getDirective(s);
                AlexaLogUtil.printAndSave("directive2= " + s);
                if (directive != null) {
                    directives.add(directive);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AlexaLogUtil.printAndSave("alexa read stream exception: " + e.getMessage());
        }
        AvsEnqueuedItem avsEnqueuedItem = null;
        StringBuilder fullCapture = new StringBuilder();

        boolean isHomeAutomationToken = false;
        boolean isEnqueue = false;
        boolean isHasAudio = false;
        // The first enqueued directive with a caption creates the single AvsEnqueuedItem. Later
        // enqueued directives only add caption text and audio to it. If the first has no caption,
        // the next enqueued directive is again treated as the first.
        for (Directive option : directives) {
            AvsItem item = null;
            if (option.isPlayBehaviorEnqueue()) {
                String cid = option.getPayload().getUrl();
                if (!isEnqueue) {
                    // Only the token of the first enqueued directive decides the HomeAutomation
                    // case.
                    isHomeAutomationToken = option.getPayload().getToken().contains(HOME_TOKEN);
                    Directive.Payload.Caption caption = option.getPayload().getCaption();
                    if (caption != null) {
                        String captions = parseCaption(option);
                        fullCapture.append(captions);
                        caption.setContent(captions);
                        avsEnqueuedItem = new AvsEnqueuedItem(option.getPayload().getToken(), option.getPayload(), audio.get(cid));
                        isEnqueue = true;
                    }

                    // A speech-finished event is sent for every enqueued directive while parsing,
                    // not after playback.
                    AlexaAudioEventManger.getInstance().sendEvent(Event.getSpeechFinishedEvent
                            (option.getPayload().getToken()), null);
                } else {
                    // Each caption after the first goes on its own line.
                    String caption = "\n" + parseCaption(option);
                    if (!TextUtils.isEmpty(caption)) {
                        fullCapture.append(caption);
                    }
                    if (audio.containsKey(cid)) {
                        avsEnqueuedItem.appendAudio(audio.get(cid));
                    }
                    AlexaAudioEventManger.getInstance().sendEvent(Event.getSpeechFinishedEvent
                            (option.getPayload().getToken()), null);
                }
            } else if (option.isTypeAudioPlay()) {
                // Audio play directives produce no item; they only switch the final caption to the
                // notice.
                isHasAudio = true;
            } else if (option.isTypeTemplate()) {
                item = new AvsTemplateItem(option.getPayload().getToken(), option.getPayload());
            } else {
                item = parseDirective(option, audio);
            }
            if (item != null) {
                list.add(item);
            }
        }

        // Caption priority: "OK" for a HomeAutomation token with no text, then the fixed notice
        // when an audio play directive was present, otherwise the joined captions. The enqueued
        // item always comes after every other item in the list.
        if (avsEnqueuedItem != null) {
            Directive.Payload.Caption caption = avsEnqueuedItem.getPayLoad().getCaption();
            if (isHomeAutomationToken && TextUtils.isEmpty(fullCapture.toString())) {
                caption.setContent("OK");
            } else if (isHasAudio) {
                caption.setContent("Sorry.Sound loud speaker are not supported on this device.");
            } else {
                caption.setContent(fullCapture.toString());
            }
            list.add(avsEnqueuedItem);
        }

        return list;
    }

    private static byte[] readMp3(String pathUrl) {
        AlexaLogUtil.printAndSave("alexa readMp3 pathUrl=" + pathUrl);
        try {
            URL url = new URL(pathUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            InputStream inStream = conn.getInputStream();

            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            return outStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    private static String parseCaption(Directive option) {
        String fullCapture = "";
        if (option.isPlayBehaviorEnqueue()) {
            if (option.getPayload() != null && option.getPayload().getCaption() != null
                    && !TextUtils.isEmpty(option.getPayload().getCaption().getContent())) {
                fullCapture = option.getPayload().getCaption().getContent();
            }
        } else if (option.isTypePlay()) {
            if (option.getPayload() != null && option.getPayload().getAudioItem() != null
                    && option.getPayload().getAudioItem().getStream() != null &&
                    option.getPayload().getAudioItem().getStream().getCaption() != null &&
                    !TextUtils.isEmpty(option.getPayload().getAudioItem().getStream().getCaption().getContent())) {
                fullCapture = option.getPayload().getAudioItem().getStream().getCaption().getContent();
            }
        }
        // Directives that are neither enqueued speech nor play, or that have no caption content,
        // yield an empty string.
        if (TextUtils.isEmpty(fullCapture))
            return fullCapture;

        try {
            // For WebVTT captions, only the line right after each timing arrow is kept, and cues
            // are joined with no separator. Example: "WEBVTT\n\n1\n00:00.000 --> 00:01.000\nHello"
            // splits into a piece " 00:01.000\nHello", whose second line "Hello" is the result.
            if (fullCapture.contains("-->")) {
                String[] split = fullCapture.split("-->");
                String text = "";
                for (int i = 1; i < split.length; i++) {
                    if (split[i].contains("\n") && split[i].split("\n").length > 1) {
                        text += split[i].split("\n")[1];
                    }
                }
                return text;
            }
            // Without timing arrows, only the first "WEBVTT\n\n" is removed and the rest is
            // returned as is.
            String replaceAll = fullCapture
                    .replaceFirst("WEBVTT\\n\\n", "");
            return replaceAll;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fullCapture;
    }

    /**
     * Maps one directive, by header name, to an AvsItem, and may change global state (endpoint,
     * time zone, language). Returns null for names that produce no item.
     */
    public static AvsItem parseDirective(Directive option, HashMap<String, ByteArrayInputStream> audio) {
        AvsItem item = null;
        String type = option.getHeader().getName();
        switch (type) {
            case "Speak":
                String cid = option.getPayload().getUrl();
                try {
                    // With no audio map, a one-byte stream is used instead. With a map lacking
                    // this cid, the item gets a null stream.
                    item = new AvsSpeakItem(option.getPayload().getToken(), cid, audio != null ? audio.get(cid) : new ByteArrayInputStream(new byte[1]));
                    // The speech-finished event is sent as soon as the item is built, before any
                    // playback.
                    AlexaAudioEventManger.getInstance().sendEvent(Event.getSpeechFinishedEvent(option.getPayload().getToken()), null);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case "SetAlert":
                item = new AvsSetAlertItem(option.getPayload().getToken(), option.getPayload().getType(), option.getPayload().getScheduledTime(), option.getPayload().getLabel());
                break;
            case "DeleteAlert":
                item = new AvsDeleteAlertItem(option.getPayload().getToken());
                break;
            case "DeleteAlerts":
                item = new AvsDeleteAlertsItem(option.getPayload().getTokens());
                break;
            case "ExpectSpeech":
                item = new AvsExpectSpeechItem(option.getPayload().getToken(), option.getPayload().getTimeoutInMilliseconds());
                break;
            case "ResetUserInactivity":
                item = new AvsResetUserItem();
                break;
            case "StopCapture":
                item = new AvsStopCaptureItem(option.getPayload().getToken(), option.getHeader().getDialogRequestId());
                break;
            // SetGateway and SetEndpoint change the endpoint only when the value is non-empty, but
            // an item is returned either way.
            case "SetGateway":
                if (!TextUtils.isEmpty(option.getPayload().getGateway())) {
                    AlexaLogUtil.printAndSave("syncGateWay mGetaway==" + option.getPayload().getGateway());
                    AlexaManager.getInstance().setEndPoint(option.getPayload().getGateway());
                }

                item = new AvsSetGatewayItem(option.getPayload().getToken(), option.getPayload().getGateway());
                break;
            case "SetEndpoint":
                if (!TextUtils.isEmpty(option.getPayload().getEndpoint())) {
                    AlexaLogUtil.printAndSave("syncGateWay mGetaway==" + option.getPayload().getEndpoint());
                    AlexaManager.getInstance().setEndPoint(option.getPayload().getEndpoint());
                }

                item = new AvsSetGatewayItem(option.getPayload().getToken(), option.getPayload().getEndpoint());
                break;
            case "SetIndicator":
                item = new AvsSetIndicator(option.getPayload().getToken());
                break;
            case "ClearIndicator":
                item = new AvsClearIndicator(option.getPayload().getToken());
                break;
            case "TurnOn":
            case "TurnOff":
                //打开/关闭-->ToggleController
                AvsToggleControllerItem toggleControllerItem = new AvsToggleControllerItem();
                toggleControllerItem.setInstance(option.getHeader().getInstance());
                toggleControllerItem.setName(option.getHeader().getName());
                toggleControllerItem.setCorrelationToken(option.getHeader().getCorrelationToken());
                if (option.getEndpoint() != null) {
                    toggleControllerItem.setEndpointId(option.getEndpoint().getEndpointId());
                }
                toggleControllerItem.setNamespace(option.getHeader().getNamespace());
                item = toggleControllerItem;
                break;

            case "ReportState":
                // Without an endpoint, ReportState yields no item.
                if (option.getEndpoint() != null) {
                    AvsReportStateItem avsReportStateItem = new AvsReportStateItem();
                    avsReportStateItem.setMessageId(option.getHeader().getMessageId());
                    avsReportStateItem.setCorrelationToken(option.getHeader().getCorrelationToken());
                    avsReportStateItem.setEndpointId(option.getEndpoint().getEndpointId());
                    item = avsReportStateItem;
                }
                break;

            case "AdjustRangeValue":
                //调整范围值 -->AdjustRangeValue
                AvsAdjustRangeValueItem avsAdjustRangeValueItem = new AvsAdjustRangeValueItem();
                avsAdjustRangeValueItem.setInstance(option.getHeader().getInstance());
                avsAdjustRangeValueItem.setCorrelationToken(option.getHeader().getCorrelationToken());
                avsAdjustRangeValueItem.setNamespace(option.getHeader().getNamespace());
                if (option.getEndpoint() != null) {
                    avsAdjustRangeValueItem.setEndpointId(option.getEndpoint().getEndpointId());
                }
                if (option.getPayload() != null) {
                    avsAdjustRangeValueItem.setRangeValueDelta(option.getPayload().getRangeValueDelta());
                    avsAdjustRangeValueItem.setRangeValueDeltaDefault(option.getPayload().isRangeValueDeltaDefault());
                }
                item = avsAdjustRangeValueItem;
                break;
            case "SetRangeValue":
                //调整范围具体值 -->SetRangeValue
                AvsSetRangeValueItem avsSetRangeValueItem = new AvsSetRangeValueItem(option.getHeader().getInstance()
                        , option.getHeader().getCorrelationToken(), option.getEndpoint().getEndpointId(), option.getPayload().getRangeValue());
                avsSetRangeValueItem.setInstance(option.getHeader().getInstance());
                avsSetRangeValueItem.setCorrelationToken(option.getHeader().getCorrelationToken());
                avsSetRangeValueItem.setNamespace(option.getHeader().getNamespace());

                if (option.getPayload() != null) {
                    avsSetRangeValueItem.setRangeValue(option.getPayload().getRangeValue());
                }
                item = avsSetRangeValueItem;
                break;

            // SetTimeZone and SetLocales only apply their setting and return no item.
            case "SetTimeZone":
                if (option.getPayload() != null) {
                    if (!TextUtils.isEmpty(option.getPayload().getTimeZone())) {
                        AlexaApi.setTimeZone(option.getPayload().getTimeZone());
                    }
                }
                break;

            case "SetLocales":
                if (option.getPayload() != null && option.getPayload().getLocales() != null
                        && option.getPayload().getLocales().size() > 0) {
                    // Only the first locale is applied.
                    AlexaApi.switchLangauge(option.getPayload().getLocales().get(0), null);
                }
                break;
            default:
                // Unknown names return null, and parse drops null items.
                AlexaLogUtil.e(TAG, "Unknown type found");
                break;
        }
        return item;
    }

    /**
     * Accepts either a wrapped {"directive": ...} body or a bare directive, trying the wrapped
     * form first. Returns null when parsing fails.
     */
    public static Directive getDirective(String responseBody) {
        try {
            Gson gson = new Gson();
            Directive.DirectiveWrapper directiveWrapper = gson.fromJson(responseBody, Directive.DirectiveWrapper.class);
            if (directiveWrapper != null) {
                Directive directive = directiveWrapper.getDirective();
                if (directive == null) {
                    directive = gson.fromJson(responseBody, Directive.class);
                    return directive;
                }
                return directiveWrapper.getDirective();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the trimmed value after "Content-ID:" (11 characters) on the first matching line, or
     * null. The header name match is case-sensitive.
     */
    private static String getCID(String headers) throws IOException {
        BufferedReader reader = new BufferedReader(new StringReader(headers));
        String line;

        while (true) {
            line = reader.readLine();

            if (line == null) {
                break;
            }

            if (line.startsWith("Content-ID:")) {
                return line.substring(11).trim();
            }
        }

        return null;
    }

    /**
     * Any part whose headers mention application/json counts as a directive; every other part is
     * treated as audio.
     */
    private static boolean isJson(String headers) {
        return headers.contains("application/json");
    }
}
