package com.cyvatra.youchi.view.dialog;

import android.text.InputType;

/**
 * Input settings EditDialog applies to its field: numbers, one line, at most maxLength characters.
 */
public class EditDialogConfig {

    private int maxLength = 10;
    private int inputType = InputType.TYPE_CLASS_NUMBER;
    private int maxLines = 1;

    public EditDialogConfig() {
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getInputType() {
        return inputType;
    }

    public int getMaxLines() {
        return maxLines;
    }
}
