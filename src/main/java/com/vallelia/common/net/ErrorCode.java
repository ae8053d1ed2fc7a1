package com.vallelia.common.net;

/**
 * 请求返回错误码
 */
public class ErrorCode {
    /************************服务相关**************************/
    public static final int SUCCESS = 200;//成功
    /**
     * Several codes here share one meaning, for example USER_LOGIN_ERR_ACCPSW and
     * USER_PASSWORD_WRONG, or TOKEN_EXPIRED and INVALIDATE_TOKEN, so a check on one of them does
     * not catch the other.
     */
    public static final int REQUEST_NOT_RECOGNIZED = 400;//请求未授权
    public static final int TOKEN_NOT_RECOGNIZED = 403;//token不可识别
    public static final int SERVER_ERROR = 500;//服务器内部错误
    public static final int REQUEST_PARAMATER_ERROR = 502;//请求参数或数据格式错误

    /**
     * Values are not grouped by range: 10404 and 100040 sit beside six-digit 2xxxxx codes, so a
     * new code must be checked against the whole list for duplicates.
     */
    public static final int OTA_INFO_NOT_EXIST = 10404;//OTA 信息不存在
    public static final int USER_ACCOUNT_EXISTED = 200101;//帐号已注册
    public static final int ACCOUNT_ALREADY_EXISTS = 100040;//帐号已注册
    public static final int EMAIL_ALREADY_EXISTS = 200107;//邮箱已存在
    public static final int USER_NOT_EXISTS = 200103;//用户不存在
    public static final int USER_LOGIN_ERR_ACCPSW = 200104;//用户或密码错误
    public static final int USER_LOGIN_NOT_MODIFY_ACCPSW = 200105;//用户或密码错误且不允许修改
    public static final int ACCOUNT_TOKEN_NOT_SAME = 200109;//用户token 验证失败
    public static final int PASSWORD_CAN_NOT_EMPTY = 200409;//密码不能为空
    public static final int USER_INFO_NOT_EXISTS = 200106;//用户信息不存在
    public static final int USER_PASSWORD_WRONG = 201011;//密码错误
    public static final int TOKEN_EXPIRED = 201012;//token已过期
    public static final int EMAIL_FORMAT_ERROR = 201015;//邮箱格式错误
    public static final int ACCOUNT_FORMAT_ERROR = 201017;//账号格式错误
    public static final int NO_ACCESS_VISIT_RESOURCE = 201013;//没有资源访问权限
    public static final int MINE_MEMBER_COUNT_LIMIT = 201027;//达到自己创建的数量上限
    public static final int OTHER_MEMBER_COUNT_LIMIT = 201026;//达到创建的数量上限
    public static final int INVITE_TO_SELF_ERRO = 201021;//不能邀请自己为家庭成员
    public static final int AUTH_INVITE_REPEATE_ERRO = 201022;//之前有创建过邀请链接
    public static final int AUTH_CREATED_ERRO = 201023;//已处理过授权
    public static final int MEMBER_ADMIN_TOKEN_IDENTIFY = 201028;//成员管理服务器Token认证失败
    public static final int MEMBER_ADMIN_TOKEN_PERMISSION = 201034;//成员管理服务器Token认证失败(无权限)
    public static final int MEMBER_READ_TOKEN_IDENTIFY = 201029;//成员授权服务器Toke认证失败
    public static final int MEMBER_ADMIN_TOKEN_EXPIRED = 201030;//成员管理服务器Token过期
    public static final int LINK_SELF_ERRO = 201036;//不能关联自己为家庭成员
    public static final int MEMBER_LOGIN_OTHER = 201031;//账号在其他手机登录当前Token过期
    public static final int MEMBER_READ_TOKEN_EXPIRED = 201032;//成员管理服务器Token过期
    public static final int MEMBER_READ_TOKEN_NO_PERMISSION = 201033;//成员服务器Token无访问权限
    public static final int ACCOUNTNAME_LINK_OTHER_FAMILY = 200211;//accountName关联别的账户
    public static final int FAMILY_ACCOUNTNAME_OTHER_AREACODE = 200212;//accountName关联别的区号
    public static final int ACCOUNT_NOT_CHILD_ACCUNT = 200210;//账户不是关联的账户
    public static final int ADD_FAMILY_HAS_EXIST = 200209;//家庭列表添加已存在的数据
    public static final int PASSWORD_NEW_OLD_EQUAL = 201016;//新旧密码不可相同
    public static final int DATE_CHANGE_ERROR = 601;//时间格式错误
    public static final int APP_VERSION_NOT_FIND = 200305;
    public static final int APP_INFO_NOT_FIND = 200306;
    public static final int USER_LOGIN_OTHER_PHONE = 201000;//用户已在别的终端登录
    /**
     * Distinct from TOKEN_EXPIRED (201012); code handling token loss must test both values.
     */
    public static final int INVALIDATE_TOKEN = 201010;//token失效 与TOKEN_EXPIRED

    /************************第三方相关**************************/
    public static final int REGISTER_FAILED = 100010;
    public static final int CANCELLATION_FAILED = 100020;
    public static final int LOGIN_FAILED = 100030;
    public static final int REGISTER_SYSTEM_NOT_EXIST = 100060;//未注册服务系统, 请调用初始化接口
    public static final int GET_REGISTER_SYSTEM_ACCOUNT_FAILED = 100070;//获取注册平台唯一账号标识错误
    public static final int REGISTER_SYSTEM_ACCOUNT_WRONG = 100080;//注册的服务系统的唯一账号标识错误

    /************************OTA相关**************************/
    public static final int DEVICE_UNBIND_ERROR = 503001;//设备已经解绑
    public static final int WHITE_LIST_NOT_EXIST = 501012;//设备没有配置白名单
    public static final int WHITE_LIST_NOT_CONFIGURE = 501011;//设备的版本没有配置白名单
    public static final int OTA_DEVICE_NOT_EXIST = 501001;//设备不存在
    public static final int OTA_VERSION_NOT_EXIST = 502001;//设备或版本不存在
    public static final int DEVICE_IS_DISMOUNT = 502004;//设备已经解绑
    public static final int DEVICE_NOT_EXIST = 502003;//设备不存在

    /************************短信相关**************************/
    public static final int SHORT_MESSAGE_NOT_EXISTS = 200404;//用户信息不存在
    /**
     * SHORT_MESSAGE_ERROR_REPEAT and USER_CODE_ERROR carry the same description but different
     * values, and so do VCODE_WRONG_OVER and VCODE_WRONG_OVER_USERED.
     */
    public static final int SHORT_MESSAGE_ERROR_REPEAT = 200401;//验证码错误，用户名和验证码与上次获取的信息不一致
    public static final int USER_CODE_ERROR = 200402;//验证码错误，用户名和验证码与上次获取的信息不一致
    public static final int USER_CODE_ACCOUNT_NOT_EMPTY = 200407;//国家地区和手机号不能为空
    public static final int VCODE_WRONG_OVER_USERED = 200406;//验证码错误已超过限制次数
    public static final int VCODE_WRONG_OVER = 200405;//验证码错误已超过限制次数
    public static final int USER_CODE_NOT_SUPPORT = 200403;//暂时不支持国家地区
    public static final int CODE_SMS_OPERATION_TOO_FREQUENTLY = 200416;//操作过于频繁，请稍后再试
    public static final int CODE_SMS_COUNT_MAX = 200415;//短信发送数量已达上限
    /************************PRO登录相关**************************/
    public static final int PRO_LOGIN_ACCOUNT_ERROR = 10011;
    public static final int PRO_LOGIN_PWD_ERROR = 10012;
    public static final int PRO_LOGIN_EMAIL_ERROR = 10013;
    public static final int PRO_LOGIN_ACCOUNT_LINK_ERROR = 901001;
    public static final int PRO_LOGIN_SERVER_ERROR = 901002;
    /************************文件**************************/
    public static final int CODE_FILE_NOT_EXIT = -1;//文件不存在
    public static final int CODE_CREATE_FILE_ERROR = -2; //创建文件错误
    public static final int CODE_WRITE_FILE_ERROR = -3; //写入文件失败
}
