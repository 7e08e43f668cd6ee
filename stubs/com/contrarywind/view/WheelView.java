// Stand-in for Android-PickerView's WheelView (com.contrarywind, not served here): a plain View
// so that layouts holding one inflate.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
