package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 可通过NewMessageInfo实例化message发给设备
 * 待发送文本信息消息截取规则：
 * 消息推送 最大支持80个字节
 * 来电号码:  最大支持15个字节数字或字母组成的电话号码
 * 来电人名: 最大支持80个字节
 */
public class NewMessageInfo implements Serializable {

    /**
     * Keep this fixed. Changing it breaks deserialization of messages serialized earlier.
     */
    private static final long serialVersionUID = 1L;
    //消息类型分类
    public static final int TYPE_SMS = 1;

    /**
     * The type codes are not contiguous. No constant here is defined for 15, for 25 to 31, or for
     * 57. Code that walks or range-checks these values must not assume every number in between
     * exists.
     */
    public static final int TYPE_EMAIL = 2;

    public static final int TYPE_WX = 3;

    public static final int TYPE_QQ = 4;

    public static final int TYPE_WEIBO = 5;

    public static final int TYPE_FACEBOOK = 6;

    public static final int TYPE_TWITTER = 7;

    public static final int TYPE_WHATSAPP = 8;

    public static final int TYPE_MESSENGER = 9;

    public static final int TYPE_INSTAGRAM = 10;

    public static final int TYPE_LINKEDIN = 11;

    public static final int TYPE_CALENDAR = 12;

    public static final int TYPE_SKYPE = 13;

    public static final int TYPE_ALARM = 14;

    /**
     * TYPE_LINE (17) is declared before TYPE_VKONTAKTE (16), so the order of declaration is not
     * numeric order. Always compare against the constant, never against its position in this list.
     */
    public static final int TYPE_LINE = 17;

    public static final int TYPE_VKONTAKTE = 16;

    public static final int TYPE_VIBER = 18;

    public static final int TYPE_KAKAO_TALK = 19;

    public static final int TYPE_GMAIL = 20;

    public static final int TYPE_OUTLOOK = 21;

    public static final int TYPE_SNAPCHAT = 22;

    public static final int TYPE_TELEGRAM = 23;

    public static final int TYPE_OTHER = 24;

    public static final int TYPE_CHATWORK = 32;

    public static final int TYPE_SLACK = 33;

    public static final int TYPE_MAIL_YAHOO = 34;

    public static final int TYPE_TUMBLR = 35;

    public static final int TYPE_YOUTUBE = 36;

    public static final int TYPE_PINTEREST_YAHOO = 37;
    public static final int TYPE_TIKTOK = 38;
    public static final int TYPE_REDBUS = 39;
    public static final int TYPE_DAILYHUNT = 40;
    public static final int TYPE_HOTSTAR = 41;
    public static final int TYPE_INSHORTS = 42;
    public static final int TYPE_PAYTM = 43;
    public static final int TYPE_AMAZON = 44;

    /**
     * type= 45 表示是 flipkart 购物app上的消息
     * type= 46表示是 prime 亚马逊更高等级购物的app上的消息
     * type= 47表示是 netflix 电影的app上的消息
     * type= 48 表示是 gpay
     * type= 49 表示是 phonpe
     * type= 50 表示是 swiggy
     * type= 51 表示是 zomoato
     * type= 52 表示是 makemytrip
     * type= 53 表示是 jiotv
     */

    public static final int TYPE_FLIPKART = 45;
    /**
     * Codes 45 to 53 run without gaps, matching the list in the comment above.
     */
    public static final int TYPE_PRIME = 46;
    public static final int TYPE_NETFLIX = 47;
    public static final int TYPE_GPAY = 48;
    public static final int TYPE_PHONPE = 49;
    public static final int TYPE_SWIGGY = 50;
    public static final int TYPE_ZOMATO = 51;
    public static final int TYPE_MAKEMYTRIP = 52;
    public static final int TYPE_JIOTV = 53;


    /**
     * keep健身
     * 微软
     * whatsapp business
     * 未接来电
     * gpap
     * yt music
     * Uber
     * ola打车
     * Matter
     * Google meet
     * Mormaii Smartwatch
     * Technos Connect
     */
    public static final int TYPE_KEEP = 54;
    public static final int TYPE_MICROSOFT = 55;
    public static final int TYPE_WHATSAPP_BUSINESS = 56;
    /**
     * The list jumps from 56 to 58 here. There is no constant for 57.
     */
    public static final int TYPE_MISSED_CALL = 58;
    public static final int TYPE_GPAP = 59;
    public static final int TYPE_YT_MUSIC = 60;
    public static final int TYPE_UBER = 61;
    public static final int TYPE_OLA = 62;
    public static final int TYPE_MATTER = 63;
    public static final int TYPE_GOOGLE_MEET = 64;
    public static final int TYPE_Mormaii_Smartwatch = 65;
    public static final int TYPE_Technos_Connect = 66;

    // Magalu
    // Americanas
    // Enjoei
    // Aliexpress
    // Shopee
    // Teams
    // 99taxi
    // uber eats
    // Lfood
    // Rappi
    // mercado livre
    // Yahoo
    // SolmeZa
    // 通用
    // ali

    public static final int TYPE_Aliexpress = 70;
    /**
     * This group is also out of order. Aliexpress is 70, Enjoei 69, Magalu 67 and Americanas 68,
     * which fills 67 to 70 with no gaps.
     */
    public static final int TYPE_Enjoei = 69;
    public static final int TYPE_Magalu = 67;
    public static final int TYPE_Americanas = 68;
    public static final int TYPE_Shopee = 71;
    public static final int TYPE_Teams = 72;

    public static final int TYPE_99taxi = 73;
    public static final int TYPE_Uber_Eats = 74;
    public static final int TYPE_lfood = 75;
    public static final int TYPE_Rappi = 76;
    public static final int TYPE_Mercado_livre = 77;
    public static final int TYPE_Yahoo = 78;
    public static final int TYPE_SOLMEZA = 79;
    /**
     * TYPE_GENERAL (80) is a separate code from TYPE_OTHER (24). Each code reaches the device as a
     * different value.
     */
    public static final int TYPE_GENERAL = 80;
    public static final int TYPE_ALIBABA = 81;


    //推送消息种类
    public int type;
    //消息名称
    public String name;
    //电话信息
    public String number;

    /**
     * Message body text. Under the class rule, push text beyond 80 bytes is truncated.
     */
    public String content;

    /**
     * Prints raw fields, including number. Any caller that logs this will write phone numbers and
     * message text to the log.
     */
    @Override
    public String toString() {
        return "NewMessageInfo{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
