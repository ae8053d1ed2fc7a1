/*
 * Keeps the language picked on the language screen in mChosen until save() is called. The
 * constructor starts mChosen from the stored value, and doChangeLanguage only replaces it. save
 * then writes mChosen to SPUtils under KEY_APP_LANGUAGE and applies it to the application
 * context's resources. An empty code means the phone's default locale, both in getLanguageName and
 * in applyLanguage.
 */
package com.vallelia.life.module.user.lang;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.vallelia.common.IdoApp;
import com.vallelia.life.util.SPUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The app's language: "" follows the phone, any other is a language code. The one chosen is kept
 * ("app_language") and set on the app's resources.
 */
public class LanguagePresenter implements LanguageContract.Presenter {

    public static final String KEY_APP_LANGUAGE = "app_language";
    /**
     * The languages the app offers; "" follows the phone's.
     */
    private static final List<String> LANGUAGES = Arrays.asList("", "en", "zh", "de", "fr", "es", "it", "ja", "ko", "ru", "pt");

    private final LanguageContract.View mView;
    /**
     * Picked but not yet stored: leaving without save() drops the pick, and the stored language
     * stays as it was.
     */
    private String mChosen;

    public LanguagePresenter(LanguageContract.View view) {
        mView = view;
        mChosen = getCurrentLanguage();
        view.setPresenter(this);
    }

    public List<String> getLanguages() {
        return LANGUAGES;
    }

    public String getCurrentLanguage() {
        // When nothing is stored the default "" comes back, which means following the phone; the
        // cast expects a String stored under this key.
        return (String) SPUtils.get(KEY_APP_LANGUAGE, "");
    }

    /**
     * The language's own name; the phone's language for "".
     */
    public String getLanguageName(String language) {
        Locale locale = TextUtils.isEmpty(language) ? Locale.getDefault() : new Locale(language);
        // The name is given in the language itself, e.g. "de" gives "Deutsch" and "ja" gives
        // "日本語", whatever the phone's locale.
        return locale.getDisplayLanguage(locale);
    }

    /**
     * Answers true only for a code listed in LANGUAGES; any other key, null included, gives false.
     */
    @Override
    public void getMultilLanguage(String languageKey, LanguageActivity.FinishCallBack callBack) {
        // The app's texts come with it, in its resources: a language is loaded once it is known.
        callBack.finish(LANGUAGES.contains(languageKey));
    }

    @Override
    public void save() {
        SPUtils.put(KEY_APP_LANGUAGE, mChosen);
        applyLanguage(mChosen);
    }

    @Override
    public void doChangeLanguage(String languageKey) {
        mChosen = languageKey;
    }

    /**
     * Sets the language on the app's resources.
     */
    public static void applyLanguage(String language) {
        Resources resources = IdoApp.getAppContext().getResources();
        // Works on a copy, so the resources' own configuration changes only through
        // updateConfiguration.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(TextUtils.isEmpty(language) ? Locale.getDefault() : new Locale(language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
