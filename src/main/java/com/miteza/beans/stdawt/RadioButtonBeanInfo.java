/*
 * Describes the RadioButton bean to builder tools. The checkbox properties inherited from
 * CheckboxBeanInfo are followed by one radioButtonGroup property, shown as "Group" and edited by
 * RadioButtonGroupEditor. Icons come in 16 and 32 pixel color sizes.
 */
package com.miteza.beans.stdawt;

import java.awt.Image;
import java.beans.PropertyDescriptor;

public class RadioButtonBeanInfo extends com.miteza.beans.infos.CheckboxBeanInfo {
    Class beanClass = RadioButton.class;

    public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor[] inheritedPDs = super.getPropertyDescriptors();

        try {
            PropertyDescriptor[] rcPDs = new PropertyDescriptor[] {
                      new PropertyDescriptor ("radioButtonGroup", beanClass)
            };

            rcPDs[0].setPropertyEditorClass( com.miteza.beans.editors.RadioButtonGroupEditor.class );
            rcPDs[0].setDisplayName( Resources.RBGroup );

            // Inherited descriptors come first and the new one last; for example, 10 inherited
            // descriptors give an 11-slot array with radioButtonGroup at index 10.
            PropertyDescriptor result[] = new PropertyDescriptor[ rcPDs.length + inheritedPDs.length ];
            System.arraycopy( inheritedPDs, 0,     result, 0,                 inheritedPDs.length );
            System.arraycopy(        rcPDs, 0,     result, inheritedPDs.length, rcPDs.length        );

            return result;

        } catch ( Exception e ) {
            // Any Exception is logged and null is returned instead of an array. This includes the
            // IntrospectionException that PropertyDescriptor throws when no matching getter or
            // setter is found.
            System.err.println( "RadioButtonBeanInfo: unexpected exeption: "+e );
            return null;
        }
    }
    /**
     * Only the two color sizes get an image; any other kind, such as a monochrome one, returns
     * null.
     */
    public Image getIcon( int iconKind ) {
        Image icon = null;
        if ( iconKind == java.beans.BeanInfo.ICON_COLOR_16x16 ) {
            icon = loadImage ("RADIO16.GIF");
        } else if ( iconKind == java.beans.BeanInfo.ICON_COLOR_32x32 ) {
            icon = loadImage ("RADIO32.GIF");
        }
        return icon;
    }
}
