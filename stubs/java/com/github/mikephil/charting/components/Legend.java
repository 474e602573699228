/*
 * Stand-in for the MPAndroidChart line chart (com.github.mikephil.charting): a chart view that
 * keeps its data and draws it as plain lines. 
 * The legend: one form and label per data set.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE, SQUARE, LINE
    }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form == null ? LegendForm.NONE : form;
    }

    public LegendForm getForm() {
        return form;
    }
}
