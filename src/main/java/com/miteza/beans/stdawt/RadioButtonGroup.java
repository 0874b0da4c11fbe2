/*
 * A serializable, cloneable holder that pairs a group name with one RadioButton and the AWT
 * CheckboxGroup it uses. RadioButton copies that CheckboxGroup into itself whenever it is given a
 * group.
 */
package com.miteza.beans.stdawt;

public class RadioButtonGroup implements java.io.Serializable, Cloneable {

    private String groupName;

    public String getGroupName() {
        return groupName;
    }
    public void setGroupName( String value ) {
        groupName = value;
    }

    private java.awt.CheckboxGroup checkBoxGroup;

    public java.awt.CheckboxGroup getCheckboxGroup() {
        return checkBoxGroup;
    }
    public void setCheckboxGroup( java.awt.CheckboxGroup value ) {
        checkBoxGroup = value;
    }

    private RadioButton radioButton;

    public RadioButton getRadioButton() {
        return radioButton;
    }
    public void setRadioButton( RadioButton value ) {
        radioButton = value;
    }

    public RadioButtonGroup( String name, RadioButton rb, java.awt.CheckboxGroup rg ) {
        groupName = name;
        radioButton = rb;
        checkBoxGroup = rg;
    }

    /**
     * Returns the name alone, so a null name gives null and two groups with the same name print
     * the same.
     */
    public String toString() {
        return groupName;
    }
    /**
     * Object.clone makes a shallow copy, so the clone shares the same RadioButton and
     * CheckboxGroup. The InternalError path cannot be reached because the class implements
     * Cloneable.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch ( CloneNotSupportedException ex ) {
            throw new InternalError();
        }
    }
}
