// Stand-in for Android-PickerView's TimePickerView (not served here): inflates the builder's
// custom layout, hands it to the CustomListener, shows it in a Dialog; returnData() answers the
// builder's date (now when none was set). The wheels do not turn.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Date;

public class TimePickerView {

    private final TimePickerBuilder options;
    private final View view;
    private final Dialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        view = LayoutInflater.from(options.context).inflate(options.layoutRes, null);
        if (options.customListener != null) {
            options.customListener.customLayout(view);
        }
        dialog = new Dialog(options.context);
        dialog.setContentView(view);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        Date date = options.date != null ? options.date.getTime() : new Date();
        options.timeSelectListener.onTimeSelect(date, view);
    }
}
