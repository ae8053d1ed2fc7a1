package com.vallelia.life;

/**
 * French language code, kept with the other two-letter codes in this interface.
 */
public interface MultilLangConstants {
    /**
     * 简体中文
     */
    String CHINESE_CODE = "cn";

    /**
     * 英文
     */
    String ENGLISH_CODE = "en";

    /**
     * 日语
     */
    String JAPANESE_CODE = "jp";

    String FRECH_CODE = "fr";


    /**
     * 德语
     */
    String GERMAN_CODE = "de";

    /**
     * 意大利语
     */
    String ITALIAN_CODE = "it";

    /**
     * 西班牙语
     */
    String SPANISH_CODE = "es";




}
