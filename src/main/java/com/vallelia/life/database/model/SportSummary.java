/*
 * Empty model type: no fields, only a public no-argument constructor.
 */
package com.vallelia.life.database.model;

/**
 * Plain data holder read from and sent to the server.
 */
public class SportSummary {


    public SportSummary() {
    }
}
