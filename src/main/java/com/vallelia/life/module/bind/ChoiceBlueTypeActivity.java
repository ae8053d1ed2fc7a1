/*
 * Lets the user pick the device kind and opens PreSearchActivity with that choice, passing on
 * every extra this screen was opened with.
 */
package com.vallelia.life.module.bind;

import android.content.Intent;
import android.view.View;

import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;

/**
 * Which kind of device is to be bound, a watch or a bracelet; the pre-search screen then shows how
 * to get that kind ready.
 */
public class ChoiceBlueTypeActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choice_blue_type;
    }

    public void onViewClicked(View view) {
        if (!clickValid()) {
            return;
        }
        Intent intent = new Intent(this, PreSearchActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        // Only the bracelet item gives TYPE_BRACELET; any other clicked view is sent as 0, the
        // watch.
        intent.putExtra(PreSearchActivity.EXTRA_BLUE_TYPE, view.getId() == R.id.item_bracelet ? PreSearchActivity.TYPE_BRACELET : 0);
        startActivity(intent);
    }
}
