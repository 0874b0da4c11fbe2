package com.miteza.forms;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.io.Serializable;

/*
 * GridBagLayout that also drops a removed component from comptable,
 * so the layout keeps no reference to it.
 */

public class MiteZaGridBagLayout extends GridBagLayout
	implements Serializable {

public MiteZaGridBagLayout () {
	super ();
}

public void removeLayoutComponent (Component comp) {
	super.removeLayoutComponent (comp);
	// Drops the constraints entry that still refers to comp. Hashtable.remove does nothing if the
	// entry is already gone.
	comptable.remove (comp); 
}

   private static final long serialVersionUID = 1013082004010516610L;

   private static final int _version = 1;
   private int version = _version;

}
