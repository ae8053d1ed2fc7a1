package com.vallelia.life.bean;

/**
 * Save record whose value field holds the setting content as a JSON string.
 */
public class PrivateSettingSaveBean {
    //	"version": 1, //版本号	int
    //				"value": "string", //数据内容	string	JSON格式
    //					"timestamp": 0 //时间戳	long


    public int version;
    public String value;
    public long timestamp;

}
