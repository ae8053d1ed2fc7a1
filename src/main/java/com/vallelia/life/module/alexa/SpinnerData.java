package com.vallelia.life.module.alexa;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;

import java.util.ArrayList;

/**
 * One spinner entry per supported Alexa locale: display name, locale code and flag icon.
 */
public class SpinnerData {
    private String name;
    private String code;
    private int imageRes;

    /**
     * languages, arrays and res are parallel arrays read by the same index in the static block, so
     * all three must keep the same length and order.
     */
    public static final String []languages = new String[] {"de-DE", "en-AU", "en-CA",
            "en-GB", "en-IN", "en-US","es-ES","es-MX","es-US","fr-CA",
            "fr-FR","it-IT","ja-JP","pt-BR"};
    /**
     * The display names are resolved once, when the class is first loaded, so a later change of
     * app language is not picked up here.
     */
    public static String []arrays = new String[] {LanguageUtil.getLanguageText(R.string.key_1417),
            LanguageUtil.getLanguageText(R.string.key_1418),LanguageUtil.getLanguageText(R.string.key_1419),LanguageUtil.getLanguageText(R.string.key_1420),
            LanguageUtil.getLanguageText(R.string.key_1421),LanguageUtil.getLanguageText(R.string.key_1422),LanguageUtil.getLanguageText(R.string.key_1423),
            LanguageUtil.getLanguageText(R.string.key_1424),LanguageUtil.getLanguageText(R.string.key_1513),LanguageUtil.getLanguageText(R.string.key_1425),
            LanguageUtil.getLanguageText(R.string.key_1426),LanguageUtil.getLanguageText(R.string.key_1428),LanguageUtil.getLanguageText(R.string.key_1429),
            LanguageUtil.getLanguageText(R.string.key_1430)};
    /**
     * Some icons are reused: en-US and es-US both use the US icon, and en-CA and fr-CA both use
     * the CA icon.
     */
    public static int []res = new int[]{R.mipmap.alexa_icon_de,R.mipmap.alexa_icon_au,R.mipmap.alexa_icon_ca,R.mipmap.alexa_icon_gb,R.mipmap.alexa_icon_in,R.mipmap.alexa_icon_us,R.mipmap.alexa_icon_es,R.mipmap.alexa_icon_mx,R.mipmap.alexa_icon_us,R.mipmap.alexa_icon_ca,R.mipmap.alexa_icon_fr,R.mipmap.alexa_icon_it,R.mipmap.alexa_icon_jp,R.mipmap.alexa_icon_pt};

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    /**
     * Built once in the static block below; it is a shared mutable list, so changes made by any
     * caller are seen by all.
     */
    public static ArrayList<SpinnerData> data =new ArrayList<>();
    static {
        for (int i=0;i<languages.length;i++){
            SpinnerData spinnerBean =new SpinnerData();
            spinnerBean.setName(arrays[i]);
            spinnerBean.setCode(languages[i]);
            spinnerBean.setImageRes(res[i]);
            data.add(spinnerBean);
        }

    }
}
