/*
 * Describes the standard properties of java.awt.Scrollbar to builder tools: its value, range and
 * increments. ScrollbarHBeanInfo and ScrollbarVBeanInfo extend it.
 */
package com.miteza.beans.infos;

import java.beans.PropertyDescriptor;

public class ScrollbarBeanInfo extends java.beans.SimpleBeanInfo {

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            Class beanClass = java.awt.Scrollbar.class;
            return new PropertyDescriptor[] {
                new PropertyDescriptor ("value", beanClass),
                new PropertyDescriptor ("minimum", beanClass),
                new PropertyDescriptor ("maximum", beanClass),
                new PropertyDescriptor ("visibleAmount", beanClass),
                new PropertyDescriptor ("unitIncrement", beanClass),
                new PropertyDescriptor ("blockIncrement", beanClass)
            };
        } catch ( Exception e ) {
            // Never null, since the subclasses copy the array.
            System.err.println( "ScrollbarBeanInfo: Unexpected exception: "+e );
            return new PropertyDescriptor[0];
        }
    }
}
