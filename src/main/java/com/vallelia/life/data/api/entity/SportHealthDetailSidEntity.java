package com.vallelia.life.data.api.entity;

import com.vallelia.common.net.BaseEntity;

/**
 * Holds a sid and timestamp with no accessors, so only reflection-based code can read or write
 * them.
 */
public class SportHealthDetailSidEntity extends BaseEntity {
   private String sid;
   private long timestamp;
}
