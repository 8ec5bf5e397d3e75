// Stand-in for the wheelview library (not served here): the items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);

    int getMaxValue();

    int getMinValue();
}
