// Stand-in for Android-PickerView's WheelView (com.contrarywind, not served here): a plain View
// (nothing is drawn) holding a run of numbers, one of them current; the TimePickerView stand-in
// fills it and reads it back, and the wheel turns with setCurrentItem.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {

    private int first;
    private int count;
    private int currentItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The numbers first..last (the library's NumericWheelAdapter), standing at value. */
    public void setRange(int first, int last, int value) {
        this.first = first;
        this.count = last - first + 1;
        setCurrentItem(value - first);
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = Math.max(0, Math.min(currentItem, count - 1));
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getCurrentValue() {
        return first + currentItem;
    }
}
