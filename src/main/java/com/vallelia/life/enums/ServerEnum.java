/*
 * Picks the server region and builds its base URLs. getLocalServerEnum decides the region from
 * stored settings. getBaseUrl joins the region's Site and a service type, except for Local, whose
 * address comes from the settings.
 */
package com.vallelia.life.enums;

import android.text.TextUtils;

import com.vallelia.common.utils.SPUtils;

/**
 * The server regions the app can talk to. The chosen one is stored under "server_code" as its
 * Code; a country picked at registration ("request_country_code") chooses the region first.
 * Local is a server on this machine: its address is the setting "local_server_url".
 */
public enum ServerEnum {
    China(1, "China", "cn"),
    Europe(2, "Europe", "eu"),
    USA(3, "USA", "us"),
    India(4, "India", "in"),
    Ali(5, "Ali", "ali"),
    Local(6, "Local", null);

    public static final String KEY_SERVER_CODE = "server_code";
    public static final String KEY_LOCAL_SERVER_URL = "local_server_url";

    public final int Code;
    public final String Desc;
    /**
     * The region's short name, as the server addresses and site codes use it.
     */
    public final String Site;
    /**
     * Where the app's resource files (badges, pictures) are served.
     */
    public final String FileUrl;

    ServerEnum(int code, String desc, String site) {
        Code = code;
        Desc = desc;
        Site = site;
        // Local has no Site, so it gets an empty FileUrl instead of an address built from null.
        FileUrl = site == null ? "" : "https://" + site + "-file.app-cloud.example/";
    }

    /**
     * The base URL of one of the region's services ("user", "health", "device", "app"), ending
     * with a slash.
     */
    public String getBaseUrl(String type) {
        if (Site == null) {
            // A stored address gets a trailing slash when it lacks one, so callers append paths
            // the same way for every region; with nothing stored, the result is just "/".
            String url = (String) SPUtils.get(KEY_LOCAL_SERVER_URL, "");
            return url.endsWith("/") ? url : url + "/";
        }
        return "https://" + Site + "-" + type + ".app-cloud.example/";
    }

    /**
     * A linear search over the codes; an unknown code such as 7 gives null, which callers must
     * check.
     */
    public static ServerEnum getServerEnumByCode(int code) {
        for (ServerEnum serverEnum : values()) {
            if (serverEnum.Code == code) {
                return serverEnum;
            }
        }
        return null;
    }

    /**
     * The server in use: the region of the country chosen at registration, else the stored
     * server code, else Europe.
     */
    public static ServerEnum getLocalServerEnum() {
        String countryCode = (String) SPUtils.get("request_country_code", "");
        if (!TextUtils.isEmpty(countryCode)) {
            // Any other non-empty code falls to Europe, so a country can only choose China, India,
            // USA or Europe. Ali and Local come only from the stored server code.
            switch (countryCode) {
                case "86":
                    return China;
                case "91":
                    return India;
                case "001":
                    return USA;
                default:
                    return Europe;
            }
        }
        // The stored code is read as an Integer, with Europe's code as the default; a stored code
        // that matches no region also ends at Europe.
        ServerEnum serverEnum = getServerEnumByCode((Integer) SPUtils.get(KEY_SERVER_CODE, Europe.Code));
        return serverEnum == null ? Europe : serverEnum;
    }
}
