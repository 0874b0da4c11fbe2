/*
 * Describes the standard properties of java.awt.TextArea to builder tools: its text, size and
 * whether it is editable. TextAreaSBBeanInfo extends it and appends its own.
 */
package com.miteza.beans.infos;

import java.beans.PropertyDescriptor;

public class TextAreaBeanInfo extends java.beans.SimpleBeanInfo {

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            Class beanClass = java.awt.TextArea.class;
            return new PropertyDescriptor[] {
                new PropertyDescriptor ("text", beanClass),
                new PropertyDescriptor ("rows", beanClass),
                new PropertyDescriptor ("columns", beanClass),
                new PropertyDescriptor ("editable", beanClass)
            };
        } catch ( Exception e ) {
            // Never null, since the subclasses copy the array.
            System.err.println( "TextAreaBeanInfo: Unexpected exception: "+e );
            return new PropertyDescriptor[0];
        }
    }
}
