/*
 * Keeps the inherited scrollbar property list unchanged and adds 16 and 32 pixel color icons for
 * the vertical scrollbar bean.
 */
package com.miteza.beans.stdawt;

import java.awt.Image;
import java.beans.PropertyDescriptor;

public class ScrollbarVBeanInfo extends com.miteza.beans.infos.ScrollbarBeanInfo {

    public PropertyDescriptor[] getPropertyDescriptors() {
        return super.getPropertyDescriptors();
    }
    /**
     * Any icon kind other than the two color sizes returns null.
     */
    public Image getIcon( int iconKind ) {

        Image icon = null;
        if ( iconKind == java.beans.BeanInfo.ICON_COLOR_16x16 ) {
            icon = loadImage ("VSCROLL16.GIF");
        } else if ( iconKind == java.beans.BeanInfo.ICON_COLOR_32x32 ) {
            icon = loadImage ("VSCROLL32.GIF");
        }
        return icon;
    }
}
