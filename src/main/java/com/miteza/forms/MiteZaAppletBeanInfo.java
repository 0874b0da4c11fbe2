/*
 * Gives the applet bean MiteZaPanelBeanInfo's property descriptors unchanged.
 */
package com.miteza.forms;

import java.beans.PropertyDescriptor;

public class MiteZaAppletBeanInfo extends MiteZaPanelBeanInfo {

    public PropertyDescriptor[] getPropertyDescriptors() {
      return super.getPropertyDescriptors();
     }

}
