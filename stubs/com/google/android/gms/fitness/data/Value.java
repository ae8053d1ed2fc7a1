package com.google.android.gms.fitness.data;

/**
 * Stand-in for the Google Fit library's Value (see com.google.android.gms.fitness.Fitness): the
 * value of one field of a data point.
 */
public class Value {

    private final int format;
    private boolean set;
    private float value;

    Value(int format) {
        this.format = format;
    }

    public int getFormat() {
        return format;
    }

    public boolean isSet() {
        return set;
    }

    /**
     * Setters and getters ignore the format here; Google Fit throws IllegalStateException on a
     * format mismatch.
     */
    public void setFloat(float value) {
        this.value = value;
        set = true;
    }

    public void setInt(int value) {
        this.value = value;
        set = true;
    }

    public float asFloat() {
        return value;
    }

    public int asInt() {
        return (int) value;
    }

    @Override
    public String toString() {
        return !set ? "unset" : format == Field.FORMAT_INT32 ? String.valueOf(asInt()) : String.valueOf(value);
    }
}
