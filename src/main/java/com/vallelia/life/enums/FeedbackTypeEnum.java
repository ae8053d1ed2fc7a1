package com.vallelia.life.enums;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;

/**
 * Labels are resolved once, when the enum class is first loaded, so a later language change does
 * not update them.
 */
public enum FeedbackTypeEnum {

    BLE_CONNECT(1, LanguageUtil.getLanguageText(R.string.key_322)),
    DATA_ERROR(2, LanguageUtil.getLanguageText(R.string.key_652)),
    FUNCTION_ERROR(3, LanguageUtil.getLanguageText(R.string.key_219)),
    SMS_NOTIFY(4, LanguageUtil.getLanguageText(R.string.key_777)),
    FEEDBACK(5, LanguageUtil.getLanguageText(R.string.key_1023)),
    OTHER(6, LanguageUtil.getLanguageText(R.string.key_455)),
    ALEXA(7, LanguageUtil.getLanguageText(R.string.alexa)),
    DEVICE_CANNOT_USE(8, LanguageUtil.getLanguageText(R.string.key_2075));

    private int type;
    private String value;

    FeedbackTypeEnum(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Unknown type codes return an empty string, never null.
     */
    public static String getValueByType(int type) {
        if (type == BLE_CONNECT.getType()) {
            return BLE_CONNECT.getValue();
        }else if (type == DATA_ERROR.getType()) {
            return DATA_ERROR.getValue();
        }else if (type == FUNCTION_ERROR.getType()) {
            return FUNCTION_ERROR.getValue();
        }else if (type == SMS_NOTIFY.getType()) {
            return SMS_NOTIFY.getValue();
        }else if (type == FEEDBACK.getType()) {
            return FEEDBACK.getValue();
        }else if (type == OTHER.getType()) {
            return OTHER.getValue();
        }else if(type == ALEXA.getType()){
            return ALEXA.getValue();
        }else if(type == DEVICE_CANNOT_USE.getType()){
            return DEVICE_CANNOT_USE.getValue();
        }
        return "";
    }
}
