/*
 * A TextArea that keeps its scrollbar policy in its own field and lets it change after
 * construction through a bean property. Every constructor sets that field to the same value it
 * passes to TextArea. The setter checks the value and, if a native peer already exists, rebuilds
 * the peer.
 */
package com.miteza.beans.stdawt;

import java.awt.TextArea;

public class TextAreaSB extends TextArea {

    public TextAreaSB() {
        // Zero rows and columns with both scrollbars, matching the field set just below.
        super( "", 0, 0, SCROLLBARS_BOTH );

        scrollbarVisibility = SCROLLBARS_BOTH;
    }

    public TextAreaSB( String text ) {
        super( text, 0, 0, SCROLLBARS_BOTH );

        scrollbarVisibility = SCROLLBARS_BOTH;
    }

    public TextAreaSB( int rows, int columns ) {
        // Delegates to the three-argument form, which also uses both scrollbars.
        this( "", rows, columns );
    }

    public TextAreaSB( String text, int rows, int columns ) {
        super( text, rows, columns, SCROLLBARS_BOTH );

        scrollbarVisibility = SCROLLBARS_BOTH;
    }

    public TextAreaSB( String text, int rows, int columns, int scrollbars ) {
        super( text, rows, columns, scrollbars );

        // The caller's value is stored unchecked here, unlike in the setter.
        scrollbarVisibility = scrollbars;
    }

    /**
     * Holds the value the getter below returns; the constructors and the setter are the only
     * writers.
     */
    private int scrollbarVisibility;

    public int getScrollbarVisibility() {
        return scrollbarVisibility;
    }
    public synchronized void setScrollbarVisibility( int visibility ) {

        // Passing the current value again does nothing, not even validation.
        if ( visibility != scrollbarVisibility ) {

            // Only the four TextArea scrollbar constants are accepted; anything else throws before
            // the field changes.
            switch ( visibility ) {
            case SCROLLBARS_BOTH:
            case SCROLLBARS_VERTICAL_ONLY:
            case SCROLLBARS_HORIZONTAL_ONLY:
            case SCROLLBARS_NONE:
                break;
            default:
                throw new IllegalArgumentException( "illegal scrollbar value" );
            }

            scrollbarVisibility = visibility;

            // Runs under the AWT tree lock so the peer is not swapped while another thread works
            // on the component tree. Removing and re-adding the peer builds a new one, and
            // invalidate marks the layout to be redone. Without a peer, only the field changes.
            synchronized ( getTreeLock() ) {
                if ( isDisplayable() ) {
                    removeNotify();
                    addNotify();
                    invalidate();
                }
            }
        }
    }

    private static final long serialVersionUID = 1013384502036516610L;
    private static final int _version = 1;

    /**
     * Each instance carries format number 1 into its serialized form, because the field is neither
     * static nor transient.
     */
    private int version = _version;
}
