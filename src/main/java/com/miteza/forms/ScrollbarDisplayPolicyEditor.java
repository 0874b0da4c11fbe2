/*
 * A property editor for an Integer scrollbar policy that uses the ScrollPane numbering 0, 1 and 2.
 * It shows the value as one of three labels and accepts only those exact labels back. It offers
 * the labels as its tag list and writes ScrollPane constant names as Java source.
 */
package com.miteza.forms;

public class ScrollbarDisplayPolicyEditor extends java.beans.PropertyEditorSupport {

    // Note: The internal numbering MUST match the ordering most
    //       similar to the constants for:
    //           java.awt.ScrollPane.SCROLLBARS_AS_NEEDED (0),
    //           java.awt.ScrollPane.SCROLLBARS_ALWAYS    (1),
    //           java.awt.ScrollPane.SCROLLBARS_NEVER     (2)
    //
    //       In other words, don't go changing the numbering or order!
    //

    String[] scrollbarStyles = { Resources.STR_ScrollbarsAsNeeded,
                                 Resources.STR_ScrollbarsAlways,
                                 Resources.STR_ScrollbarsNever };

    /**
     * Values 0 to 2 index the label array directly; for example, 1 gives "Always". Any other
     * number shows as "As needed". A null value throws NullPointerException when unboxed, and a
     * non-Integer value throws ClassCastException.
     */
    public String getAsText() {

        String kind = null;

        switch ( ((Integer)getValue()).intValue() ) {
        case java.awt.ScrollPane.SCROLLBARS_AS_NEEDED:
        case java.awt.ScrollPane.SCROLLBARS_ALWAYS:
        case java.awt.ScrollPane.SCROLLBARS_NEVER:
            kind = scrollbarStyles[ ((Integer)getValue()).intValue() ];
            break;
        default:
            kind = scrollbarStyles[java.awt.ScrollPane.SCROLLBARS_AS_NEEDED];
            break;
        }

        return kind;
    }
    /**
     * The match is exact and case-sensitive, so "always" is rejected with
     * IllegalArgumentException. A null text throws NullPointerException from the first equals
     * call.
     */
    public void setAsText( String text ) throws java.lang.IllegalArgumentException {

        int newValue = java.awt.ScrollPane.SCROLLBARS_AS_NEEDED;

        if ( text.equals ( scrollbarStyles[java.awt.ScrollPane.SCROLLBARS_NEVER] ) ) {
            newValue = java.awt.ScrollPane.SCROLLBARS_NEVER;
        } else if ( text.equals ( scrollbarStyles[java.awt.ScrollPane.SCROLLBARS_ALWAYS] ) ) {
            newValue = java.awt.ScrollPane.SCROLLBARS_ALWAYS;
        } else if ( text.equals ( scrollbarStyles[java.awt.ScrollPane.SCROLLBARS_AS_NEEDED] ) ) {
            newValue = java.awt.ScrollPane.SCROLLBARS_AS_NEEDED;
        } else {
            throw new java.lang.IllegalArgumentException ("Illegal Scrollbar display policy");
        }

        // PropertyEditorSupport.setValue also tells registered listeners that the property
        // changed.
        setValue( new Integer(newValue) );
    }
    /**
     * Labels in numeric order, so tag i stands for value i.
     */
    public String[] getTags() {
        return scrollbarStyles;
    }
    /**
     * Emits the constant's qualified name rather than the number, so generated source reads
     * clearly. The same cast rules as in getAsText apply.
     */
    public String getJavaInitializationString() {

        String newValue = null;

        switch ( ((Integer)getValue()).intValue() ) {
        case java.awt.ScrollPane.SCROLLBARS_AS_NEEDED:
            newValue = "java.awt.ScrollPane.SCROLLBARS_AS_NEEDED";
            break;
        case java.awt.ScrollPane.SCROLLBARS_ALWAYS:
            newValue = "java.awt.ScrollPane.SCROLLBARS_ALWAYS";
            break;
        case java.awt.ScrollPane.SCROLLBARS_NEVER:
            newValue = "java.awt.ScrollPane.SCROLLBARS_NEVER";
            break;
        default:
            // Out-of-range values fall back to AS_NEEDED, agreeing with what getAsText shows.
            newValue = "java.awt.ScrollPane.SCROLLBARS_AS_NEEDED";
            break;
        }
        return newValue;
    }
}
