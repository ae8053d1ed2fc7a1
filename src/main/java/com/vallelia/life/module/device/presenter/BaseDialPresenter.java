/*
 * Registers one plate callback with the watch's plate events for the presenter's life, from init
 * until detachView. getInstalledDialInfo sends the list request and the current-face request
 * together. The list answer replaces mDialNameList and hands the view a copy, while the
 * current-face answer is only stored and is read back through getDialName. Subclasses override the
 * switch and delete hooks to act on those answers.
 */
package com.vallelia.life.module.device.presenter;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.watchplate.PlateOperateCallback;
import com.vallelia.ble.watch.custom.callback.WatchPlateCallBack;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.base.BaseCmdPresenter;
import com.vallelia.life.module.device.view.BaseDialView;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the watch face presenters: it keeps the names of the faces that the watch holds
 * (mDialNameList) and the one it shows, and hands the watch's answers to a face's switch and
 * delete to onSetPlateComplete and deleteDialResult.
 */
public class BaseDialPresenter<T extends BaseDialView> extends BaseCmdPresenter<T> {
    /**
     * The reason of a failed install when the watch has no room for the face (the code of its
     * answer to the file's start).
     */
    protected static final int DIAL_INSTALL_FAIL_NOT_MEMORY = 77;

    /**
     * Replaced whole on every list answer; a null answer leaves it empty.
     */
    protected final List<String> mDialNameList = new ArrayList<>();
    /**
     * Null until the watch's first current-face answer.
     */
    private String mCurrentDialName;

    private final WatchPlateCallBack.IOperateCallBack mOperateCallBack = new PlateOperateCallback() {
        @Override
        public void onSetPlate(boolean setSuccess) {
            onSetPlateComplete(setSuccess);
        }

        @Override
        public void onDeletePlate(boolean deleteSuccess) {
            deleteDialResult(deleteSuccess);
        }

        @Override
        public void onGetCurrentPlate(String planeName) {
            // The view is not told here; it reads the name through getDialName the next time it
            // draws.
            mCurrentDialName = planeName;
        }

        @Override
        public void onGetPlateList(List<String> names) {
            mDialNameList.clear();
            if (names != null) {
                mDialNameList.addAll(names);
            }
            if (isAttachView()) {
                // The view gets a copy, so changes it makes do not reach mDialNameList.
                getView().onGetDialList(new ArrayList<>(mDialNameList));
            }
        }
    };

    @Override
    public void init() {
        super.init();
        // Paired with the removal in detachView, so answers stop reaching a detached presenter.
        WatchPlateCallBack.addOperateCallBack(mOperateCallBack);
    }

    @Override
    public void detachView() {
        super.detachView();
        WatchPlateCallBack.removeOperateCallBack(mOperateCallBack);
    }

    /**
     * Asks the watch which faces it holds and which one it shows.
     */
    public void getInstalledDialInfo() {
        // Both requests go out at once, and their answers may arrive in either order.
        BLEManager.getWatchPlateList();
        BLEManager.getCurrentWatchPlate();
    }

    /**
     * The name of the face that the watch shows, as it last told it.
     */
    public String getDialName() {
        return mCurrentDialName;
    }

    /**
     * Whether a face of this size can be installed. The watch does not tell its free room ahead:
     * it refuses a face that does not fit when the transfer starts (DIAL_INSTALL_FAIL_NOT_MEMORY).
     */
    public boolean hasMemoryInstall(long size) {
        // Any non-negative size passes and only a negative one is refused.
        return size >= 0;
    }

    /**
     * Empty by default; a subclass overrides it to react to a face switch.
     */
    protected void onSetPlateComplete(boolean result) {
    }

    /**
     * Empty by default; a subclass overrides it to react to a delete.
     */
    protected void deleteDialResult(boolean result) {
    }

    public void saveDialLog(String log) {
        // Writes to the dial log path, apart from the other logs.
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getDialLogPath(), log);
    }
}
