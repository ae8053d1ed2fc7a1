package com.vallelia.ble.bluetooth.radio;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallelia.ble.protocol.handler.CommandIds;
import com.vallelia.ble.protocol.handler.ProtocolHandler;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Stand-in for the watch (a device, not rebuilt here). It answers each frame the SDK sends as the
 * SDK's protocol asks (see CommandIds) and keeps what set-commands give it: settings, goals,
 * reminders, its music folders and files, watch faces, the files sent to it, and the health
 * records it holds until a sync takes them. A test can put records in it and read its state.
 */
public class StandInWatch {

    private static final Gson GSON = new Gson();

    /** The weather frame (WeatherInfoV3): the watch keeps the last as "WEATHER". */
    private static final int WEATHER_V3 = 5045;
    /** A message as a V3 notice (V3MessageNotice) and a notification with the app's names (NotificationPara). */
    private static final int V3_MESSAGE_NOTICE = 5012;
    private static final int NOTIFICATION_PARA = 5051;

    private final String mac = "C8:1A:2B:3C:4D:5E";
    private final String btMac = "C8:1A:2B:3C:4D:5F";
    private final String name = "Watch S1";
    private int deviceId = 7521;
    private int devType = 1;
    private boolean inDfuMode;
    private int firmwareVersion = 193;
    /** Its DFU side, which a firmware upgrade links to (WatchRadio.linkGatt). */
    final StandInDfu dfu = new StandInDfu(this);
    private int[] authCode;
    private boolean bound;

    private final Map<String, JsonElement> settings = new LinkedHashMap<>();
    private final List<JsonObject> healthRecords = new ArrayList<>();
    private final Map<Integer, JsonObject> musicFolders = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> musicFiles = new LinkedHashMap<>();
    private int nextMusicId = 1;
    private final List<String> watchPlates = new ArrayList<>(Arrays.asList("dial_classic", "dial_sport"));
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    private long freeSpace = 4 * 1024 * 1024;
    private JsonObject incomingFile;
    private ByteArrayOutputStream incomingData;

    public StandInWatch() {
        settings.put("CURRENT_WATCH_PLATE", GSON.toJsonTree("dial_classic"));
        settings.put("WATCH_PLATE_SCREEN_INFO", JsonParser.parseString("{\"width\":240,\"height\":280,\"format\":1}"));
        settings.put("FIRMWARE_BT3_VERSION", JsonParser.parseString(
                "{\"firmware_version1\":1,\"firmware_version2\":9,\"firmware_version3\":3,\"BT_version1\":1,\"BT_version2\":2,\"BT_version3\":0}"));
        settings.put("GPS_STATUS", JsonParser.parseString("{\"gps_run_status\":0,\"is_agps_valid\":0}"));
        settings.put("STATUS", GSON.toJsonTree(0));
        settings.put("NOT_DISTURB", JsonParser.parseString("{\"onOFf\":85,\"startHour\":22,\"endHour\":7}"));
        settings.put("SCREEN_BRIGHTNESS", JsonParser.parseString("{\"level\":3}"));
        settings.put("UP_HAND_GESTURE", JsonParser.parseString("{\"onOff\":85}"));
        settings.put("MENU_LIST", JsonParser.parseString("{\"items\":[1,2,3,4,5]}"));
        settings.put("SUPPORT_SPORT_INFO_V3", JsonParser.parseString("{\"minShowNum\":4,\"maxShowNum\":20,\"sportTypes\":[1,2,3,4,5,6,7,8]}"));
    }

    public String getMac() {
        return mac;
    }

    public String getBtMac() {
        return btMac;
    }

    /**
     * Signal strength here is always -58, whereas a real watch's RSSI changes from scan to scan
     * with distance and surroundings.
     */
    public int getRssi() {
        return -58;
    }

    public boolean isBound() {
        return bound;
    }

    /**
     * From now on a bind needs this code, shown on the watch.
     */
    /**
     * Makes the watch another model: its device id, and its kind (dev_type, 0 for the models of
     * the older app).
     */
    public void setModel(int deviceId, int devType) {
        this.deviceId = deviceId;
        this.devType = devType;
    }

    /**
     * A watch whose firmware upgrade broke off waits in DFU mode, and says so when it advertises.
     */
    public void setInDfuMode(boolean inDfuMode) {
        this.inDfuMode = inDfuMode;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * An upgrade's image was activated: the watch restarts with it, out of DFU mode.
     */
    void onFirmwareActivated(int version) {
        firmwareVersion = version;
        inDfuMode = false;
    }

    public void setAuthCode(int[] code) {
        authCode = code;
    }

    public JsonElement getSetting(String key) {
        return settings.get(key);
    }

    public byte[] getFile(String name) {
        return files.get(name);
    }

    public void setFreeSpace(long bytes) {
        freeSpace = bytes;
    }

    public List<JsonObject> getNotifications() {
        return notifications;
    }

    public List<String> getWatchPlates() {
        return watchPlates;
    }

    /**
     * A record kept on the watch until a sync takes it: kind is sport, sleep, heartRate, activity,
     * bloodPressure, gps (HealthGpsV3), or spo2, pressure, bodyPower, temperature, breatheRate,
     * noise or hrv (a day's HealthDayValues); record and items are as the SDK's entities hold them.
     */
    public void addHealthRecord(String kind, Object record, List<?> items) {
        JsonObject data = new JsonObject();
        data.addProperty("kind", kind);
        data.add("record", GSON.toJsonTree(record));
        data.add("items", items == null ? new JsonArray() : GSON.toJsonTree(items));
        healthRecords.add(data);
    }

    public int getHealthRecordCount() {
        return healthRecords.size();
    }

    String flashLog() {
        return "flash log of " + name + " " + mac + ", firmware " + firmwareVersion + "\n";
    }

    /**
     * Advertisement: flags, the SDK's primary service, the name, and the manufacturer data
     * (2-byte device id, type 1 = watch, then 1 when in DFU mode).
     */
    byte[] advertisement() {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        out.write(3);
        out.write(0x03);
        out.write(0xf0);
        out.write(0x0a);
        out.write(nameBytes.length + 1);
        out.write(0x09);
        out.write(nameBytes, 0, nameBytes.length);
        out.write(5);
        out.write(0xff);
        out.write(deviceId >> 8);
        out.write(deviceId & 0xff);
        out.write(1);
        out.write(inDfuMode ? 1 : 0);
        out.write(0);
        return out.toByteArray();
    }

    /**
     * What the watch asks the phone for (see CommandIds.DEVICE_CONTROL): find the phone, SOS, or
     * a music or call key; the frame it sends.
     */
    public byte[] request(String type, boolean start) {
        JsonObject request = new JsonObject();
        request.addProperty("type", type);
        request.addProperty("start", start);
        request.addProperty("timeout", 15000);
        return reply(CommandIds.DEVICE_CONTROL, request);
    }

    /**
     * One frame from the SDK; returns the frames the watch answers with.
     */
    List<byte[]> receive(int id, byte[] payload) {
        List<byte[]> replies = new ArrayList<>();
        String text = new String(payload, StandardCharsets.UTF_8);
        switch (id) {
            case CommandIds.GET_BASIC_INFO: {
                JsonObject info = new JsonObject();
                info.addProperty("deivceId", deviceId);
                info.addProperty("firmwareVersion", firmwareVersion);
                info.addProperty("energe", 86);
                info.addProperty("pairFlag", authCode == null ? 0 : 1);
                info.addProperty("dev_type", devType);
                info.addProperty("shape", 1);
                info.addProperty("macAddress", mac);
                info.addProperty("deviceName", name);
                replies.add(reply(id, info));
                break;
            }
            case CommandIds.GET_FUNCTION_TABLE: {
                JsonObject table = new JsonObject();
                // named as the SDK's SupportFunctionInfo reads them
                for (String feature : new String[]{"stepCalculation", "sleepMonitor", "heartRate", "heartRateMonitor", "alarmClock",
                        "doNotDisturb", "upHandGestrue", "weather", "bleControlMusic", "findPhone", "Airoha_gps_chip",
                        "v2_set_stress_calibration"}) {
                    table.addProperty(feature, true);
                }
                replies.add(reply(id, table));
                break;
            }
            case CommandIds.BIND: {
                JsonObject answer = new JsonObject();
                if (bound) {
                    answer.addProperty("already_bound", true);
                } else if (authCode != null) {
                    answer.addProperty("need_auth", 1);
                } else {
                    bound = true;
                    answer.addProperty("ok", true);
                }
                replies.add(reply(id, answer));
                break;
            }
            case CommandIds.BIND_AUTH: {
                JsonObject auth = object(text);
                int[] code = GSON.fromJson(auth.get("auth_code"), int[].class);
                boolean ok = authCode != null && Arrays.equals(authCode, code);
                bound = bound || ok;
                replies.add(reply(id, ok(ok)));
                break;
            }
            case CommandIds.UNBIND:
                replies.add(reply(id, ok(bound)));
                bound = false;
                break;
            case CommandIds.SET_PARA: {
                JsonObject request = object(text);
                String key = request.get("key").getAsString();
                settings.put(key.startsWith("other.") ? key.substring(6) : key, request.get("value"));
                JsonObject answer = ok(true);
                answer.addProperty("key", key);
                answer.add("value", request.get("value"));
                replies.add(reply(id, answer));
                break;
            }
            case CommandIds.GET_PARA: {
                String key = object(text).get("key").getAsString();
                JsonObject answer = new JsonObject();
                answer.addProperty("key", key);
                if ("MENU_LIST".equals(key)) {
                    answer.add("value", menuInfo());
                } else if ("WATCH_PLATE_LIST".equals(key)) {
                    answer.add("value", GSON.toJsonTree(watchPlates));
                } else if ("BLOOD_PRESSURE_MEASURE".equals(key)) {
                    answer.add("value", JsonParser.parseString("{\"status\":" + (settings.containsKey("BLOOD_ADJUST") ? 1 : 0) + "}"));
                } else {
                    answer.add("value", settings.get(key));
                }
                replies.add(reply(id, answer));
                break;
            }
            case CommandIds.ACTION: {
                JsonObject request = object(text);
                replies.add(reply(id, action(request)));
                String key = request.get("key").getAsString();
                if ("PRESS_CALIBRATION".equals(key) && request.getAsJsonObject("value").get("status").getAsInt() == 0) {
                    // the stress calibration is done: the app asks for its value next
                    JsonObject changed = new JsonObject();
                    changed.addProperty("dataType", 21);
                    replies.add(reply(CommandIds.DEVICE_PARA_CHANGED, changed));
                }
                if ("BPCAL_CONTROL_START".equals(key)) {
                    // the blood pressure measurement is over and its raw data sent: the app asks
                    // for the features next
                    JsonObject changed = new JsonObject();
                    changed.addProperty("dataType", 38);
                    replies.add(reply(CommandIds.DEVICE_PARA_CHANGED, changed));
                }
                break;
            }
            case CommandIds.CALORIE_DISTANCE_GOAL: {
                JsonElement goal = JsonParser.parseString(text);
                settings.put("CALORIE_DISTANCE_GOAL", goal);
                JsonObject answer = ok(true);
                answer.add("value", goal);
                replies.add(reply(id, answer));
                break;
            }
            case CommandIds.NOTIFICATION:
                notifications.add(object(text));
                replies.add(reply(id, ok(true)));
                break;
            case CommandIds.INCOMING_CALL:
            case CommandIds.NEW_MESSAGE:
            case V3_MESSAGE_NOTICE:
            case NOTIFICATION_PARA: {
                // shown on the watch, kept with the command it came by; no answer
                JsonObject shown = object(text);
                shown.addProperty("command", id);
                notifications.add(shown);
                break;
            }
            case CommandIds.MUSIC_OPERATE:
                replies.add(reply(id, music(object(text))));
                break;
            case CommandIds.HEALTH_SYNC_START: {
                int total = healthRecords.size();
                for (int i = 0; i < total; i++) {
                    JsonObject data = healthRecords.get(i).deepCopy();
                    data.addProperty("index", i);
                    data.addProperty("total", total);
                    replies.add(reply(CommandIds.HEALTH_SYNC_DATA, data));
                }
                healthRecords.clear();
                replies.add(reply(CommandIds.HEALTH_SYNC_END, new JsonObject()));
                break;
            }
            case CommandIds.FILE_START: {
                JsonObject start = object(text);
                boolean fits = start.get("size").getAsLong() <= freeSpace;
                incomingFile = fits ? start : null;
                incomingData = new ByteArrayOutputStream();
                JsonObject answer = ok(fits);
                if (!fits) {
                    answer.addProperty("code", 77);
                    answer.addProperty("value", 0);
                }
                replies.add(reply(id, answer));
                break;
            }
            case CommandIds.FILE_DATA:
                if (incomingFile != null) {
                    incomingData.write(payload, 0, payload.length);
                }
                replies.add(reply(id, ok(incomingFile != null)));
                break;
            case CommandIds.FILE_END: {
                CRC32 crc = new CRC32();
                byte[] data = incomingData == null ? new byte[0] : incomingData.toByteArray();
                crc.update(data);
                boolean ok = incomingFile != null && crc.getValue() == object(text).get("crc").getAsLong();
                if (ok) {
                    String name = incomingFile.get("name").getAsString();
                    files.put(name, data);
                    freeSpace -= data.length;
                    if (incomingFile.has("dataType") && incomingFile.get("dataType").getAsInt() == 4) {
                        // a watch face: it is installed and shown
                        if (!watchPlates.contains(name)) {
                            watchPlates.add(name);
                        }
                        settings.put("CURRENT_WATCH_PLATE", GSON.toJsonTree(name));
                    }
                }
                JsonObject answer = ok(ok);
                if (!ok) {
                    answer.addProperty("code", 2);
                }
                incomingFile = null;
                replies.add(reply(id, answer));
                break;
            }
            case WEATHER_V3:
                settings.put("WEATHER", object(text));
                break;
            default:
                // frames the watch only takes in (messages, call info ...) have no answer
                break;
        }
        return replies;
    }

    private JsonObject action(JsonObject request) {
        String key = request.get("key").getAsString();
        JsonElement value = request.get("value");
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        boolean ok = true;
        switch (key) {
            case "DELETE_WATCH_PLATE":
                ok = watchPlates.remove(value.getAsString());
                break;
            case "SPORT_PLAN":
                settings.put("SPORT_PLAN", value);
                answer.add("value", value);
                break;
            case "PRESS_CALIBRATION":
                if (value.getAsJsonObject().get("status").getAsInt() == 0) {
                    // the calibration's measurement: the stress value follows the user's
                    // questionnaire score (0 to 40), which is also the level it alerts from
                    int stress = Math.max(1, Math.min(99, Math.round(value.getAsJsonObject().get("stress_score").getAsInt() * 99 / 40f)));
                    JsonObject calibrated = new JsonObject();
                    calibrated.addProperty("stress_val", stress);
                    calibrated.addProperty("threshold", stress);
                    settings.put("PRESS_CALIBRATION_VALUE", calibrated);
                }
                answer.addProperty("result", 0);
                break;
            case "BPCAL_CONTROL_START":
                // a blood pressure measurement: the PPG samples it records go back with the answer
                ppgSamples = ppgSamples();
                answer.add("value", value);
                answer.add("ppg", GSON.toJsonTree(ppgSamples));
                break;
            case "BP_CONTROL_GET_PPG_FEATURE":
                answer.add("value", ppgFeatures(value.getAsJsonObject()));
                break;
            case "RESTORE_FACTORY":
                settings.clear();
                bound = false;
                break;
            default:
                settings.put("ACTION." + key, value);
                answer.add("value", value);
        }
        answer.addProperty("ok", ok);
        return answer;
    }

    /**
     * operate 1 add, 2 delete, 3 modify, 4 query, 5 move files into a folder, 6 take them out;
     * type 1 folder, 2 music.
     */
    private JsonObject music(JsonObject request) {
        int operate = request.get("operate").getAsInt();
        int type = request.get("type").getAsInt();
        JsonObject folder = request.has("folder_item") ? request.getAsJsonObject("folder_item") : null;
        JsonObject file = request.has("music_item") ? request.getAsJsonObject("music_item") : null;
        JsonObject answer = new JsonObject();
        answer.addProperty("operate", operate);
        answer.addProperty("type", type);
        boolean ok = true;
        if (operate == 4) {
            answer.add("info", musicInfo());
        } else if (type == 2 && operate == 1) {
            int musicId = nextMusicId++;
            file.addProperty("music_id", musicId);
            musicFiles.put(musicId, file);
            answer.addProperty("music_id", musicId);
        } else if (type == 2 && operate == 2) {
            ok = musicFiles.remove(file.get("music_id").getAsInt()) != null;
        } else if (folder == null) {
            ok = false;
        } else {
            int folderId = folder.get("folder_id").getAsInt();
            JsonObject kept = musicFolders.get(folderId);
            if (operate == 1) {
                ok = kept == null;
                if (ok) {
                    musicFolders.put(folderId, folder);
                }
            } else if (operate == 2) {
                ok = musicFolders.remove(folderId) != null;
            } else if (operate == 3) {
                ok = kept != null;
                if (ok) {
                    kept.add("folder_name", folder.get("folder_name"));
                }
            } else {
                ok = kept != null;
                if (ok) {
                    JsonArray index = kept.has("music_index") && kept.get("music_index").isJsonArray()
                            ? kept.getAsJsonArray("music_index") : new JsonArray();
                    JsonArray moved = folder.has("music_index") ? folder.getAsJsonArray("music_index") : new JsonArray();
                    for (JsonElement each : moved) {
                        if (operate == 5 && !index.contains(each)) {
                            index.add(each);
                        } else if (operate == 6) {
                            index.remove(each);
                        }
                    }
                    kept.add("music_index", index);
                    kept.addProperty("music_num", index.size());
                }
            }
        }
        answer.addProperty("ok", ok);
        return answer;
    }

    /**
     * The menu as the watch tells it: its items in order and how many it can show.
     */
    private JsonObject menuInfo() {
        JsonArray items = new JsonArray();
        JsonArray types = settings.get("MENU_LIST").getAsJsonObject().getAsJsonArray("items");
        for (int i = 0; i < types.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("value", types.get(i).getAsInt());
            item.addProperty("index", i);
            items.add(item);
        }
        JsonObject info = new JsonObject();
        info.addProperty("minShowNum", 1);
        info.addProperty("maxShowNum", 10);
        info.addProperty("currentShowNum", items.size());
        info.add("items", items);
        return info;
    }

    private JsonObject musicInfo() {
        JsonObject info = new JsonObject();
        long used = 0;
        JsonArray musicItems = new JsonArray();
        for (JsonObject each : musicFiles.values()) {
            musicItems.add(each);
            used += each.has("music_memory") ? each.get("music_memory").getAsLong() : 0;
        }
        JsonArray folderItems = new JsonArray();
        for (JsonObject each : musicFolders.values()) {
            folderItems.add(each);
        }
        info.addProperty("all_memory", freeSpace + used);
        info.addProperty("used_memory", used);
        info.addProperty("folder_num", musicFolders.size());
        info.addProperty("music_num", musicFiles.size());
        info.add("folder_items", folderItems);
        info.add("music_items", musicItems);
        return info;
    }

    private static JsonObject object(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** The PPG samples of the last blood pressure measurement. */
    private int[] ppgSamples = new int[0];

    /**
     * The watch's PPG sensor over five heart beats of 25 samples each: a fast rise to the beat's
     * peak, then a slower fall.
     */
    private static int[] ppgSamples() {
        int[] samples = new int[125];
        for (int i = 0; i < samples.length; i++) {
            int phase = i % 25;
            samples[i] = phase < 6 ? 500 + phase * 80 : 980 - (phase - 6) * 25;
        }
        return samples;
    }

    /**
     * The features of each beat of the last measurement: for the systolic pressure the beat's
     * peak and its rise time (in samples), for the diastolic one its lowest value and fall time.
     */
    private JsonObject ppgFeatures(JsonObject operate) {
        JsonArray sbp = new JsonArray();
        JsonArray dbp = new JsonArray();
        for (int beat = 0; beat + 25 <= ppgSamples.length; beat += 25) {
            int peak = beat;
            int low = beat;
            for (int i = beat; i < beat + 25; i++) {
                peak = ppgSamples[i] > ppgSamples[peak] ? i : peak;
                low = ppgSamples[i] < ppgSamples[low] ? i : low;
            }
            JsonObject s = new JsonObject();
            s.add("item_info", GSON.toJsonTree(new int[]{ppgSamples[peak], peak - beat}));
            sbp.add(s);
            JsonObject d = new JsonObject();
            d.add("item_info", GSON.toJsonTree(new int[]{ppgSamples[low == beat ? beat + 24 : low], beat + 25 - peak}));
            dbp.add(d);
        }
        JsonObject features = operate.deepCopy();
        features.addProperty("error_code", ppgSamples.length == 0 ? 1 : 0);
        features.addProperty("sbp_ppg_feature_num", sbp.size());
        features.addProperty("dbp_ppg_feature_num", dbp.size());
        features.add("sbp_ppg_feature_items", sbp);
        features.add("dbp_ppg_feature_items", dbp);
        return features;
    }

    private static JsonObject ok(boolean ok) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ok", ok);
        return answer;
    }

    private static byte[] reply(int id, JsonElement json) {
        return ProtocolHandler.frame(id, json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
