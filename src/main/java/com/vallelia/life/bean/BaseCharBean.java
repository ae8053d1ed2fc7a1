/*
 * A mutable chart point with two constructor families. The (id, x, y) form sets index equal to id
 * and leaves actualValue 0. The (x, y, index, actualValue) forms set id equal to index and round
 * actualValue to an int. Only the five-argument constructor can set hasEffect false.
 */
package com.vallelia.life.bean;

/**
 * A point of a chart: its id (or index in the series), x and y, the value it stands for
 * (actualValue, when the drawn y is scaled or clamped) and whether it holds real data.
 */
public class BaseCharBean {

    private int id;
    private float x;
    private float y;
    private int index;
    private int actualValue;
    /**
     * The initializer makes hasEffect true for the no-argument and (id, x, y) constructors as
     * well.
     */
    private boolean hasEffect = true;

    public BaseCharBean() {
    }

    public BaseCharBean(int id, float x, float y) {
        this.id = id;
        this.x = x;
        this.y = y;
        // index follows id here, so getIndex and getId agree until a setter changes one of them.
        this.index = id;
    }

    /**
     * Widens an int x to float and delegates, giving the same point as the float constructor.
     */
    public BaseCharBean(int id, int x, float y) {
        this(id, (float) x, y);
    }

    public BaseCharBean(float x, float y, int index, float actualValue) {
        this(x, y, index, actualValue, true);
    }

    public BaseCharBean(int x, float y, int index, float actualValue) {
        this((float) x, y, index, actualValue, true);
    }

    public BaseCharBean(float x, float y, int index, float actualValue, boolean hasEffect) {
        this.id = index;
        this.x = x;
        this.y = y;
        this.index = index;
        // Math.round on a float adds one half and floors: 72.5 gives 73, -0.5 gives 0 and 72.4
        // gives 72.
        this.actualValue = Math.round(actualValue);
        this.hasEffect = hasEffect;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getActualValue() {
        return actualValue;
    }

    public void setActualValue(int actualValue) {
        this.actualValue = actualValue;
    }

    public boolean getHasEffect() {
        return hasEffect;
    }

    public void setHasEffect(boolean hasEffect) {
        this.hasEffect = hasEffect;
    }

    @Override
    public String toString() {
        return "BaseCharBean{id=" + id + ", x=" + x + ", y=" + y + ", index=" + index
                + ", actualValue=" + actualValue + ", hasEffect=" + hasEffect + '}';
    }
}
