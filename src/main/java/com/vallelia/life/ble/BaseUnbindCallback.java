/*
 * An unbind result that a subclass does not override is dropped without effect; the class keeps no
 * state.
 */
package com.vallelia.life.ble;

import com.vallelia.ble.callback.UnbindCallBack;

/**
 * Both answers of an unbind are empty here, so a subclass overrides only the ones it needs.
 */
public class BaseUnbindCallback implements UnbindCallBack.ICallBack {

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailed() {

    }
}
