/*
 * Plain data with public fields; being Serializable it can travel whole in an Intent or Bundle,
 * and the no-argument constructor leaves every field unset.
 */
package com.vallelia.life.module.user.country;

import java.io.Serializable;

/**
 * A country or region that the user can live in: its code (the phone area code, such as "86"),
 * its name, and whether it is the one chosen.
 */
public class CountryInfo implements Serializable {
    public String countryCode;
    public String countryName;
    public boolean isChoose;

    public CountryInfo() {
    }

    public CountryInfo(String countryCode, String countryName) {
        this.countryCode = countryCode;
        this.countryName = countryName;
    }
}
