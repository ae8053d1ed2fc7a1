package com.vallelia.life.bean;

/**
 * The code and name start as empty strings rather than null, and isChoose starts false.
 */
public class CityBean {

    public String session;

    public int type;
    public String cityCode="";
    public String cityName="";
    public boolean isChoose=false;
}
