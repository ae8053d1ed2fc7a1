package com.vallelia.life.enums

/**
 * Role or sharing state of a family member.
 */
enum class MemberPermissionEnum {
    ADMIN,
    SHARE,
    NON_SHARE,
    WAIT_SHARE,
    WAIT_JOIN_MEMBER
}
