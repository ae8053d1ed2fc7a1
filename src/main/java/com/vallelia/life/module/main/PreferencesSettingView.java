package com.vallelia.life.module.main;

import com.vallelia.life.base.IBaseView;

/**
 * Callbacks that end a save. Exactly one of them is called per save while the view is attached.
 */
interface PreferencesSettingView extends IBaseView {
    void onSetPreferencesSuccess();
    void onSetPreferencesFailed();
}
