package com.vallelia.life.module.sport.editcard;

import com.vallelia.common.base.BasePresenter;
import com.vallelia.common.base.BaseView;
import com.vallelia.life.bean.SortBean;

import java.util.List;

public class EditCardContract {
    /**
     * Persists the user's ordering of sport cards; the list order given is the order that gets
     * saved.
     */
    interface Presenter extends BasePresenter{

        void saveCardStatus(List<SortBean> items);

        /**
         * Returns the full list of sortable items the edit screen works from.
         */
        List<SortBean> getItemList();
    }

    interface View extends BaseView<Presenter>{

        void showLoading();

        void hideLoading();

        void showMessage(String message);

    }
}
