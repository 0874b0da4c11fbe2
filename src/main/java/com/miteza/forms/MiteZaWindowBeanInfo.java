/*
 * Gives MiteZaWindow the inherited container property list unchanged, adding no properties of its
 * own.
 */
package com.miteza.forms;

import com.miteza.beans.infos.ContainerBeanInfo;

import java.beans.PropertyDescriptor;

public class MiteZaWindowBeanInfo extends ContainerBeanInfo
{

	public PropertyDescriptor[] getPropertyDescriptors ()
	{
		return super.getPropertyDescriptors ();
	}
}
