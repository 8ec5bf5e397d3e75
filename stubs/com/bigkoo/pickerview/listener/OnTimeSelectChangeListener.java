// Stand-in for the Android-PickerView library (not served here): told each date the wheels move to.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
