/*
 * Models a customisable watch face's description as a read-only tree of nested section types.
 * Every field is filled from outside, so any list or section may be null when the description
 * omits it. Callers go through select to pick an entry in styles (by name) and in palettes (by
 * index), and through funcInfo for the slot functions; counterTimers pairs each timer's choice
 * list with a preset position. The whole tree is Serializable, so every nested class must stay
 * Serializable or writing the object throws NotSerializableException.
 */
package com.vallelia.life.data.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * What a watch face lets the user set, as its description file gives it: its styles (each a
 * package of the face, the selected one in select), its colours (palettes), its backgrounds, the
 * functions shown in its slots (funcInfo), its timers (the lengths, in minutes, that each offers),
 * its world clock, the image format of its icons (app) and the size of its preview
 * (imagegroupsize). zipName says which package the face is built from: 0 the selected style's,
 * 1 the first function's, else dialZipName.
 */
public class DialDefinedFunctionEntity implements Serializable {

    /**
     * One entry per timer on the face, each holding its own choices and preset.
     */
    private List<CounterTimersBean> counterTimers;
    private SelectInfo select;
    /**
     * An int that reads 0 when the field is absent, which picks the selected style's package.
     */
    private int zipName;
    private String dialZipName;
    private List<StyleInfo> styles;
    private List<PaletteColor> palettes;
    private List<BackgroundInfo> backgrounds;
    private FuncInfo funcInfo;
    private AppInfo app;
    private ClockInfo clock;
    private Imagegroupsize imagegroupsize;

    public List<CounterTimersBean> getCounterTimers() {
        return counterTimers;
    }

    public SelectInfo getSelect() {
        return select;
    }

    public int getZipName() {
        return zipName;
    }

    public String getDialZipName() {
        return dialZipName;
    }

    public List<StyleInfo> getStyles() {
        return styles;
    }

    public List<PaletteColor> getPalettes() {
        return palettes;
    }

    public List<BackgroundInfo> getBackgrounds() {
        return backgrounds;
    }

    public FuncInfo getFuncInfo() {
        return funcInfo;
    }

    public AppInfo getApp() {
        return app;
    }

    public ClockInfo getClock() {
        return clock;
    }

    public Imagegroupsize getImagegroupsize() {
        return imagegroupsize;
    }

    public static class CounterTimersBean implements Serializable {
        private List<Integer> timers;
        /**
         * A position in timers, not a length: with timers [5, 10, 15] and defaultIndex 1 the
         * preset is 10; callers must keep it within the list's bounds.
         */
        private int defaultIndex;

        public List<Integer> getTimers() {
            return timers;
        }

        public int getDefaultIndex() {
            return defaultIndex;
        }
    }

    /**
     * The user's choices: the style (by name) and the colour (index into palettes).
     */
    public static class SelectInfo implements Serializable {
        private String style;
        private int colorselect;

        public String getStyle() {
            return style;
        }

        public int getColorselect() {
            return colorselect;
        }

        /**
         * The only setter in the whole tree, so the colour choice is the one value that can change
         * in place; everything else stays as read.
         */
        public void setColorselect(int colorselect) {
            this.colorselect = colorselect;
        }
    }

    public static class StyleInfo implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * A colour: colors is what the app shows ("#RRGGBB", several joined by "*"), num the palette
     * number each item of the face takes (as many joined by "*"), index the palette's index.
     */
    public static class PaletteColor implements Serializable {
        private String colors;
        private String num;
        private int index;

        public String getColors() {
            return colors;
        }

        public String getNum() {
            return num;
        }

        public int getIndex() {
            return index;
        }
    }

    public static class BackgroundInfo implements Serializable {
        /**
         * A background's picture reference, kept as text.
         */
        private String image;

        public String getImage() {
            return image;
        }
    }

    public static class FuncInfo implements Serializable {
        /**
         * Wrapped in FuncInfo, so both funcInfo and this list need null checks before slot
         * functions are read.
         */
        private List<DefaultFuns> defaultFuncs;

        public List<DefaultFuns> getDefaultFuncs() {
            return defaultFuncs;
        }
    }

    /**
     * The function shown in one slot; modifyContent says which field of the face's item it
     * goes in: 0 "app", 1 "content".
     */
    public static class DefaultFuns implements Serializable {
        private String funcType;
        private int modifyContent;

        public String getFuncType() {
            return funcType;
        }

        public int getModifyContent() {
            return modifyContent;
        }
    }

    public static class AppInfo implements Serializable {
        private String format;
        private boolean replacePreview;

        public String getFormat() {
            return format;
        }

        public boolean isReplacePreview() {
            return replacePreview;
        }
    }

    public static class ClockInfo implements Serializable {
        /**
         * The field itself is named getAbbreviation, which is why its getter reads
         * getGetAbbreviation.
         */
        private String getAbbreviation;
        private int offSetTime;

        public String getGetAbbreviation() {
            return getAbbreviation;
        }

        public int getOffSetTime() {
            return offSetTime;
        }
    }

    public static class Imagegroupsize implements Serializable {
        /**
         * Preview size as two ints, each 0 when absent.
         */
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
