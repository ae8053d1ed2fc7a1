/*
 * Wraps a top-list dial plate that may be null, so the page can ask for its picture and whether it
 * needs a reload without null checks of its own.
 */
package com.vallelia.life.bean;

import android.text.TextUtils;

import com.vallelia.life.data.api.entity.TopDialPlateEntity;

/**
 * A watch face of the device page's top list, as the page shows it: its picture, and whether that
 * picture has to be loaded anew rather than from the cache (a face the user made himself is drawn
 * again under the same address when he changes it).
 */
public class DialPlateProxy {

    private final TopDialPlateEntity.DialPlate mDialPlate;

    public DialPlateProxy(TopDialPlateEntity.DialPlate dialPlate) {
        mDialPlate = dialPlate;
    }

    public String getImageUrl() {
        // A null plate gives a null address, which the caller must handle.
        return mDialPlate == null ? null : mDialPlate.getImageUrl();
    }

    public boolean hasRefresh() {
        // True only when the plate exists and its custom face type is neither null nor empty.
        return mDialPlate != null && !TextUtils.isEmpty(mDialPlate.getCustomFaceType());
    }
}
