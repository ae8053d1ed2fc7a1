/*
 * Turns a list of DeviceListItem into one text column and back. On write, each item becomes a
 * string list through DeviceListItem and Gson encodes the whole list as JSON. On read, Gson parses
 * the JSON back into string lists and each list becomes an item. Entries the DeviceListItem
 * methods return null for are dropped in both directions.
 */
package com.vallelia.life.database.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.life.database.model.middleModel.DeviceListItem;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the devices of a day as the JSON list of their five-string forms (mac, name, custom
 * name, type, id), the form the server sends; an entry that does not convert is left out.
 */
public class DeviceListItemConverter implements PropertyConverter<List<DeviceListItem>, String> {

    private static final Gson GSON = new Gson();

    @Override
    public List<DeviceListItem> convertToEntityProperty(String databaseValue) {
        List<DeviceListItem> items = new ArrayList<>();
        // Null, or text that does not start with '[' (such as an object '{...}'), gives an empty
        // list rather than null, so the entity always gets a list.
        if (databaseValue == null || !databaseValue.startsWith("[")) {
            return items;
        }
        // Text that starts with '[' but is not a JSON array of string arrays makes Gson throw, and
        // nothing here catches it.
        List<List<String>> rows = GSON.fromJson(databaseValue, new TypeToken<List<List<String>>>() {
        }.getType());
        if (rows != null) {
            for (List<String> row : rows) {
                DeviceListItem item = DeviceListItem.convertDeviceListToLocalBean(row);
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    @Override
    public String convertToDatabaseValue(List<DeviceListItem> entityProperty) {
        // A null list is stored as SQL NULL. On read that gives an empty list, the same as a
        // stored "[]", so null and empty both come back empty.
        if (entityProperty == null) {
            return null;
        }
        List<List<String>> rows = new ArrayList<>();
        for (DeviceListItem item : entityProperty) {
            List<String> row = DeviceListItem.convertDeviceItemToServerBean(item);
            if (row != null) {
                rows.add(row);
            }
        }
        return GSON.toJson(rows);
    }
}
