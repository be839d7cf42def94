/*
 * Callback through which ColorPickerView reports each colour picked by touch.
 */
package com.brimetec.number;

public interface ColorChangeListener {
    void onColorChanged(int color);
}
