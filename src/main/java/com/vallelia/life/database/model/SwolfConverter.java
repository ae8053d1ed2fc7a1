/*
 * Stores a SportHealth.Swolf as the text from its getItems() and rebuilds it by passing the stored
 * text to the Swolf constructor; null stays null in both directions.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a sport's swim lap record as its items text.
 */
public class SwolfConverter implements PropertyConverter<SportHealth.Swolf, String> {

    @Override
    public SportHealth.Swolf convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : new SportHealth.Swolf(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(SportHealth.Swolf entityProperty) {
        return entityProperty == null ? null : entityProperty.getItems();
    }
}
