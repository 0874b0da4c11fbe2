package com.miteza.forms;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.InvalidObjectException;
import java.util.Vector;

public class MiteZaWindow extends Window
implements MiteZaDesignContainer, java.io.Serializable
{
	MiteZaRuntimeInfo runtimeInfo;
	MiteZaDesignInfo  designInfo;

	/**
	 * Transient fields are not serialized. After deserialization designMode is false and
	 * formListener and scContainerListeners are null.
	 */
	transient boolean		designMode;
	transient DesignModeListener formListener;
	transient Vector		scContainerListeners;
	Point				shadowLocation;
	boolean				shadowEnabled;

	public MiteZaWindow ()
	{
		// Each instance created this way gets its own new, invisible Frame as owner.
		this(new Frame());
	}

	/**
	 *	Creates a new instance.
	 */
	public MiteZaWindow ( Frame owner )
	{
		super(owner);
		runtimeInfo = new MiteZaRuntimeInfo();
		designInfo = new MiteZaDesignInfo();
		designMode = false;
		formListener = null;
		scContainerListeners = null;
		shadowEnabled = super.isEnabled();
		shadowLocation = new Point(0,0);
	}

	final public void initializeThis(Vector data)
		throws java.io.IOException,
				java.lang.ClassNotFoundException,
				java.lang.ClassCastException,
				MiteZaInvalidStateException
	{
		designInfo = null;
		runtimeInfo = null;
		MiteZaHelper.runTimeConstructor(this, data);
		setLocation(shadowLocation);
		// Window events must be enabled so processWindowEvent runs, and closing sends the shutdown
		// event, even when no WindowListener is registered.
		enableEvents (
			AWTEvent.WINDOW_EVENT_MASK
		);
		validateObject ();
	}

	/*------------------------------------------------------------------*
	 * Methods from MiteZaContainer
	 *------------------------------------------------------------------*/

	public Component [] getContainedComponents ()
	{
		return (getComponents ());
	}

	/**
	 * This method is used to initialize this window with the
	 * information contained in another container.
	 */
	public void initializeFrom (MiteZaContainer source)
		throws ClassCastException, MiteZaInvalidStateException
	{
		try {
			setDesignMode (((MiteZaDesignContainer)source).isDesignMode ());
			setFormListener (((MiteZaDesignContainer)source).getFormListener ());
			// Shares source's info objects, not copies. At runtime they are dropped after
			// conversion.
			runtimeInfo = source.getRuntimeInfo ();
			designInfo = ((MiteZaDesignContainer)source).getDesignInfo ();
			MiteZaHelper.convertContainer (
				(Container)source,
				this
			);
			if (isDesignMode ())
				return;
			runtimeInfo = null;
			designInfo = null;
		} catch (ClassCastException cce) {
			throw cce;
		}
	}

	/**
	 * Method to get the design time information of this container.
	 */
	public MiteZaDesignInfo getDesignInfo ()
	{
		return designInfo;
	}

	public MiteZaRuntimeInfo getRuntimeInfo ()
	{
		return (runtimeInfo);
	}

	/**
	 * Method to add a Component to this window.
	 * @param comp The component to be added.
	 * @param constraints The layout constraints for this component.
	 */
	public void addComponent(Component comp, Object constraints)
	{
		addComponent(comp, constraints, -1);
	}

	/**
	 * Method to add a Component to this window.
	 * @param comp The component to be added.
	 * @param constraints The layout constraints for this component.
	 * @param index the position in the component array, or -1 to append to the
	 * end.
	 */
	public void addComponent(Component comp, Object constraints, int index)
	{
		add(comp, constraints, index);
		// Constraints are recorded only after add returns.
		runtimeInfo.addLayoutConstraints(comp, constraints);
	}

	public void add(Component comp, Object constraints, int index)
	{
		super.add(comp, constraints, index);
		if ( isVisible() && comp instanceof Applet )
		{
			((Applet)comp).start();
		}
	}

	/**
	 * Method to remove the component associated with a certain zOrder.
	 * @param zOrder The zOrder of the component to remove.
	 */
	public void removeComponent(int zOrder)
	{
		removeComponent(getComponent(zOrder));
	}

	/**
	 * Method to remove a component.
	 * @param comp The component to remove.
	 */
	public void removeComponent(Component comp)
	{
		runtimeInfo.removeLayoutConstraints(comp);
		remove(comp);
	}

	public void remove(Component comp)
	{
		// The applet is stopped while it is still a child.
		if ( isVisible() && comp instanceof Applet )
		{
			((Applet)comp).stop();
		}
		super.remove(comp);
	}

	/**
	 * Returns the enabled state which was previously set through
	 * setEnabled(). In design mode this state is kept even though the
	 * window itself is not disabled.
	 */
	public boolean isEnabled()
	{
		return shadowEnabled;
	}

	/**
	 * This method sets the enabled state. In design mode it only updates
	 * a shadow variable and does not change the state of the window itself.
	 */
	public void setEnabled(boolean enabled)
	{
		shadowEnabled = enabled;
		// In design mode only the shadow value changes, and isEnabled reports it.
		if (!isDesignMode())
			super.setEnabled(enabled);
	}

	/**
	 * This paint method calls FormListener.paint() before the normal painting.
	 */
	public void paint(Graphics g)
	{
		// The listener paints first, so super.paint draws over its output.
		if (formListener != null)
			formListener.paint(g);
		super.paint(g);
	}

	/**
	 * This is an overridden version of super.addNotify().
	 * It calls super.addNotify, then notifies the forms listener that the
	 * peer was added.
	 */
	public void addNotify()
	{
		// The listener is told only after the peer exists.
		super.addNotify();
		if (formListener != null)
		{
			formListener.addedPeer();
		}
	}


	/**
	 * This is an overridden version of super.removeNotify(). It calls
	 * the forms listener for notification that the peer is about to be removed.
	 */
	public void removeNotify()
	{
		if (formListener != null)
		{
			// The listener is told while the peer still exists.
			formListener.removingPeer();
		}
		super.removeNotify();
	}

	/**
	 *	Return layout constraint for the Component.
	 */
	public Object getLayoutConstraints(Component c)
	{
		return (runtimeInfo.getLayoutConstraints(c));
	}

	/**
	 *	Return layout constraint for the Component.
	 */
	public Object getLayoutConstraints(int zOrder)
	{
		return (getLayoutConstraints(getComponent(zOrder)));
	}

	/**
	 *	Set whether the window is in design mode or runtime mode.
	 */
	public void setDesignMode (boolean designMode)
	{
		this.designMode = designMode;
	}

	/**
	 *	Returns whether the window is in design mode or runtime mode.
	 */
	public boolean isDesignMode ()
	{
		return designMode;
	}

	/**
	 *	Sets the object that is responsible for doing things that are
	 * done at design time only.
	 */
	public void setFormListener (DesignModeListener formListener)
	{
		this.formListener = formListener;
	}

	/**
	 *	Returns the object that is responsible for doing things that are
	 * done at design time only.
	 */
	public DesignModeListener getFormListener ()
	{
		return (formListener);
	}

	protected void processWindowEvent(WindowEvent e)
	{
		// On window closing, send a shutdown event to the container listeners.
		if (e.getID() == WindowEvent.WINDOW_CLOSING &&
			scContainerListeners != null)
		{
			MiteZaContainerEvent event =
				new MiteZaContainerEvent(
					this,
					MiteZaContainerEvent.SC_CONTAINER_SHUTDOWN
				);
			Vector listeners;
			synchronized(this)
			{
				// Listeners are called on a snapshot, so they can add or remove listeners during
				// the call.
				listeners = (Vector)scContainerListeners.clone();
			}
			for (int i=0; i<listeners.size(); i++)
			{
				((MiteZaContainerListener)listeners.elementAt(i)).
					containerShutdown(event);
			}
		}
		// Runs after the shutdown listeners, so they see the closing before any WindowListener
		// does.
		super.processWindowEvent(e);
	}

	public void addMiteZaContainerListener(MiteZaContainerListener l)
	{
		synchronized (this)
		{
			if (scContainerListeners == null)
			{
				scContainerListeners = new Vector();
			}
			scContainerListeners.addElement(l);
		}
	}

	public void removeMiteZaContainerListener(MiteZaContainerListener l)
	{
		synchronized (this)
		{
			if (scContainerListeners != null)
			{
				scContainerListeners.removeElement(l);
			}
		}
	}

	/**
	 *	Updates the visibility of contained applets around the change.
	 */
	public void setVisible(boolean vis)
	{
		// Applets are hidden before the window hides and shown only after it becomes visible.
		if (!vis)
			MiteZaHelper.setAppletVisibility(this, isDesignMode(), false);
		super.setVisible(vis);
		if (vis)
			MiteZaHelper.setAppletVisibility(this, isDesignMode(), true);
	}

	/**
	 *	Reads the serialized fields, then runs the deserialization processing.
	 */
	private void readObject(java.io.ObjectInputStream in)
		throws java.io.IOException, java.lang.ClassNotFoundException
	{
		in.defaultReadObject ();
		// A MiteZaInvalidStateException from post-processing is discarded, so deserialization
		// still completes.
		try { MiteZaHelper.doDeserializationProcessing (this); } catch (MiteZaInvalidStateException exc) {}
	}

	/**
	 * Validates the object after runtime initialization. Does nothing here.
	 */
	public void validateObject() throws InvalidObjectException
	{
	}

	private int version = _version;
	/**
	 * Changing this makes previously serialized instances unreadable.
	 */
	private final static long serialVersionUID = 1013082004010516615L;
	private final static int _version = 1;
}
