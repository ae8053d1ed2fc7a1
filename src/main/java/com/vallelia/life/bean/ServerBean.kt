package com.vallelia.life.bean

/**
 * The requests sent to the app's server and the answers read from it, by feature.
 */
class ServerBean {

    /** The home page's shown and hidden cards, each list as JSON. */
    data class HomeCardRequest(val showList: String?, val hideList: String?, val type: String?, val updateTime: Long)

    data class ProCrossAreaAuthorizeRequest(val fitUserRegion: String?, val proUserId: String?, val proUserRegion: String?)

    class ProDataInfo

    class ProLoginResponse

    class MessageCountInfo {
        /** The unread messages of one type. */
        data class MessageItem(val type: Int, val count: Int)
    }

    class BindAuthMesasgeList {
        class ServerEntity
    }

    class InvitedMessage {
        class ServerEntity
    }

    class MemberInfo {
        class ServerEntity {
            var readToken: String? = null
            var adminToken: String? = null
        }

        class MemberProfile

        companion object {
            const val TYPE_ACCOUNT = "account"
            const val TYPE_EMAIL = "email"
        }
    }

    /** An answer to an invitation: accepted or not, of which type, and why. */
    data class GrantAcceptInvitedRequest @JvmOverloads constructor(
        val invitedId: Long,
        val accepted: Boolean,
        val type: Int = 1,
        val reason: String? = null
    )

    /** Marks the messages of a type as read. */
    data class MessageRequest(val type: Int)

    data class UpdateMessageRequest(val messageId: Long, val status: Int)

    class ServerProDeviceWhiteResponse
}
