package com.vallelia.life.bean;

import java.io.Serializable;

/**
 * Feature flags for help content; it is Serializable so instances can be passed between
 * components.
 */
public class DeviceHelpFunctionBean implements Serializable {
    boolean cloudDial;
    /**
     * Only messageNotification starts true; every other flag starts false.
     */
    boolean messageNotification = true;
    boolean inCalReminder;
    boolean alarm;
    boolean weather;
    boolean music;
    boolean quickApp;
    boolean alexa;
    boolean alexa2;
    boolean hr;
    boolean spo2;
    boolean sleep;
    boolean pressure;
    boolean maxOxygen;
    boolean noise;
    boolean bodyTemperature;

    /**
     * Keeps the field defaults, so only messageNotification is on.
     */
    public DeviceHelpFunctionBean() {

    }

    /**
     * With all set to true every flag is turned on; with false the result equals the no-argument
     * constructor, leaving messageNotification true.
     */
    public DeviceHelpFunctionBean(boolean all) {
        if (all) {
            setCloudDial(true);
            setMessageNotification(true);
            setInCalReminder(true);
            setAlarm(true);
            setWeather(true);
            setMusic(true);
            setQuickApp(true);
            setAlexa(true);
            setAlexa2(true);
            setHr(true);
            setSpo2(true);
            setSleep(true);
            setPressure(true);
            setMaxOxygen(true);
            setNoise(true);
            setBodyTemperature(true);
        }
    }

    public boolean isCloudDial() {
        return cloudDial;
    }

    public void setCloudDial(boolean cloudDial) {
        this.cloudDial = cloudDial;
    }

    public boolean isMessageNotification() {
        return messageNotification;
    }

    public void setMessageNotification(boolean messageNotification) {
        this.messageNotification = messageNotification;
    }

    public boolean isInCalReminder() {
        return inCalReminder;
    }

    public void setInCalReminder(boolean inCalReminder) {
        this.inCalReminder = inCalReminder;
    }

    public boolean isAlarm() {
        return alarm;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public boolean isWeather() {
        return weather;
    }

    public void setWeather(boolean weather) {
        this.weather = weather;
    }

    public boolean isMusic() {
        return music;
    }

    public void setMusic(boolean music) {
        this.music = music;
    }

    public boolean isQuickApp() {
        return quickApp;
    }

    public void setQuickApp(boolean quickApp) {
        this.quickApp = quickApp;
    }

    public boolean isAlexa() {
        return alexa;
    }

    public void setAlexa(boolean alexa) {
        this.alexa = alexa;
    }

    public boolean isAlexa2() {
        return alexa2;
    }

    public void setAlexa2(boolean alexa2) {
        this.alexa2 = alexa2;
    }

    public boolean isHr() {
        return hr;
    }

    public void setHr(boolean hr) {
        this.hr = hr;
    }

    public boolean isSpo2() {
        return spo2;
    }

    public void setSpo2(boolean spo2) {
        this.spo2 = spo2;
    }

    public boolean isSleep() {
        return sleep;
    }

    public void setSleep(boolean sleep) {
        this.sleep = sleep;
    }

    public boolean isPressure() {
        return pressure;
    }

    public void setPressure(boolean pressure) {
        this.pressure = pressure;
    }

    public boolean isMaxOxygen() {
        return maxOxygen;
    }

    public void setMaxOxygen(boolean maxOxygen) {
        this.maxOxygen = maxOxygen;
    }

    public boolean isNoise() {
        return noise;
    }

    public void setNoise(boolean noise) {
        this.noise = noise;
    }

    public boolean isBodyTemperature() {
        return bodyTemperature;
    }

    public void setBodyTemperature(boolean bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }

    @Override
    public String toString() {
        return "DeviceHelpFunctionBean{" +
                "cloudDial=" + cloudDial +
                ", messageNotification=" + messageNotification +
                ", inCalReminder=" + inCalReminder +
                ", alarm=" + alarm +
                ", weather=" + weather +
                ", music=" + music +
                ", quickApp=" + quickApp +
                ", alexa=" + alexa +
                ", alexa2=" + alexa2 +
                ", hr=" + hr +
                ", spo2=" + spo2 +
                ", sleep=" + sleep +
                ", pressure=" + pressure +
                ", maxOxygen=" + maxOxygen +
                ", noise=" + noise +
                ", bodyTemperature=" + bodyTemperature +
                '}';
    }
}
