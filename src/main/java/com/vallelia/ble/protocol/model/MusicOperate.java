/*
 * Describes one music library operation. The operate field selects an action from ADD through
 * REMOVE, and the type field selects TYPE_FOLDER or TYPE_MUSIC. The matching folder_item or
 * music_item carries the details, and MusicAndFolderInfo summarizes storage and lists both kinds.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * 音乐操作: what to do (operate) with a folder or a music file (type) on the device.
 */
public class MusicOperate implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int ADD = 1;
    public static final int DELETE = 2;
    public static final int MODIFY = 3;
    public static final int QUERY = 4;
    public static final int IMPORT = 5;
    public static final int REMOVE = 6;
    /**
     * These codes overlap the operate codes, since TYPE_FOLDER and ADD are both 1, so each
     * constant must be compared only against its own field.
     */
    public static final int TYPE_FOLDER = 1;
    public static final int TYPE_MUSIC = 2;

    public int operate;
    public int type;
    public MusicFolder folder_item;
    public MusicFile music_item;

    public static class MusicFile implements Serializable {
        public int music_id;
        /**
         * A long, unlike the int ids, so sizes above 2147483647 still fit.
         */
        public long music_memory;
        public String music_name;
        public String singer_name;
    }

    public static class MusicFolder implements Serializable {
        public int folder_id;
        public String folder_name;
        public int music_num;
        /**
         * A list of int entries kept next to music_num; nothing here keeps music_num equal to the
         * list size.
         */
        public List<Integer> music_index;
    }

    public static class MusicAndFolderInfo implements Serializable {
        /**
         * Both totals are longs, so values above the int range fit; nothing here checks that
         * used_memory stays within all_memory.
         */
        public long all_memory;
        public long used_memory;
        public int folder_num;
        public int music_num;
        public List<MusicFolder> folder_items;
        public List<MusicFile> music_items;
    }

    @Override
    public String toString() {
        // The nested types have no toString of their own, so folder_item and music_item print in
        // Object's default class-name and hash form, or as "null".
        return "MusicOperate{" +
                "operate=" + operate +
                ", type=" + type +
                ", folder_item=" + folder_item +
                ", music_item=" + music_item +
                '}';
    }
}
