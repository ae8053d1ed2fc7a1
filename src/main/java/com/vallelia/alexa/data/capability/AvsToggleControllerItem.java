/*
 * isTurnOn is true only for the exact name "TurnOn"; "TurnOff", null or any other text reads as
 * off.
 */
package com.vallelia.alexa.data.capability;

/**
 * A setting of the watch to turn on or off (its name: TurnOn or TurnOff).
 */
public class AvsToggleControllerItem extends AvsCapabilityItem {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isTurnOn() {
        return "TurnOn".equals(name);
    }
}
