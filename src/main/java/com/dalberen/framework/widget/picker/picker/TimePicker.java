/*
 * Builds half-hour slots as "HH:MM" text, shows them in a NumberPicker inside an AlertDialog, and
 * on OK splits the chosen text back into hour and minute for the listener. setStartTime must run
 * before show to limit the list. The slots array and picker are rebuilt on every show and read
 * again in onClick, so a click always reflects the latest show.
 */
package com.dalberen.framework.widget.picker.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.dalberen.framework.widget.picker.util.PickerFormatUtils;

/**
 * Half-hour slot dialog. When limited, it offers slots from the start time on; otherwise the
 * whole day from 00:00. The pick is reported as two-digit hour and minute text.
 */
public class TimePicker implements DialogInterface.OnClickListener {

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    private Activity activity;
    private int startHour, startMinute;
    private boolean limited;
    private String[] slots;
    private NumberPicker slotPicker;
    private OnTimePickListener listener;

    public TimePicker(Activity activity) {
        this.activity = activity;
    }

    public void setStartTime(int hour, int minute, boolean limited) {
        startHour = hour;
        startMinute = minute;
        this.limited = limited;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Slot i is i * 30 minutes after midnight; the first one offered is the start time rounded up.
        int first = limited ? Math.min((startHour * 60 + startMinute + 29) / 30, 47) : 0;
        // Example: limited from 09:10 gives (550 + 29) / 30 = 19, so the list runs from slot 19
        // (09:30) to slot 47 (23:30), 29 entries. From 23:45 the sum reaches 48 and is capped at
        // 47, so at least one slot is always offered.
        slots = new String[48 - first];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = PickerFormatUtils.format((first + i) / 2) + ":" + ((first + i) % 2 == 0 ? "00" : "30");
        }
        slotPicker = new NumberPicker(activity);
        slotPicker.setMinValue(0);
        slotPicker.setMaxValue(slots.length - 1);
        slotPicker.setDisplayedValues(slots);
        new AlertDialog.Builder(activity).setView(slotPicker).setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel has a null listener and only closes the dialog, so only OK reaches here. The
        // picker value is an index into slots because its minimum is 0.
        if (listener != null) {
            String[] time = slots[slotPicker.getValue()].split(":");
            listener.onTimePicked(time[0], time[1]);
        }
    }
}
