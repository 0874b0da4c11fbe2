package com.miteza.forms;

import java.beans.PropertyDescriptor;

/**
 * Reports the inherited descriptors followed by title, resizable and modal.
 */
public class MiteZaDialogBeanInfo extends MiteZaWindowBeanInfo {
    static Class dialogClass;

    public PropertyDescriptor[] getPropertyDescriptors()  {
        PropertyDescriptor[] standard = super.getPropertyDescriptors();

        try  {
            // java.awt.Dialog is looked up once and kept in a static field.
            Class beanClass = (dialogClass != null)
				? dialogClass
				: (dialogClass = classForName("java.awt.Dialog"));

            PropertyDescriptor[] custom = {
                new PropertyDescriptor("title", beanClass),
                new PropertyDescriptor("resizable", beanClass),
                new PropertyDescriptor("modal", beanClass)
                };
            custom[0].setDisplayName("Title");
            custom[1].setDisplayName("Resizable");
            custom[2].setDisplayName("Modal");

            PropertyDescriptor[] all = new PropertyDescriptor[custom.length
             + standard.length];
            System.arraycopy(standard, 0, all, 0, standard.length);
            System.arraycopy(custom, 0, all, standard.length, custom.length);

            return all;
            }
        catch (Exception error)  {
            // Any Exception gives null, but the NoClassDefFoundError from classForName is an Error
            // and propagates to the caller.
            System.err.println("MiteZaDialogBeanInfo: "
              + "Unexpected exception: " + error);
            return null;
            }
        }

    /*
     * Returns either the Class reference obtained for the parsed string,
     * or throws a system error, depending on the existence of the
     * class argument.
     */
    static Class classForName(String classPath)  {
        try  {
            return Class.forName(classPath);
            }
        catch (ClassNotFoundException error)  {
            throw new NoClassDefFoundError(error.getMessage());
            }
        }
    }
