package com.miteza.forms;

import java.beans.PropertyDescriptor;

/**
 * Adds Frame properties to those of the window bean info.
 */
public class MiteZaFrameBeanInfo extends MiteZaWindowBeanInfo {

// determine all the properties of this bean
public PropertyDescriptor[] getPropertyDescriptors() {

	PropertyDescriptor[] superProps = super.getPropertyDescriptors ();

	// now add the standard ones
	try {
		// standard Frame properties
		Class beanClass = java.awt.Frame.class;
		PropertyDescriptor pTitle = new PropertyDescriptor ("title", beanClass);
		pTitle.setDisplayName ("Title");
		PropertyDescriptor pResizable = new PropertyDescriptor ("resizable", beanClass);
		pResizable.setDisplayName ("Resizable");
		PropertyDescriptor pMB = new PropertyDescriptor ("menuBar", beanClass);
		pMB.setDisplayName ("Menubar");
		PropertyDescriptor pImage = new PropertyDescriptor ("iconImage", beanClass);
		pImage.setDisplayName ("Icon image");

		// Only title and resizable are published.
		PropertyDescriptor myProps [] = { pTitle, pResizable };

		// The superclass properties come first and the Frame properties follow.
		PropertyDescriptor [] props = 
			new PropertyDescriptor [superProps.length + myProps.length];

		// fill in the superclass properties first
		System.arraycopy (superProps, 0, props, 0, superProps.length);

		// fill in the Frame properties
		System.arraycopy (myProps, 0, props, superProps.length, myProps.length);

		return props;
	} catch (Exception exc) {
		System.err.println ("MiteZaFrameBeanInfo: Unexpected exception: " + exc);
		return null;
	}

}

}
