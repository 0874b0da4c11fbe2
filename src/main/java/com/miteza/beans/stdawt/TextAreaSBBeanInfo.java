/*
 * Describes TextAreaSB to builder tools. The TextArea properties inherited from TextAreaBeanInfo
 * are followed by one scrollbarVisibility property, shown as "Scrollbars" and edited by
 * ScrollbarStyleEditor. Icons come in 16 and 32 pixel color sizes.
 */
package com.miteza.beans.stdawt;

import java.awt.Image;
import java.beans.PropertyDescriptor;

public class TextAreaSBBeanInfo extends com.miteza.beans.infos.TextAreaBeanInfo {

    public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor[] inheritedPDs = super.getPropertyDescriptors();

        try {
            Class beanClass = TextAreaSB.class;
            PropertyDescriptor[] rcPDs = new PropertyDescriptor[] {
                new PropertyDescriptor ("scrollbarVisibility", beanClass)
            };
            // Assigning the editor class makes tools use it instead of the default editor for an
            // int property.
            rcPDs[0].setPropertyEditorClass( com.miteza.beans.editors.ScrollbarStyleEditor.class );
            rcPDs[0].setDisplayName( Resources.Scrollbars );

            // Inherited descriptors first and scrollbarVisibility last; for example, 12 inherited
            // descriptors give a 13-slot array with the new one at index 12.
            PropertyDescriptor result[] = new PropertyDescriptor[ rcPDs.length + inheritedPDs.length ];
            System.arraycopy( inheritedPDs, 0,     result, 0,                 inheritedPDs.length );
            System.arraycopy(        rcPDs, 0,     result, inheritedPDs.length, rcPDs.length        );

            return result;

        } catch ( Exception e ) {
            // Any Exception is logged and null is returned. This includes the
            // IntrospectionException that PropertyDescriptor throws when the getter or setter
            // cannot be found.
            System.err.println( "TextAreaSBBeanInfo: unexpected exeption: "+e );
            return null;
        }
    }
    /**
     * Only the two color sizes get an image; other kinds return null.
     */
    public Image getIcon( int iconKind ) {

        Image icon = null;
        if ( iconKind == java.beans.BeanInfo.ICON_COLOR_16x16 ) {
            icon = loadImage ("TEXTAREA16.GIF");
        } else if ( iconKind == java.beans.BeanInfo.ICON_COLOR_32x32 ) {
            icon = loadImage ("TEXTAREA32.GIF");
        }
        return icon;
    }
}
