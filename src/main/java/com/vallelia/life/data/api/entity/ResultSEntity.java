/*
 * Models an answer type with a single read-only text result on top of BaseEntity.
 */
package com.vallelia.life.data.api.entity;

import com.vallelia.common.net.BaseEntity;

/**
 * An answer whose result is a plain text.
 */
public class ResultSEntity extends BaseEntity {
    private String result;

    public String getResult() {
        return result;
    }
}
