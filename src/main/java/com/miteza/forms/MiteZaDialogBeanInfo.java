/*
 * Extends the window bean's property list with Dialog's title, resizable and modal properties,
 * each given a capitalised display name.
 */
package com.miteza.forms;

import java.beans.PropertyDescriptor;

public class MiteZaDialogBeanInfo extends MiteZaWindowBeanInfo {

    public PropertyDescriptor[] getPropertyDescriptors()  {
        PropertyDescriptor[] standard = super.getPropertyDescriptors();

        try  {
            Class beanClass = java.awt.Dialog.class;

            PropertyDescriptor[] custom = {
                new PropertyDescriptor("title", beanClass),
                new PropertyDescriptor("resizable", beanClass),
                new PropertyDescriptor("modal", beanClass)
                };
            custom[0].setDisplayName("Title");
            custom[1].setDisplayName("Resizable");
            custom[2].setDisplayName("Modal");

            // Inherited descriptors come first and the three Dialog ones follow; with n inherited
            // entries, "title" sits at index n and "modal" at n+2.
            PropertyDescriptor[] all = new PropertyDescriptor[custom.length
             + standard.length];
            System.arraycopy(standard, 0, all, 0, standard.length);
            System.arraycopy(custom, 0, all, standard.length, custom.length);

            return all;
            }
        catch (Exception error)  {
            // Any Exception gives null.
            System.err.println("MiteZaDialogBeanInfo: "
              + "Unexpected exception: " + error);
            // Any exception yields null, including an IntrospectionException from a
            // PropertyDescriptor constructor or a NullPointerException when the superclass returns
            // null and standard.length is read.
            return null;
            }
        }
    }
