/*
 * Answers two questions on the phone side by querying Android content providers: the contact name
 * for a number, through PhoneLookup, and the number of new missed calls in the call log. Both
 * close their cursor with try-with-resources. Both turn any failure, such as a missing read
 * permission, into an empty answer instead of an exception.
 */
package com.vallelia.life.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.TextUtils;

/**
 * Reads the phone book and the call log for the calls and messages sent to the watch.
 */
public class SMSPhoneUtil {

    /**
     * The name the phone book gives the number, or "" when it has none (or may not be read).
     */
    public static String getContactNameFromPhoneBook(Context context, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        // Uri.encode puts the number into the URI path, so characters such as + or # stay part of
        // the number and are not read as URI syntax.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            // When several contacts share the number, only the first row's name is used; a null
            // name also gives "".
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                return name == null ? "" : name;
            }
        } catch (Exception e) {
            // no permission to read the contacts
        }
        return "";
    }

    /**
     * How many missed calls the user has not seen yet.
     */
    public static int getMissCallCount(Context context) {
        try (Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls._ID},
                CallLog.Calls.TYPE + "=? and " + CallLog.Calls.NEW + "=?",
                new String[]{String.valueOf(CallLog.Calls.MISSED_TYPE), "1"}, null)) {
            return cursor == null ? 0 : cursor.getCount();
        } catch (Exception e) {
            return 0;
        }
    }
}
