package com.vallelia.life.module.user.lang;

import com.vallelia.common.base.BasePresenter;
import com.vallelia.common.base.BaseView;

public class LanguageContract {
    interface View extends BaseView<Presenter> {
        String getLanguage();
        void selected(int position);
    }
    interface Presenter extends BasePresenter {
        /**
         * Loads the language for the given key and calls the callback when done.
         */
        void getMultilLanguage(String languageKey , LanguageActivity.FinishCallBack callBack);
        void save();
        void doChangeLanguage(String languageKey);
    }
}
