/*
 * Holds the application context that the notification library uses and looks a phone number up in
 * the contacts, returning the first matching display name.
 */
package com.vallelia.ntf.Utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.vallelia.common.IdoApp;

/**
 * The notification library's context and its phone book look-up.
 */
public class CommUtils {

    /**
     * Taken once when the class loads and shared with the library's other classes through this
     * public field.
     */
    public static Context mContext = IdoApp.getAppContext();

    /**
     * The phone book's name of the number, or "" when it has none or may not be read.
     */
    public static String getContactName(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber) || mContext == null) {
            return "";
        }
        // Uri.encode keeps characters such as + and # in the number from being read as URI syntax.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        try (Cursor cursor = mContext.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // no permission to read the contacts
        }
        return "";
    }
}
