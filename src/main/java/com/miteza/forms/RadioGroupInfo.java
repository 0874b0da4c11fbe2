/*
 * Records a name and the AWT CheckboxGroup it labels, in serializable form. Both fields are public
 * and assigned directly. The package-private constructor sets them to null explicitly, and a
 * version field is written with them.
 */
package com.miteza.forms;

class RadioGroupInfo implements java.io.Serializable {
    public String name;
    public java.awt.CheckboxGroup radioGroup;

    RadioGroupInfo() {
        name = null;
        radioGroup = null;
    }
    public RadioGroupInfo( String rcName, java.awt.CheckboxGroup rcRadioGroup ) {
        name = rcName;
        radioGroup = rcRadioGroup;
    }

    private static final long serialVersionUID = 1013082004010516618L;
    private static final int _version = 1;

    private int version = _version;
}
