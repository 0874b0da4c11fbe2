/*
 * An AWT scrollbar preset to vertical orientation, usable through a no-argument constructor.
 */
package com.miteza.beans.stdawt;

public class ScrollbarV extends java.awt.Scrollbar {

    public ScrollbarV() {
        super( java.awt.Scrollbar.VERTICAL );
    }
}
