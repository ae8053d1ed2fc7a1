/*
 * Checks that BaseCmdPresenter forwards the static SettingCallBack success and failure
 * notifications to its two hooks only between init and detachView. Each hook appends a tagged
 * entry to answers, so a single assertion proves the order of the calls and that nothing arrived
 * after detaching.
 */
package com.vallelia.life.base;

import com.vallelia.ble.callback.SettingCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseCmdPresenterTest {

    /**
     * Hook calls in arrival order, as "ok TYPE" or "failed TYPE".
     */
    private final List<String> answers = new ArrayList<>();

    @Test
    public void hearsTheWatchAnswersFromInitToDetach() {
        BaseCmdPresenter<IBaseView> presenter = new BaseCmdPresenter<IBaseView>() {
            @Override
            protected void onSetCmdSuccess(SettingCallBack.SettingType type, Object data) {
                answers.add("ok " + type);
            }

            @Override
            protected void onSetCmdFailed(SettingCallBack.SettingType type) {
                answers.add("failed " + type);
            }
        };
        presenter.attachView(new IBaseView() {
        });
        // init comes after attachView; this is where the presenter is expected to start listening.
        presenter.init();
        SettingCallBack.onSuccess(SettingCallBack.SettingType.UNIT, null);
        SettingCallBack.onFailed(SettingCallBack.SettingType.WEATHER_SWITCH);
        // Results are only recorded once the main looper runs, so it is idled before detaching.
        ShadowLooper.idleMainLooper();

        presenter.detachView();
        // A success after detachView must not add a third entry, so the list stays at two.
        SettingCallBack.onSuccess(SettingCallBack.SettingType.UNIT, null);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("ok UNIT", "failed WEATHER_SWITCH"), answers);
    }
}
