package com.vallelia.life.module.familyaccount

import com.vallelia.common.net.ErrorCode

/**
 * Null never matches, so a missing code is treated as a valid token. Admin codes are 201028,
 * 201030, 201031 and 201034.
 */
fun checkAdminTokenInValid(code: Int?): Boolean {
    return code == ErrorCode.MEMBER_ADMIN_TOKEN_IDENTIFY || code == ErrorCode.MEMBER_ADMIN_TOKEN_EXPIRED || code == ErrorCode.MEMBER_LOGIN_OTHER || code == ErrorCode.MEMBER_ADMIN_TOKEN_PERMISSION
}

/**
 * Null never matches. Read codes are 201029, 201032 and 201033, disjoint from the admin set.
 */
fun checkReadTokenInValid(code: Int?): Boolean {
    return code == ErrorCode.MEMBER_READ_TOKEN_IDENTIFY || code == ErrorCode.MEMBER_READ_TOKEN_EXPIRED || code == ErrorCode.MEMBER_READ_TOKEN_NO_PERMISSION
}
