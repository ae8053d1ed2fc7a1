package com.vallelia.common.net;

/**
 * Same status and message fields as BaseEntity, plus a private result string.
 */
public class ErrorEntity extends BaseEntity {
    private String result;
}
