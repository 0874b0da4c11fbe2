/*
 * Describes the standard properties of java.awt.Container to builder tools: the ones that
 * MiteZaHelper.copyContainerProperties carries from one form to another. The form BeanInfos
 * extend it and append their own.
 */
package com.miteza.beans.infos;

import java.beans.PropertyDescriptor;

public class ContainerBeanInfo extends java.beans.SimpleBeanInfo {

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            Class beanClass = java.awt.Container.class;
            return new PropertyDescriptor[] {
                new PropertyDescriptor ("background", beanClass),
                new PropertyDescriptor ("bounds", beanClass),
                new PropertyDescriptor ("cursor", beanClass),
                new PropertyDescriptor ("enabled", beanClass),
                new PropertyDescriptor ("font", beanClass),
                new PropertyDescriptor ("foreground", beanClass),
                new PropertyDescriptor ("name", beanClass),
                new PropertyDescriptor ("locale", beanClass),
                new PropertyDescriptor ("layout", beanClass)
            };
        } catch ( Exception e ) {
            // Never null, since the subclasses copy the array.
            System.err.println( "ContainerBeanInfo: Unexpected exception: "+e );
            return new PropertyDescriptor[0];
        }
    }
}
