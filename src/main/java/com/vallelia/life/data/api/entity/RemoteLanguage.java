/*
 * Defines the language-pack item as a Parcelable, so a pack can travel in an Intent or Bundle and
 * be rebuilt on the other side. writeToParcel and the Parcel constructor move the single fileUrl
 * field. CREATOR is the factory that Android looks up to unparcel it.
 */
package com.vallelia.life.data.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The language packs that the server offers for the watch: each LanguageInfo is one pack, a file
 * that the app downloads and hands to the watch.
 */
public class RemoteLanguage {

    public static class LanguageInfo implements Parcelable {

        /** Where the pack's file is downloaded from. */
        public String fileUrl;

        public LanguageInfo() {
        }

        /**
         * Reads in the order writeToParcel writes; a new field must be added to both at the same
         * position, or later values are read wrong.
         */
        protected LanguageInfo(Parcel in) {
            fileUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fileUrl);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        /**
         * Must stay public, static, final and named CREATOR, because Android finds it by that name
         * when unparcelling.
         */
        public static final Creator<LanguageInfo> CREATOR = new Creator<LanguageInfo>() {
            @Override
            public LanguageInfo createFromParcel(Parcel in) {
                return new LanguageInfo(in);
            }

            @Override
            public LanguageInfo[] newArray(int size) {
                return new LanguageInfo[size];
            }
        };

        @Override
        public String toString() {
            return "LanguageInfo{fileUrl='" + fileUrl + "'}";
        }
    }
}
