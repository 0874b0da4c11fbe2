/*
 * An AWT checkbox that is always tied to a RadioButtonGroup and shares that group's CheckboxGroup,
 * so it behaves as a radio button.
 */
package com.miteza.beans.stdawt;

public class RadioButton extends java.awt.Checkbox implements java.io.Serializable {

    private RadioButtonGroup radioGroup;

    public RadioButtonGroup getRadioButtonGroup() {
        return radioGroup;
    }
    public void setRadioButtonGroup( RadioButtonGroup value ) {
        radioGroup = value;
        // The field is set before the group is read, so a null value throws NullPointerException
        // after the field has already changed.
        setCheckboxGroup( radioGroup.getCheckboxGroup() );
    }

    public RadioButton() {
        setCheckboxGroup( new java.awt.CheckboxGroup() );
        // The default group has an empty name, points back to this button, and holds the
        // button's CheckboxGroup.
        radioGroup = new RadioButtonGroup( "", this, getCheckboxGroup() );
    }
}
