/*
 * Computes each item from its index instead of storing a list: index i is minValue + i.
 */
package com.watch.life.wheelview.adapter;

/**
 * The whole numbers from minValue to maxValue, both included.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Integer getItem(int index) {
        // An index out of range gives 0, not null.
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        // Both ends count: minValue 5 and maxValue 9 give 9 - 5 + 1 = 5 items.
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Integer o) {
        // No range check: 12 with minValue 5 gives 7, even though the count is 5. A null cannot be
        // unboxed and throws NullPointerException.
        return o - minValue;
    }
}
