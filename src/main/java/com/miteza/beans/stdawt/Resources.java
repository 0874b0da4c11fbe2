/*
 * Fixed display strings for the stdawt beans, such as the property names the bean info classes
 * show in builder tools.
 */
package com.miteza.beans.stdawt;

class Resources {

    public static final String LabelLabel = "Label";
    public static final String StateLabel = "State (selected)";
    public static final String RBGroup    = "Group";
    public static final String GroupAlreadyExists = "This group already exists.";
    public static final String Scrollbars = "Scrollbars";

    protected Resources() {
    }
}
