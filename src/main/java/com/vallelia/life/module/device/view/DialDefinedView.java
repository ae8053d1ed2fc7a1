/*
 * Declares the callbacks a custom-face presenter makes to its screen, on top of DialSizeView's
 * size and defragment ones. The face description, the download, the install and the face's later
 * switch, delete and collection each report success and failure separately, so a screen must
 * handle both outcomes of each step.
 */
package com.vallelia.life.module.device.view;

import com.vallelia.life.data.api.entity.DialDefinedFunctionEntity;
import com.vallelia.life.data.api.entity.MyDialListEntity;

/**
 * The custom watch face screen: the face's description from the server, the download of its
 * package, what the face lets the user set, and the install on the watch (progress of the
 * download or of the transfer, its end), the switch, delete and collection of the face.
 */
public interface DialDefinedView extends DialSizeView {

    void onGetDialInfo(MyDialListEntity.DialInfo dialInfo);

    void onGetDialInfoFailed();

    void onProgress(int type, int progress);

    void onDownloadsuccess();

    void onDownloadFailed();

    void getDefinedEntity(DialDefinedFunctionEntity entity);

    void getDefinedFuctionEntity(DialDefinedFunctionEntity entity);

    void onDialInstallSuccess();

    void onDialInstallFailed();

    /**
     * This failure is separate from onDialInstallFailed and covers an install refused for lack of
     * room on the watch.
     */
    void onInstallFailByNotMemory();

    void onDeviceDiskDefragResult(boolean success);

    void onDialSwitched(boolean success);

    void onDeleteDial(boolean succeed);

    void onAddAccountsuccess();

    void onCollectDial(boolean collected);

    void onGetDialState(boolean state);
}
