package com.miteza.forms;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.MenuBar;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectInputValidation;
import java.io.Serializable;
import java.util.Vector;

/**
 * Frame whose components and layout constraints can be set up from a design-time container. The
 * runtime and design info survive only in design mode.
 */
public class MiteZaFrame extends Frame implements
   MiteZaDesignContainer, Serializable, ObjectInputValidation {

// Constructor
public MiteZaFrame () {
	super ();
	runtimeInfo = new MiteZaRuntimeInfo ();
	designInfo = new MiteZaDesignInfo ();
	designMode = false;
	formListener = null;
	scContainerListeners = null;
	// Calls super directly because isEnabled is overridden to return shadowEnabled, which is not
	// yet set.
	shadowEnabled = super.isEnabled ();
	shadowLocation = new Point (0, 0);
}

/////////////////////////////
// interface MiteZaContainer methods
/////////////////////////////

public final void initializeThis (Vector components)
throws java.io.IOException, ClassNotFoundException,
       ClassCastException, MiteZaInvalidStateException {

	// designInfo is no longer needed
	designInfo = null;
	// clear out last remembered runtime info
	runtimeInfo = null;

	// place all the controls in it
	MiteZaHelper.runTimeConstructor (this, components);
	// Runs after the components are placed and moves the frame to shadowLocation, which is
	// serialized with the frame.
	this.setLocation (this.shadowLocation);

	// make sure WindowEvents get sent to processWindowEvent
	this.enableEvents (AWTEvent.WINDOW_EVENT_MASK);
	this.validateObject ();
}

public Component[] getContainedComponents () {
	return this.getComponents ();
}

public void initializeFrom (MiteZaContainer otherContainer)
throws ClassCastException, MiteZaInvalidStateException {
	try {
		// Design mode must be copied before the check below, which decides whether the imported
		// info is kept.
		this.setDesignMode (
			((MiteZaDesignContainer)otherContainer).isDesignMode ());
		this.setFormListener (
			((MiteZaDesignContainer)otherContainer).getFormListener ());

		// import the runtime info
		this.runtimeInfo = otherContainer.getRuntimeInfo ();
		// import the designInfo; cleared below unless in design mode
		this.designInfo = ((MiteZaDesignContainer) otherContainer).
			getDesignInfo ();

		// copy the MiteZaComponents from the master container to this
		MiteZaHelper.convertContainer ((Container) otherContainer,
			this);

		// runtime and design info are only kept in design mode
		if (isDesignMode () == false) {
			// Past this point addComponent, removeComponent and getLayoutConstraints have no
			// runtimeInfo to use.
			this.runtimeInfo = null;
			this.designInfo = null;
		}
	} catch (ClassCastException cce) {
		throw cce;
	}
}

public MiteZaDesignInfo getDesignInfo () {
	return designInfo;
}

public MiteZaRuntimeInfo getRuntimeInfo () {
	return runtimeInfo;
}

/**
 * Needs a non-null runtimeInfo. It is null after initializeThis, and after initializeFrom outside
 * design mode.
 */
public void addComponent (Component comp, Object constraints) {
	// An index of -1 makes AWT append the component at the end.
	addComponent (comp, constraints, -1);
}

public void addComponent (Component comp, Object constraints, int idx) {
	// The record is keyed by component identity, so adding the same component again replaces its
	// constraints.
	add (comp, constraints, idx);
	runtimeInfo.addLayoutConstraints (comp, constraints);
}

// override this method to start applets added to a visible frame
public void add (Component comp, Object constraints, int idx) {
	super.add (comp, constraints, idx);
	// An applet added while the frame is hidden is not started here.
	if (this.isVisible () == true && comp instanceof Applet) {
		((Applet) comp).start();
	}
}

public void removeComponent (int idx) {
	// The index is resolved to the component first so that its constraint record can be found.
	removeComponent (getComponent(idx));
}

public void removeComponent (Component comp) {
	runtimeInfo.removeLayoutConstraints (comp);
	remove (comp);
}

// override this method to stop applets removed from a visible frame
public void remove (Component comp) {
	// The applet is stopped while it is still a child of the frame.
	if (this.isVisible () == true && comp instanceof Applet) {
		((Applet) comp).stop();
	}
	super.remove(comp);
}

/**
 * Returns the requested state even in design mode, when the AWT state was left unchanged.
 */
public boolean isEnabled () {
	return shadowEnabled;
}

public void setEnabled (boolean b) {
	shadowEnabled = b;
	// In design mode only the shadow value changes.
	if (isDesignMode () == false) {
		super.setEnabled (b);
	}
}

public void paint (Graphics g) {
	if (formListener != null) {
		// The listener draws first, and the children are painted over it.
		formListener.paint (g);
	}
	super.paint (g);
}

public void addNotify () {
	super.addNotify ();
	if (formListener != null) {
		// The peer exists at this point, since super.addNotify has run.
		formListener.addedPeer ();
	}
}

public void removeNotify () {
	if (formListener != null) {
		// Called while the peer still exists, before super.removeNotify destroys it.
		formListener.removingPeer ();
	}
	super.removeNotify ();
}

public void setMenuBar (MenuBar mb) {
	MenuBar oldMB = getMenuBar ();
	// This is an identity check; passing the same menubar again does nothing.
	if (oldMB == mb) return;	// do nothing
	// Swapping one menubar for another leaves the top inset as it is, so nothing is resized.
	if (oldMB != null && mb != null) {
		// no sizing to do
		super.setMenuBar (mb);
		return;
	}
	// otherwise, a menubar is added or removed

	Insets oldInsets = getInsets ();
	super.setMenuBar (mb);
	Insets newInsets = getInsets ();
	// The insets are read before and after the change. For example, a top inset going from 23 to
	// 42 gives dTop 19; removing the bar gives -19.
	int dTop = newInsets.top - oldInsets.top;

	// resize the frame and shift contained components
	// by as much as the top inset changed
	Dimension newSize = getSize ();
	// The frame grows or shrinks by dTop so that the client area keeps its height.
	newSize.height += dTop;
	setSize (newSize);

	// The count is taken once. The catch below covers components removed while the loop runs.
	int nComponents = this.getComponentCount ();
	for (int i = 0; i < nComponents; i++) {
		try {
			Component item = getComponent (i);
			Point p = item.getLocation();
			p.y += dTop;
			item.setLocation (p);
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			// OK, loop in spite of a component being deleted underneath us
		}
	}
}

public Object getLayoutConstraints (Component comp) {
	return runtimeInfo.getLayoutConstraints (comp);
}

public Object getLayoutConstraints (int i) {
	return getLayoutConstraints (getComponent(i));
}

/////////////////////////////
// interface MiteZaDesignContainer methods
/////////////////////////////

public void setDesignMode (boolean b) {
	designMode = b;
}

public boolean isDesignMode () {
	return designMode;
}

public void setFormListener (DesignModeListener design) {
	formListener = design;
}

public DesignModeListener getFormListener () {
	return formListener;
}

public void setVisible (boolean b) {

	// if closing the window
	if (b == false) {
		MiteZaHelper.setAppletVisibility (this, isDesignMode (), false);
	}

	super.setVisible (b);

	// if opening the window
	if (b == true) {
		MiteZaHelper.setAppletVisibility (this, isDesignMode (), true);
	}
}

/////////////////////////////
// interface overrides
/////////////////////////////

protected void processWindowEvent (WindowEvent evt) {
	// Only WINDOW_CLOSING notifies the shutdown listeners.
	if (evt.getID () == WindowEvent.WINDOW_CLOSING) {
	// if someone put up a WindowEvent.WINDOW_CLOSED, we should do nothing
	// since that is an event with another purpose in mind
		if (scContainerListeners != null) {
			MiteZaContainerEvent sce = new MiteZaContainerEvent (
				this, MiteZaContainerEvent.SC_CONTAINER_SHUTDOWN
			);
			Vector v;
			synchronized (this) {
				// Listeners are called on a snapshot, so they can add or remove listeners without
				// disturbing this loop.
				v = (Vector)scContainerListeners.clone ();
			}
			for (int i = 0; i < v.size (); i++) {
				((MiteZaContainerListener)v.elementAt (i)).
					containerShutdown (sce);
			}
		}
	}
   // Every event is passed on, so the frame's ordinary window listeners still run.
   super.processWindowEvent (evt);
}

public void addMiteZaContainerListener (MiteZaContainerListener l) {
	synchronized (this) {
		if (scContainerListeners == null) {
			scContainerListeners = new Vector ();
		}
		scContainerListeners.addElement (l);
	}
}
public void removeMiteZaContainerListener (MiteZaContainerListener l) {
	synchronized (this) {
		// Must follow an add, because the Vector is created lazily.
		scContainerListeners.removeElement (l);
	}
}

/////////////////////////////
// interface Serializable
/////////////////////////////

   // errors during deserialization processing are ignored
   private void readObject (ObjectInputStream stream)
   throws IOException, ClassNotFoundException {
      // The transient fields come back false or null: design mode is off and there are no
      // listeners.
      stream.defaultReadObject ();
      try {
         // Only MiteZaInvalidStateException is dropped; IOException and ClassNotFoundException
         // still propagate.
         MiteZaHelper.doDeserializationProcessing (this);
      } catch (MiteZaInvalidStateException exc) {
      }
   }

   public void validateObject () throws InvalidObjectException {
   }


/////////////////////////////
// data fields of class
/////////////////////////////

MiteZaRuntimeInfo runtimeInfo;
MiteZaDesignInfo designInfo;
transient boolean designMode;
transient DesignModeListener formListener;
transient Vector scContainerListeners;

   boolean shadowEnabled;
   Point shadowLocation;

   /**
    * Fixed so that saved frames still read after the class changes. Altering it makes earlier
    * streams unreadable.
    */
   private static final long serialVersionUID = 1013082004010516612L;
	private static final int _version = 1;
   private int version = _version;

} // end of MiteZaFrame definition
