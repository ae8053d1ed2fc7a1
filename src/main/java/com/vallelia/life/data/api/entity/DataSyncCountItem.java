package com.vallelia.life.data.api.entity;

/**
 * How many records of one kind of data a user has on the server.
 */
public class DataSyncCountItem {
}
