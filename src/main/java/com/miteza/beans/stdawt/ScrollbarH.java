/*
 * An AWT scrollbar preset to horizontal orientation, usable through a no-argument constructor.
 */
package com.miteza.beans.stdawt;

public class ScrollbarH extends java.awt.Scrollbar {

    public ScrollbarH() {
        super( java.awt.Scrollbar.HORIZONTAL );
    }
}
