// Stand-in for the wheelview library (not served here): an item that names itself in a wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
