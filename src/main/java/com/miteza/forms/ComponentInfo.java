/*
 * A serializable pair of a long id and an AWT component, with a version field written alongside
 * them. The empty constructor leaves the id 0 and the component null.
 */
package com.miteza.forms;

class ComponentInfo implements java.io.Serializable {
    public long id;
    public java.awt.Component component;

    public ComponentInfo() {
    }

    public ComponentInfo( long rcid, java.awt.Component comp ) {
        id = rcid;
        component = comp;
    }

    private static final long serialVersionUID = 1013082004010516617L;
    private static final int _version = 1;

    private int version = _version;
}
