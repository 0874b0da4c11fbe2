/*
 * Pairs a component with its layout constraints object in serializable form. Both are stored as
 * given, by reference. The package-private empty constructor leaves both null.
 */
package com.miteza.forms;

class LayoutConstraintsInfo implements java.io.Serializable {
    public java.awt.Component comp;
    public Object constraints;

    LayoutConstraintsInfo() {
    }
    public LayoutConstraintsInfo( java.awt.Component comp, Object con ) {
        this.comp = comp;
        this.constraints = con;
    }

    private static final long serialVersionUID = 1013082004010516618L;
    private static final int _version = 1;

    private int version = _version;
}
