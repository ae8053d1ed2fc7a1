package com.vallelia.life.enums

/**
 * Confirmation state of a member invitation.
 */
enum class MemberInvitedEnum {
    WAIT_CONFIRM,//等待确认
    HAS_CONFIRM,//已经确认
}
