/*
 * Groups the request bodies and answer shapes of several server features as nested types; the
 * outer class holds no state. Requests are mostly data classes with value equality. Answers are
 * plain classes whose fields start at null, 0 or false, and any field that is not filled keeps
 * that default.
 */
package com.vallelia.life.bean

/**
 * The requests sent to the app's server and the answers read from it, by feature.
 */
class ServerBean {

    /** The home page's shown and hidden cards, each list as JSON. */
    data class HomeCardRequest(val showList: String?, val hideList: String?, val type: String?, val updateTime: Long)

    /** The medals the user has seen, to be marked read on the server. */
    class ServerMedalReadRequest

    /**
     * Carries the same three values that ProLoginResponse holds: the app user's region plus the
     * Pro user's id and region.
     */
    data class ProCrossAreaAuthorizeRequest(val fitUserRegion: String?, val proUserId: String?, val proUserRegion: String?)

    /** The Pro account's data to import: whether it changed since the last import, where its zip is, the import's id. */
    class ProDataInfo {
        /**
         * Nullable, so null means the answer did not say; compare it with true rather than
         * unboxing it.
         */
        var hasChanged: Boolean? = null
        var dataUrl: String? = null
        var syncProDataId: Long? = null
    }

    /**
     * The Pro account signed in to, its region and the app account's; crossExceptionCode tells
     * that the two regions differ (901002, 200212) and the import waits for the user's consent.
     */
    class ProLoginResponse {
        var proUserId: String? = null
        var proUserRegion: String? = null
        var fitUserRegion: String? = null
        /**
         * Stays 0 unless a code is filled in.
         */
        var crossExceptionCode: Int = 0
    }

    /**
     * Holds nothing itself; only its nested item type carries data.
     */
    class MessageCountInfo {
        /** The unread messages of one type. */
        data class MessageItem(val type: Int, val count: Int)
    }

    class BindAuthMesasgeList {
        /** A message of an invitation that the user sent: to whom, of which type. */
        class ServerEntity {
            /**
             * Declared as val with defaults, so Kotlin code cannot assign these fields after
             * construction.
             */
            val id: Long? = null
            val type: Int = 0
            val toUserId: Long? = null
            val toUserName: String? = null
            val toUserImage: String? = null
            val toAccounts: List<InvitedMessage.AccountInfo>? = null
        }
    }

    class InvitedMessage {
        /** A page of the invitations that the user sent or was sent. */
        class ServerEntity {
            /**
             * Null rather than empty when no page was filled, so callers must check it before
             * iterating.
             */
            var items: List<Item>? = null
        }

        /** An invitation: who to whom, of which type, and what became of it. */
        class Item {
            val id: Long? = null
            val fromUserId: Long = 0
            val fromUserName: String? = null
            val fromUserImage: String? = null
            val fromAccounts: List<AccountInfo>? = null
            val toUserId: Long = 0
            val toUserName: String? = null
            val toUserImage: String? = null
            val toAccountList: List<AccountInfo>? = null
            val type: Int = 0
            /**
             * accepted and refused are separate flags; while both are false, neither answer is
             * recorded.
             */
            val accepted: Boolean = false
            val refused: Boolean = false
            val readed: Boolean = false
            /**
             * Both times are kept as text and not parsed here.
             */
            val acceptedTime: String? = null
            val createdTime: String? = null
        }

        /** One of the accounts (phone or e-mail, MemberInfo.TYPE_*) of a user. */
        class AccountInfo {
            var accountType: String? = null
            var username: String? = null
        }
    }

    class MemberInfo {
        /** A member as the server answers its sign-up or sign-in: profile, tokens, email state. */
        class ServerEntity {
            /**
             * Every part is nullable, so a caller checks userinfo and the tokens before using
             * them.
             */
            var userinfo: MemberProfile? = null
            var userStatus: UserStatus? = null
            var readToken: String? = null
            var adminToken: String? = null
        }

        class UserStatus {
            var validEmail: Boolean = false
            var emailVerifyType: Int = 0
        }

        /** A member's profile on the server. */
        class MemberProfile {
            /**
             * Height and weight are floats, each with its own unit code; the codes are not defined
             * here.
             */
            var id: Long = 0
            var displayName: String? = null
            var avatarUrl: String? = null
            var email: String? = null
            var gender: Int = 0
            var birthday: String? = null
            var height: Float = 0f
            var heightUnit: Int = 0
            var weight: Float = 0f
            var weightUnit: Int = 0
            var areaCode: String? = null
            var country: String? = null
            var city: String? = null

            override fun toString(): String {
                // Lists most fields but leaves out avatarUrl and the height and weight units.
                return "MemberProfile(id=$id, displayName=$displayName, email=$email, gender=$gender, birthday=$birthday, " +
                        "height=$height, weight=$weight, areaCode=$areaCode, country=$country, city=$city)"
            }
        }

        companion object {
            /**
             * The values that AccountInfo.accountType takes.
             */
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

    /**
     * Carries one message's id and the status number to store for it.
     */
    data class UpdateMessageRequest(val messageId: Long, val status: Int)

    /**
     * Declares no fields.
     */
    class ServerProDeviceWhiteResponse
}
