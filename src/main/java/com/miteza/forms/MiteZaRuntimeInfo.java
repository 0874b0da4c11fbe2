/*
 * Holds two lists for a container: connection descriptors, whose runTimeInit is run in list order
 * on an instance, and layout constraints, kept as one record per component. The constraint methods
 * are synchronized and find a component's record by identity through findLayoutConstraints. Adding
 * constraints for a component that is already listed replaces its constraints instead of adding a
 * second record.
 */
package com.miteza.forms;

import java.awt.Component;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

// connections and layout constraints of a container at run time

public class MiteZaRuntimeInfo implements Serializable {

// constructors

public MiteZaRuntimeInfo () {
	super ();
	layoutConstraintsList = new Vector ();
}

   /////////////////////////////
   // interface MiteZaRuntimeInfo methods
   /////////////////////////////

public int getNumConnections () {
	// connections is only set by setConnections, so this and the other connection methods need
	// that call first.
	return connections.size ();
}

public MiteZaConnectionDescriptor getConnection (int index) {
	return (MiteZaConnectionDescriptor)connections.elementAt (index);
}

public void setConnections (Vector v) {
	connections = v;
}

public void addConnection (MiteZaConnectionDescriptor descr) {
	connections.addElement (descr);
}

public boolean removeConnection (MiteZaConnectionDescriptor descr) {
	return connections.removeElement (descr);
}

public Enumeration getConnectionElements () {
	return connections.elements ();
}


/////////////////////////////
// constraint management
/////////////////////////////

	// LayoutConstraintsInfo records, one per component
	protected Vector layoutConstraintsList;

public synchronized void addLayoutConstraints (Component comp, Object constraints) {
	int i = findLayoutConstraints (comp);
	LayoutConstraintsInfo info;
	if (i < 0) {
		// not found
		layoutConstraintsList.addElement (new LayoutConstraintsInfo (comp, constraints));
	} else {
		try {
			info = (LayoutConstraintsInfo)layoutConstraintsList.elementAt (i);
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			info = null;
		}
		info.constraints = constraints;
	}
}

/**
 * Does nothing when comp has no record.
 */
public synchronized void removeLayoutConstraints (Component comp) {
	int i = findLayoutConstraints (comp);
	if (i >= 0) {
		try {
			layoutConstraintsList.removeElementAt (i);
		} catch (ArrayIndexOutOfBoundsException aioobe) {
		}
	}
}

public synchronized Object getLayoutConstraints (Component comp) {
	int i = findLayoutConstraints (comp);
	// Returns null both when comp has no record and when its stored constraints are null.
	if (i < 0) {
		return null;
	} else {
		try {
			return ((LayoutConstraintsInfo)layoutConstraintsList.elementAt (i)).constraints;
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			return null;
		}
	}
}

// index of the record for comp, or -1; stops at the first missing record
private int findLayoutConstraints (Component comp) {
	int numItems = layoutConstraintsList.size ();
	LayoutConstraintsInfo info;
	int i;
	for (i = 0; i < numItems; i++) {
		try {
			info = (LayoutConstraintsInfo)layoutConstraintsList.elementAt (i);
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			info = null;
		}
		// A null element ends the search as if comp were absent: i is pushed to numItems, so the
		// method returns -1 and later records are never checked, e.g. in the list [A, null, B] a
		// search for B returns -1.
		if (info == null) {
			i = numItems;
			break;
		}
		if (info.comp == comp) {
			break;
		}
	}
	return (i < numItems) ? i : -1;
}

	/**
	 * Handles the init section of the connections.
	 */
public void runTimeInit (Object inst) {
	// Calls each descriptor in list order, reading the size again on every pass.
	for (int i = 0; i < connections.size (); i++) {
		getConnection (i).runTimeInit (inst);
	}
}

/////////////////////////////
// data fields
/////////////////////////////

   private Vector connections;

   private static final long serialVersionUID = 1013082004010516618L;
	private static final int _version = 1;
   private int version = _version;

}
