/*
 * Reports the results of add, delete, modify, query and set operations on lists stored on the
 * device, at present only music and folders, through two independent listener channels. ICallBack
 * gets the general results through the on...Result methods, while IMusicCallBack gets finer music
 * and folder results through the notifyOn... methods. The two channels use separate listener lists
 * in CallBackManager, so a listener registered for one never receives events sent on the other. A
 * single operation may be reported on either channel or both, depending on the caller. Each method
 * posts a Runnable that reads its list when it runs.
 */
package com.vallelia.ble.callback;

/**
 * 增删改查回调: results of operations on lists kept on the device (music and folders). Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class OperateCallBack {

    /**
     * Only one operation type exists, so every result carries MUSIC_AND_FOLDER; adding a type lets
     * listeners tell operations apart without changing any method signature.
     */
    public enum OperateType {
        MUSIC_AND_FOLDER
    }

    /**
     * Generic result listener; add, delete, modify and set report success as a boolean, while
     * query hands over an Object whose type listeners must know.
     */
    public interface ICallBack {
        void onAddResult(OperateType operateType, boolean isSucceed);
        void onDeleteResult(OperateType operateType, boolean isSucceed);
        void onModifyResult(OperateType operateType, boolean isSucceed);
        void onQueryResult(OperateType operateType, Object result);
        void onSetResult(OperateType operateType, boolean isSucceed);
    }

    /**
     * Music-specific listener, registered in its own list; only onAddMusic carries extra data, a
     * musicId.
     */
    public interface IMusicCallBack {
        void onAddFolder(OperateType type, boolean isSuccess);
        void onDeleteFolderMusic(OperateType type, boolean isSuccess);
        void onAddMusic(OperateType type, boolean isSuccess, int musicId);
        void onDeleteFolder(OperateType type, boolean isSuccess);
        void onModifyFolder(OperateType type, boolean isSuccess);
        void onDeleteMusic(OperateType type, boolean isSuccess);
        void onImportFolder(OperateType type, boolean isSuccess);
        void onInvalid(OperateType type, boolean isSuccess);
    }

    /**
     * If a listener throws, the loop ends there and later listeners miss this add result.
     */
    public static void onAddResult(final OperateType operateType, final boolean isSucceed) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getOperateCallBacks()) {
                    each.onAddResult(operateType, isSucceed);
                }
            }
        });
    }

    public static void onDeleteResult(final OperateType operateType, final boolean isSucceed) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getOperateCallBacks()) {
                    each.onDeleteResult(operateType, isSucceed);
                }
            }
        });
    }

    public static void onModifyResult(final OperateType operateType, final boolean isSucceed) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getOperateCallBacks()) {
                    each.onModifyResult(operateType, isSucceed);
                }
            }
        });
    }

    /**
     * The query result is typed Object and is passed by reference without a check, so each
     * listener must cast it to the type it expects and cope with null.
     */
    public static void onQueryResult(final OperateType operateType, final Object result) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getOperateCallBacks()) {
                    each.onQueryResult(operateType, result);
                }
            }
        });
    }

    public static void onSetResult(final OperateType operateType, final boolean isSucceed) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getOperateCallBacks()) {
                    each.onSetResult(operateType, isSucceed);
                }
            }
        });
    }

    /**
     * Music-channel relays reach only IMusicCallBack listeners, never the ICallBack ones notified
     * by onAddResult.
     */
    public static void notifyOnAddFolder(final OperateType type, final boolean isSuccess) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IMusicCallBack each : CallBackManager.getInstance().getOperateMusicCallBacks()) {
                    each.onAddFolder(type, isSuccess);
                }
            }
        });
    }

    /**
     * Separate from notifyOnDeleteFolder and notifyOnDeleteMusic; each of the three delete events
     * reaches listeners through its own interface method.
     */
    public static void notifyOnDeleteFolderMusic(final OperateType type, final boolean isSuccess) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IMusicCallBack each : CallBackManager.getInstance().getOperateMusicCallBacks()) {
                    each.onDeleteFolderMusic(type, isSuccess);
                }
            }
        });
    }

    /**
     * musicId is forwarded with isSuccess as given, and this method does not tie them together, so
     * a listener decides what the id means when isSuccess is false.
     */
    public static void notifyOnAddMusic(final OperateType type, final boolean isSuccess, final int musicId) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IMusicCallBack each : CallBackManager.getInstance().getOperateMusicCallBacks()) {
                    each.onAddMusic(type, isSuccess, musicId);
                }
            }
        });
    }

    public static void notifyOnDeleteFolder(final OperateType type, final boolean isSuccess) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IMusicCallBack each : CallBackManager.getInstance().getOperateMusicCallBacks()) {
                    each.onDeleteFolder(type, isSuccess);
                }
            }
        });
    }

    public static void notifyOnModifyFolder(final OperateType type, final boolean isSuccess) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IMusicCallBack each : CallBackManager.getInstance().getOperateMusicCallBacks()) {
                    each.onModifyFolder(type, isSuccess);
                }
            }
        });
    }

    public static void notifyOnDeleteMusic(final OperateType type, final boolean isSuccess) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IMusicCallBack each : CallBackManager.getInstance().getOperateMusicCallBacks()) {
                    each.onDeleteMusic(type, isSuccess);
                }
            }
        });
    }

    /**
     * Folder import has no counterpart in ICallBack, so it is visible only to music-channel
     * listeners.
     */
    public static void notifyOnImportFolder(final OperateType type, final boolean isSuccess) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IMusicCallBack each : CallBackManager.getInstance().getOperateMusicCallBacks()) {
                    each.onImportFolder(type, isSuccess);
                }
            }
        });
    }

    /**
     * Invalid is reported like the other music events, with type and flag passed unchanged; this
     * class gives the flag no special meaning.
     */
    public static void notifyOnInvalid(final OperateType type, final boolean isSuccess) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IMusicCallBack each : CallBackManager.getInstance().getOperateMusicCallBacks()) {
                    each.onInvalid(type, isSuccess);
                }
            }
        });
    }

}
