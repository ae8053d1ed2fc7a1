package com.vallelia.alexa.bean;

/**
 * Maps the numeric language codes 1 to 14 to locale tags; codes are unique, and getmLanguage
 * matches on them rather than on ordinal().
 */
public enum AlexaLanguageEnum {
    DE_DE(1, "de-DE"), EN_AU(2, "en-AU"), EN_CA(3, "en-CA"), EN_GB(4, "en-GB"), EN_IN(5, "en-IN"), EN_US(6, "en-US"),
    ES_ES(7, "es-ES"), ES_MX(8, "es-MX"), ES_US(9, "es-US"), FR_CA(10, "fr-CA"), FR_FR(11, "fr-FR"),
    IT_IT(12, "it-IT"), JA_JP(13, "ja-JP"), PT_BR(14, "pt-BR");

    /**
     * Public and non-final, so a write here changes the code seen by every later lookup.
     */
    public int mCode;
    public String mLanguage;

    AlexaLanguageEnum(int code, String language){
        this.mCode = code;
        this.mLanguage = language;
    }

    /**
     * Any code outside 1 to 14, including 0 or a negative value, falls back to "en-US"; for
     * example 99 returns "en-US" and 13 returns "ja-JP".
     */
    public static String getmLanguage(int mCode) {
        // The default is set before the chain, so an unmatched code keeps this value.
        String mLanguageTemp = AlexaLanguageEnum.EN_US.mLanguage;
        if(mCode == AlexaLanguageEnum.DE_DE.mCode){
            mLanguageTemp = AlexaLanguageEnum.DE_DE.mLanguage;
        } else if(mCode == AlexaLanguageEnum.EN_AU.mCode){
            mLanguageTemp = AlexaLanguageEnum.EN_AU.mLanguage;
        } else if(mCode == AlexaLanguageEnum.EN_CA.mCode){
            mLanguageTemp = AlexaLanguageEnum.EN_CA.mLanguage;
        } else if(mCode == AlexaLanguageEnum.EN_GB.mCode){
            mLanguageTemp = AlexaLanguageEnum.EN_GB.mLanguage;
        } else if(mCode == AlexaLanguageEnum.EN_IN.mCode){
            mLanguageTemp = AlexaLanguageEnum.EN_IN.mLanguage;
        } else if(mCode == AlexaLanguageEnum.EN_US.mCode){
            mLanguageTemp = AlexaLanguageEnum.EN_US.mLanguage;
        } else if(mCode == AlexaLanguageEnum.ES_ES.mCode){
            mLanguageTemp = AlexaLanguageEnum.ES_ES.mLanguage;
        } else if(mCode == AlexaLanguageEnum.ES_MX.mCode){
            mLanguageTemp = AlexaLanguageEnum.ES_MX.mLanguage;
        } else if(mCode == AlexaLanguageEnum.ES_US.mCode){
            mLanguageTemp = AlexaLanguageEnum.ES_US.mLanguage;
        } else if(mCode == AlexaLanguageEnum.FR_CA.mCode){
            mLanguageTemp = AlexaLanguageEnum.FR_CA.mLanguage;
        } else if(mCode == AlexaLanguageEnum.FR_FR.mCode){
            mLanguageTemp = AlexaLanguageEnum.FR_FR.mLanguage;
        } else if(mCode == AlexaLanguageEnum.IT_IT.mCode){
            mLanguageTemp = AlexaLanguageEnum.IT_IT.mLanguage;
        } else if(mCode == AlexaLanguageEnum.JA_JP.mCode){
            mLanguageTemp = AlexaLanguageEnum.JA_JP.mLanguage;
        } else if(mCode == AlexaLanguageEnum.PT_BR.mCode){
            mLanguageTemp = AlexaLanguageEnum.PT_BR.mLanguage;
        }
        return mLanguageTemp;
    }
}
