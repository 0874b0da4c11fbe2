package com.miteza.forms;

import com.miteza.beans.infos.ContainerBeanInfo;

import java.beans.PropertyDescriptor;

/**
 *	Bean info for MiteZaScrollPane, adding the scrollbar display policy property.
 */
public class MiteZaScrollPaneBeanInfo extends ContainerBeanInfo
{
	static Class scrollPaneClass;
	static Class policyEditorClass;

	public PropertyDescriptor[] getPropertyDescriptors ()
	{
		PropertyDescriptor[] p = super.getPropertyDescriptors ();
		try
		{
			int tag = p.length;
			PropertyDescriptor scb[] = new PropertyDescriptor[tag + 1];
			for (int i = 0; i < tag; i++)
			{
				scb[i] = p[i];
			}
			// Both classes are loaded by name once and cached in static fields. loadClass turns a
			// missing class into NoClassDefFoundError, an Error that the catch below does not
			// handle.
			PropertyDescriptor sc = new PropertyDescriptor ("scrollbarDisplayPolicy", 
															(scrollPaneClass != null ? scrollPaneClass : (scrollPaneClass = loadClass("com.miteza.forms.MiteZaScrollPane"))));
 			sc.setDisplayName ("Scrollbar display");
			sc.setPropertyEditorClass (policyEditorClass != null ? policyEditorClass : (policyEditorClass = loadClass("com.miteza.forms.ScrollbarDisplayPolicyEditor")));
			// The new property is appended after the inherited descriptors.
			scb[tag] = sc;
			return scb;
		}
		catch (Exception ex)
		{
			System.err.println ("MiteZaScrollPaneBeanInfo: Unexpected exception: " + ex);
			// A null result lets the Introspector fall back to reflection.
			return null;
		}
	}

	static Class loadClass (String name)
	{
		try
		{
			return java.lang.Class.forName (name);
		}
		catch (java.lang.ClassNotFoundException ex)
		{
			throw new java.lang.NoClassDefFoundError (ex.getMessage ());
		}
	}
}
