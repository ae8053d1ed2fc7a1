// Stand-in for the Realtek SDK's unit converter (com.realsil.sdk.core.utility.DensityUtils), which
// no registry serves; the app's chart views use it.
package com.realsil.sdk.core.utility;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Scaled pixels to pixels, rounded. */
    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
