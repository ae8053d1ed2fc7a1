package com.vallelia.ble.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vallelia.ble.custom.CustomConfig;

import java.util.Set;

/**
 * Wraps one SharedPreferences file; init must run before any accessor, otherwise prefs is null.
 */
public class SharedPrefsBase {

    private static final String ENCRYPT_KEY = "SP_ENCRYPT_KEY_PLACEHOLDER";

    protected SharedPreferences prefs;

    protected float getFloat(String key, float def) {
        return prefs.getFloat(key, def);
    }

    protected int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    protected long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    /**
     * A missing or empty value returns null; the string goes through getString, so it is decrypted
     * when encryption is on.
     */
    protected <T> T getObject(String key, Class<T> cls) {
        String json = getString(key, "");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, cls);
        }
        return null;
    }

    /**
     * When encryption is enabled, the default value is passed to decrypt as well, so it must be in
     * encrypted form.
     */
    protected String getString(String key, String def) {
        if (CustomConfig.getConfig().isEncryptedSPData()) {
            String encryptValue = prefs.getString(key, def);
            return EncryptUtils.decrypt(encryptValue, ENCRYPT_KEY);
        } else {
            return prefs.getString(key, def);
        }
    }

    protected Set<String> getStringSet(String key, Set<String> def) {
        return prefs.getStringSet(key, def);
    }


    protected void clearAll() {
        prefs.edit().clear().commit();
    }

    public void init(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected boolean contains(String key) {
        return prefs.contains(key);
    }

    protected boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    protected void putFloat2(String key, float value) {
        prefs.edit().putFloat(key, value).commit();
    }

    protected void putInt2(String key_name, int config_value) {
        prefs.edit().putInt(key_name, config_value).commit();
    }

    protected void putLong2(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    /**
     * Only string values are encrypted; other types are stored as plain values. commit writes
     * synchronously.
     */
    protected void putString2(String key, String value) {
        String encryptStr = value;
        if (CustomConfig.getConfig().isEncryptedSPData()) {
            encryptStr = EncryptUtils.encrypt(value, ENCRYPT_KEY);
        }
        prefs.edit().putString(key, encryptStr).commit();
    }

    protected void putStringSet2(String key, Set<String> setStr) {
        prefs.edit().putStringSet(key, setStr).commit();
    }

    protected void putBoolean2(String key_name, boolean config_value) {
        prefs.edit().putBoolean(key_name, config_value).commit();
    }

    public boolean remove2(String key) {
        return prefs.edit().remove(key).commit();
    }
}
