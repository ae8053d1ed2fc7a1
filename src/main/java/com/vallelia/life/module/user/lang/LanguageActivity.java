/*
 * Builds one row per language from LanguagePresenter, marks the current one, and lets a tap move
 * the mark. The confirm button asks the presenter to load the picked language's texts; only on
 * success does it save the choice and close. mSelected is the one piece of selection state, read
 * by getLanguage.
 */
package com.vallelia.life.module.user.lang;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;

import java.util.List;

/**
 * 语言: the languages the app can show its texts in; the one picked is kept and the app shows it
 * from then on (LanguagePresenter).
 */
public class LanguageActivity extends BaseActivity implements LanguageContract.View {

    /**
     * Told when a language is loaded.
     */
    public interface FinishCallBack {
        void finish(boolean success);
    }

    private LanguageContract.Presenter mLanguagePresenter;
    private LinearLayout mList;
    private List<String> mLanguages;
    /**
     * -1 means no row is selected.
     */
    private int mSelected = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_language;
    }

    @Override
    protected void initData() {
        mList = findViewById(R.id.language_list);
        LanguagePresenter presenter = new LanguagePresenter(this);
        mLanguages = presenter.getLanguages();
        for (int i = 0; i < mLanguages.size(); i++) {
            final int position = i;
            // The row layout's root must be a TextView, or this cast throws.
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_language, mList, false);
            row.setText(presenter.getLanguageName(mLanguages.get(i)));
            row.setOnClickListener(v -> selected(position));
            mList.addView(row);
        }
        // If the current language isn't listed, indexOf gives -1: no row is marked, and
        // getLanguage returns an empty string.
        selected(mLanguages.indexOf(presenter.getCurrentLanguage()));
        findViewById(R.id.tv_right_bottom).setOnClickListener(v -> {
            mLanguagePresenter.getMultilLanguage(getLanguage(), success -> {
                if (success) {
                    // A failed load keeps the old choice and leaves the screen open.
                    mLanguagePresenter.save();
                    finishAfterTransition();
                }
            });
        });
    }

    @Override
    public void setPresenter(LanguageContract.Presenter presenter) {
        mLanguagePresenter = presenter;
    }

    @Override
    public String getLanguage() {
        return mSelected < 0 ? "" : mLanguages.get(mSelected);
    }

    @Override
    public void selected(int position) {
        mSelected = position;
        for (int i = 0; i < mList.getChildCount(); i++) {
            mList.getChildAt(i).setSelected(i == position);
        }
        // Every tap, and the first selection in initData, reaches the presenter before any
        // confirm; mLanguagePresenter, set only by setPresenter, must be assigned by then.
        mLanguagePresenter.doChangeLanguage(getLanguage());
    }
}
