package com.vallelia.life.module.familyaccount

/**
 * Null never matches, so a missing code is treated as a valid token. Admin codes are 201028,
 * 201030, 201031 and 201034.
 */
fun checkAdminTokenInValid(code: Int?): Boolean {
    return code == 201028 || code == 201030 || code == 201031 || code == 201034
}

/**
 * Null never matches. Read codes are 201029, 201032 and 201033, disjoint from the admin set.
 */
fun checkReadTokenInValid(code: Int?): Boolean {
    return code == 201029 || code == 201032 || code == 201033
}
