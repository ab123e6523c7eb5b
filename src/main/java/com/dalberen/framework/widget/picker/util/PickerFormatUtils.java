/*
 * Pads values below ten with one leading zero; TimePicker uses it for slot hours.
 */
package com.dalberen.framework.widget.picker.util;

/**
 * Number text as the pickers report it: at least two digits, so 5 gives "05" and 2016 "2016".
 */
public class PickerFormatUtils {

    public static String format(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
