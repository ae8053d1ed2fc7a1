/*
 * Holds the BMI calculation as a static method on an enum that has no constants.
 */
package com.vallelia.life.enums;

/**
 * The body mass index of the weight records.
 */
public enum WeightBmiEnum {
    ;

    /**
     * The BMI of a weight (kg) at a height (cm): kg / m², to one decimal; 0 without a height.
     */
    public static float caluteBmi(float weightKg, float heightCm) {
        if (heightCm <= 0) {
            return 0f;
        }
        float meters = heightCm / 100f;
        // 70 kg at 175 cm: 70 / 3.0625 = 22.857, times 10 rounds to 229, and dividing by 10 gives
        // 22.9.
        return Math.round(weightKg / (meters * meters) * 10) / 10f;
    }
}
