/*
 * Builds event bodies as JSON strings with Gson. Each public method fills a payload object and
 * hands it to build, which adds the header and wraps it beside an empty context list. Every call
 * creates a fresh random messageId, so repeated calls return different text.
 */
package com.vallelia.alexa.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * The JSON of the events that the app sends to the voice service:
 * {"context": [...], "event": {"header": {...}, "payload": {...}}}.
 */
public class Event {

    /**
     * The speech of the given token was played.
     */
    public static String getSpeechFinishedEvent(String token) {
        JsonObject payload = new JsonObject();
        payload.addProperty("token", token);
        // SpeechFinished carries no dialogRequestId, so build leaves that key out.
        return build("SpeechSynthesizer", "SpeechFinished", null, payload);
    }

    /**
     * A voice request, whose audio (16 kHz 16-bit mono PCM, or Opus) follows in the "audio" part.
     */
    public static String getSpeechRecognizerEvent(String dialogRequestId, String format) {
        JsonObject payload = new JsonObject();
        payload.addProperty("profile", "CLOSE_TALK");
        payload.addProperty("format", format);
        return build("SpeechRecognizer", "Recognize", dialogRequestId, payload);
    }

    /**
     * The language that the voice service speaks to the user changed.
     */
    public static String getLocaleChangedEvent(String locale) {
        // For "de-DE" the payload becomes {"settings":[{"key":"locale","value":"de-DE"}]}.
        JsonObject setting = new JsonObject();
        setting.addProperty("key", "locale");
        setting.addProperty("value", locale);
        JsonArray settings = new JsonArray();
        settings.add(setting);
        JsonObject payload = new JsonObject();
        payload.add("settings", settings);
        return build("Settings", "SettingsUpdated", null, payload);
    }

    private static String build(String namespace, String name, String dialogRequestId, JsonObject payload) {
        JsonObject header = new JsonObject();
        header.addProperty("namespace", namespace);
        header.addProperty("name", name);
        header.addProperty("messageId", UUID.randomUUID().toString());
        // Only Recognize passes an id; for the other events the key is absent rather than null.
        if (dialogRequestId != null) {
            header.addProperty("dialogRequestId", dialogRequestId);
        }
        JsonObject event = new JsonObject();
        event.add("header", header);
        event.add("payload", payload);
        JsonObject body = new JsonObject();
        // The context list is always empty here; nothing in this class fills it.
        body.add("context", new JsonArray());
        body.add("event", event);
        // Gson keeps insertion order, so the text starts with "context" and then "event".
        return body.toString();
    }
}
