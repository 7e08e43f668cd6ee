// Stand-in for Android-PickerView's TimePickerView (not served here): inflates the builder's
// custom layout, hands it to the CustomListener, shows it in a Dialog. The layout's year, month,
// day, hour, min and second WheelViews show as setType says, hold the years of setRangDate and
// each field's values, and start at setDate; returnData() answers the date that the wheels show,
// its day kept within setRangDate.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView {

    private static final String[] WHEELS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final View view;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[WHEELS.length];

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        view = LayoutInflater.from(options.context).inflate(options.layoutRes, null);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = view.findViewById(view.getResources().getIdentifier(WHEELS[i], "id", options.context.getPackageName()));
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            int first = i == 0 ? options.startDate.get(Calendar.YEAR) : options.date.getMinimum(FIELDS[i]);
            int last = i == 0 ? options.endDate.get(Calendar.YEAR) : options.date.getMaximum(FIELDS[i]);
            wheels[i].setRange(first, last, options.date.get(FIELDS[i]));
        }
        if (options.customListener != null) {
            options.customListener.customLayout(view);
        }
        // Always a Dialog here, while the library adds the picker to the decor view unless it is
        // set to show as a dialog.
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
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(wheels[0].getCurrentValue(), wheels[1].getCurrentValue(), 1);
        picked.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getCurrentValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (picked.before(day(options.startDate))) {
            picked = day(options.startDate);
        } else if (picked.after(day(options.endDate))) {
            picked = day(options.endDate);
        }
        for (int i = 3; i < wheels.length; i++) {
            picked.set(FIELDS[i], wheels[i].getCurrentValue());
        }
        options.timeSelectListener.onTimeSelect(picked.getTime(), view);
    }

    private static Calendar day(Calendar time) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        return day;
    }
}
