package com.vallelia.alexa;

public interface AlexaConstant {

    String AMAZON_APP_PKG = "com.amazon.dee.app";

    /**
     * Template for the gateway host; the %s is filled with a region code such as REGION_NA,
     * REGION_EU or REGION_FE.
     */
    String ALEXA_URL = "https://alexa.%s.gateway.devices.a2z.com";
    /**
     * Path prefix placed before the ping, directives and events paths below.
     */
    String ALEXA_VERSION = "/v20160207";
    String ALEXA_PING = "/ping";
    String ALEXA_DIRECTIVES = "/directives";
    String ALEXA_EVENTS = "/events";

    //region US:NA
    String ALARM_NA_URL = "https://api.amazonalexa.com";
    String REGION_NA = "na";
    String LANGUAGE_EN_US = "en-US";
    String LANGUAGE_EN_CA = "en-CA";
    String LANGUAGE_ES_US = "es-US";
    String LANGUAGE_FR_CA = "fr-CA";
    String LANGUAGE_PT_BR = "pt-BR";
    //endregion

    //region Europe:EU
    String ALARM_EU_URL = "https://api.eu.amazonalexa.com";
    String REGION_EU = "eu";
    String LANGUAGE_EN_GB = "en-GB";
    String LANGUAGE_DE_DE = "de-DE";
    String LANGUAGE_ES_ES = "es-ES";
    String LANGUAGE_FR_FR = "fr-FR";
    String LANGUAGE_IT_IT = "it-IT";
    //endregion

    //region Far East:FE,India/Australia/Japan
    String ALARM_FE_URL = "https://api.fe.amazonalexa.com";
    String REGION_FE = "fe";
    String LANGUAGE_EN_AU = "en-AU";
    String LANGUAGE_EN_IN = "en-IN";
    String LANGUAGE_HI_IN = "hi-IN";
    String LANGUAGE_ES_MX = "es-MX";//Mexico
    String LANGUAGE_JA_JP = "ja-JP";
    //endregion

    String AUDIO_PCM = "AUDIO_L16_RATE_16000_CHANNELS_1";
    String AUDIO_OPUS = "OPUS";

    /**
     * Upper limits on how many alarms and timers are kept.
     */
    int MAX_ALARMS = 50;
    int MAX_TIMERS = 3;

    /**
     * Key names for stored preferences; renaming one loses the value saved under the old name.
     */
    interface SPConstant {
        String ALEXA_ENDPOINT = "alexa_endpoint";
        String ALEXA_LANGUAGE = "alexa_language";

        String KEY_DEVICESERIALNUMBER = "deviceSerialNumber";

        String KEY_DEVICE_FIRMWAREVERSION = "firmwareVersion";

        String KEY_ACCESS_TOKEN = "access_token";

        String KEY_REFRESH_TOKEN = "refresh_token";

        String KEY_TOKEN_EXPIRES = "token_expires";

        String KEY_PRODUCTID = "productId";

        String KEY_CLIENTID = "clientId";

        String KEY_ENDPOINTID = "endpointId";

        String KEY_BLE_NAME = "bleName";

        /**
         * The misspelling is part of the stored key, so changing it loses saved data.
         */
        String KEY_MACADRESS = "macadress";
    }
}
