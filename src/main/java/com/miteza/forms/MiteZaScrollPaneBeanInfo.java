/*
 * Gives the bean property list for MiteZaScrollPane: the inherited container descriptors plus one
 * for scrollbarDisplayPolicy, shown with its own display name and editor.
 */
package com.miteza.forms;

import com.miteza.beans.infos.ContainerBeanInfo;

import java.beans.PropertyDescriptor;

/**
 *	Bean info for MiteZaScrollPane, adding the scrollbar display policy property.
 */
public class MiteZaScrollPaneBeanInfo extends ContainerBeanInfo
{
	public PropertyDescriptor[] getPropertyDescriptors ()
	{
		PropertyDescriptor[] p = super.getPropertyDescriptors ();
		try
		{
			int count = p.length;
			// One slot longer than the inherited array, so the new descriptor goes last; for
			// example, 5 inherited entries give 6, with the policy at index 5.
			PropertyDescriptor scb[] = new PropertyDescriptor[count + 1];
			for (int i = 0; i < count; i++)
			{
				scb[i] = p[i];
			}
			PropertyDescriptor sc = new PropertyDescriptor ("scrollbarDisplayPolicy", MiteZaScrollPane.class);
 			sc.setDisplayName ("Scrollbar display");
			sc.setPropertyEditorClass (ScrollbarDisplayPolicyEditor.class);
			scb[count] = sc;
			return scb;
		}
		catch (Exception ex)
		{
			// Any failure here, including a failed descriptor lookup or a null inherited array,
			// leaves the caller with null.
			System.err.println ("MiteZaScrollPaneBeanInfo: Unexpected exception: " + ex);
			return null;
		}
	}
}
