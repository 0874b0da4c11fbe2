/*
 * Describes the standard properties of java.awt.Checkbox to builder tools: its label and its
 * state. RadioButtonBeanInfo extends it and appends its own.
 */
package com.miteza.beans.infos;

import java.beans.PropertyDescriptor;

public class CheckboxBeanInfo extends java.beans.SimpleBeanInfo {

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            Class beanClass = java.awt.Checkbox.class;
            PropertyDescriptor[] pds = new PropertyDescriptor[] {
                new PropertyDescriptor ("label", beanClass),
                new PropertyDescriptor ("state", beanClass)
            };
            pds[0].setDisplayName( "Label" );
            pds[1].setDisplayName( "State (selected)" );
            return pds;
        } catch ( Exception e ) {
            // Never null, since the subclasses copy the array.
            System.err.println( "CheckboxBeanInfo: Unexpected exception: "+e );
            return new PropertyDescriptor[0];
        }
    }
}
