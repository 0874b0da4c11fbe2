/*
 * A property editor for an Integer scrollbar style that uses the TextArea numbering 0 to 3. It
 * shows the value as one of four labels and accepts only those exact labels back. It offers the
 * labels as its tag list and writes TextArea constant names as Java source.
 */
package com.miteza.beans.editors;

public class ScrollbarStyleEditor extends java.beans.PropertyEditorSupport {

    // Note: The internal numbering MUST match the constants for:
    //           java.awt.TextArea.SCROLLBARS_BOTH            (0),
    //           java.awt.TextArea.SCROLLBARS_VERTICAL_ONLY   (1),
    //           java.awt.TextArea.SCROLLBARS_HORIZONTAL_ONLY (2),
    //           java.awt.TextArea.SCROLLBARS_NONE            (3)

    String[] scrollbarStyles = { "Both",
                                 "Vertical only",
                                 "Horizontal only",
                                 "None" };

    /**
     * Values 0 to 3 index the label array directly; any other number shows as "Both".
     */
    public String getAsText() {

        String kind = null;

        switch ( ((Integer)getValue()).intValue() ) {
        case java.awt.TextArea.SCROLLBARS_BOTH:
        case java.awt.TextArea.SCROLLBARS_VERTICAL_ONLY:
        case java.awt.TextArea.SCROLLBARS_HORIZONTAL_ONLY:
        case java.awt.TextArea.SCROLLBARS_NONE:
            kind = scrollbarStyles[ ((Integer)getValue()).intValue() ];
            break;
        default:
            kind = scrollbarStyles[java.awt.TextArea.SCROLLBARS_BOTH];
            break;
        }

        return kind;
    }
    /**
     * The match is exact and case-sensitive; any other text is rejected.
     */
    public void setAsText( String text ) throws java.lang.IllegalArgumentException {

        int newValue = java.awt.TextArea.SCROLLBARS_BOTH;

        if ( text.equals ( scrollbarStyles[java.awt.TextArea.SCROLLBARS_NONE] ) ) {
            newValue = java.awt.TextArea.SCROLLBARS_NONE;
        } else if ( text.equals ( scrollbarStyles[java.awt.TextArea.SCROLLBARS_HORIZONTAL_ONLY] ) ) {
            newValue = java.awt.TextArea.SCROLLBARS_HORIZONTAL_ONLY;
        } else if ( text.equals ( scrollbarStyles[java.awt.TextArea.SCROLLBARS_VERTICAL_ONLY] ) ) {
            newValue = java.awt.TextArea.SCROLLBARS_VERTICAL_ONLY;
        } else if ( text.equals ( scrollbarStyles[java.awt.TextArea.SCROLLBARS_BOTH] ) ) {
            newValue = java.awt.TextArea.SCROLLBARS_BOTH;
        } else {
            throw new java.lang.IllegalArgumentException ("Illegal scrollbar style");
        }

        setValue( Integer.valueOf(newValue) );
    }
    /**
     * Labels in numeric order, so tag i stands for value i.
     */
    public String[] getTags() {
        return scrollbarStyles;
    }
    public String getJavaInitializationString() {

        String newValue = null;

        switch ( ((Integer)getValue()).intValue() ) {
        case java.awt.TextArea.SCROLLBARS_VERTICAL_ONLY:
            newValue = "java.awt.TextArea.SCROLLBARS_VERTICAL_ONLY";
            break;
        case java.awt.TextArea.SCROLLBARS_HORIZONTAL_ONLY:
            newValue = "java.awt.TextArea.SCROLLBARS_HORIZONTAL_ONLY";
            break;
        case java.awt.TextArea.SCROLLBARS_NONE:
            newValue = "java.awt.TextArea.SCROLLBARS_NONE";
            break;
        default:
            // Out-of-range values fall back to BOTH, agreeing with what getAsText shows.
            newValue = "java.awt.TextArea.SCROLLBARS_BOTH";
            break;
        }
        return newValue;
    }
}
