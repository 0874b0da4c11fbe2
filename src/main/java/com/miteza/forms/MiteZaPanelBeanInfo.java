package com.miteza.forms;

import com.miteza.beans.infos.ContainerBeanInfo;

import java.beans.PropertyDescriptor;

public class MiteZaPanelBeanInfo extends ContainerBeanInfo {


// determine all the properties of this bean
public PropertyDescriptor[] getPropertyDescriptors() {
	// Adds no properties of its own and returns the container's list as is.
	return super.getPropertyDescriptors ();
}


}
