package com.miteza.forms;

import com.miteza.beans.Support;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.ScrollPane;
import java.io.InvalidObjectException;
import java.util.Vector;

public class MiteZaScrollPane extends ScrollPane
implements MiteZaDesignContainer, MiteZaContainerListener, Support, java.io.Serializable
{
	MiteZaRuntimeInfo runtimeInfo;
	MiteZaDesignInfo  designInfo;

	/**
	 * Transient fields are not serialized. After deserialization designMode is false and
	 * formListener and scContainerListeners are null, because no constructor of this class runs.
	 */
	transient boolean		designMode;
	transient DesignModeListener formListener;
	transient Vector		scContainerListeners;
	boolean				shadowEnabled;
	Point				shadowLocation;
	int				scrollbarDisplayPolicy;

	/**
	 *	Creates a new instance.
	 */
	public MiteZaScrollPane()
	{
		super();
		runtimeInfo = new MiteZaRuntimeInfo();
		designInfo = new MiteZaDesignInfo();
		designMode = false;
		formListener = null;
		scContainerListeners = null;
		shadowEnabled = super.isEnabled();
		shadowLocation = new Point(0,0);
		scrollbarDisplayPolicy = SCROLLBARS_AS_NEEDED;
	}

	/**
	 * Both info objects are cleared before the helper fills this instance from data. Later calls
	 * to addComponent, removeComponent and getLayoutConstraints dereference runtimeInfo, so they
	 * throw NullPointerException if it is still null.
	 */
	final public void initializeThis(Vector data)
		throws java.io.IOException,
				java.lang.ClassNotFoundException,
				java.lang.ClassCastException,
				MiteZaInvalidStateException
	{
		designInfo = null;
		runtimeInfo = null;
		MiteZaHelper.runTimeConstructor(this, data);
		// Applies shadowLocation only after the helper has run, so the location reflects the
		// field's value at that point.
		setLocation(shadowLocation);
		validateObject ();
	}

	/*------------------------------------------------------------------*
	 * Methods from MiteZaContainer
	 *------------------------------------------------------------------*/
	/**
	 * @return The contained components.
	 */
	public Component[] getContainedComponents()
	{
		return (getComponents());
	}

	/**
	 * This method is used to initialize this container with the
	 * information contained in another container.
	 * @param source The source component.
	 * @exception ClassCastException if source is not a MiteZaDesignContainer.
	 * @exception MiteZaInvalidStateException
	 */
	public void initializeFrom(MiteZaContainer source)
		throws ClassCastException, MiteZaInvalidStateException
	{
		try {
			setDesignMode(((MiteZaDesignContainer)source).isDesignMode());
			setFormListener(((MiteZaDesignContainer)source).getFormListener());
			runtimeInfo = source.getRuntimeInfo();
			designInfo = ((MiteZaDesignContainer)source).getDesignInfo();
			MiteZaHelper.convertContainer (
				(Container)source, 
				this
			);
			// In design mode the info objects taken from source are kept. They are the same
			// objects as source's, not copies. At runtime they are dropped once the conversion is
			// done.
			if (isDesignMode())
				return;
			runtimeInfo = null;
			designInfo = null;
		} catch (ClassCastException cce) {
			// Rethrown unchanged, so a source that is not a MiteZaDesignContainer or Container
			// fails with ClassCastException.
			throw cce;
		}
	}

	/**
	 * Method to get the design time information of this container.
	 * @return the design time information.
	 */
	public MiteZaDesignInfo getDesignInfo()
	{
		return designInfo;
	}

	/** 
	 * @return The runtime information.
	 */
	public MiteZaRuntimeInfo getRuntimeInfo()
	{
		return (runtimeInfo);
	}

	/**
	 * Method to add a Component to this container.
	 * @param comp The component to be added.
	 * @param constraints The layout constraints for this component.
	 */
	public void addComponent(Component comp, Object constraints)
	{
		addComponent(comp, constraints, -1);
	}

	/**
	 * Method to add a Component to this container.
	 * @param comp The component to be added.
	 * @param constraints The layout constraints for this component.
	 * @param index the position in the component array, or -1 to append to the
	 * end.
	 */
	public void addComponent(Component comp, Object constraints, int index)
	{
		add(comp, constraints, index);
		// Constraints are recorded only after add returns, so an add that throws records nothing.
		runtimeInfo.addLayoutConstraints(comp, constraints);
	}

	public void add(Component comp, Object constraints, int index)
	{
		// Call the super's add first, then start the applet.
		super.add(comp, constraints, index);
		// Applets are started only while the pane is visible. setVisible(true) starts the applets
		// that were added while it was hidden.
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
		// Constraints are dropped before removal, so they are gone even if remove throws.
		runtimeInfo.removeLayoutConstraints(comp);
		remove(comp);
	}

	public void remove(Component comp)
	{
		// Stop the applet, then call the super's remove.
		if ( isVisible() && comp instanceof Applet )
		{
			((Applet)comp).stop();
		}
		super.remove(comp);
	}


	/**
	 * Returns the enabled state which was previously set through
	 * setEnabled(). In design mode this state is kept even though the
	 * component itself is not disabled.
	 * @return whether the component is enabled.
	 */
	public boolean isEnabled()
	{
		// Reports the shadow value, not the component's own state. In design mode the two can
		// differ.
		return shadowEnabled;
	}

	/**
	 * This method sets the enabled state. In design mode it only updates
	 * a shadow variable and does not change the state of the component itself.
	 * @param enabled The enabled state to be set.
	 */
	public void setEnabled(boolean enabled)
	{
		shadowEnabled = enabled;
		// In design mode the component stays enabled so the designer can still interact with it.
		if (!isDesignMode())
			super.setEnabled(enabled);
	}

	/**
	 * This paint method calls FormListener.paint() before the normal painting.
	 * @param g the graphics object that will be used by paint.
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
	 * This first lets the forms listener set up the HWND of the parent,
	 * then calls super.addNotify, and finally notifies the forms listener
	 * that the peer was added.
	 */
	public void addNotify()
	{
		// The parent is prepared before the peer is created, and the listener is told only after
		// the peer exists.
		if (formListener != null)
		{
			formListener.setupParentHWND();
		}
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
		// The listener is told while the peer still exists.
		if (formListener != null)
		{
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
	 *	Set whether the component is in design mode or runtime mode.
	 */
	public void setDesignMode(boolean designMode)
	{
		this.designMode = designMode;
	}

	/**
	 *	Returns whether the component is in design mode or runtime mode.
	 */
	public boolean isDesignMode()
	{
		return designMode;
	}

	/**
	 *	Sets the object that is responsible for doing things that are
	 * done at design time only.
	 */
	public void setFormListener(DesignModeListener formListener)
	{
		this.formListener = formListener;
	}

	/**
	 *	Returns the object that is responsible for doing things that are
	 * done at design time only.
	 */
	public DesignModeListener getFormListener()
	{
		return (formListener);
	}

	/**
	 * A general method which is called after deserialisation, to post
	 * process various items on the form.
	 * @param designTime Whether the form is in design mode; not used here.
	 */
	public void doPostSerializeProcessing(boolean designTime)
	{
		/*
		 * Register with the parent for its container events, if the
		 * parent is a MiteZaContainer.
		 */
		Container parent = getParent();
		// Registers only with MiteZaContainer parents. designTime is ignored.
		if (parent instanceof MiteZaContainer)
		{
			((MiteZaContainer)parent).addMiteZaContainerListener(this);
		}
	}

	public void containerShutdown(MiteZaContainerEvent e)
	{
		// Read without the lock. The list is null until the first listener is added.
		if (scContainerListeners != null)
		{
			Vector listeners;
			synchronized(this)
			{
				// Listeners are called on a snapshot, so they can add or remove listeners during
				// the call without disturbing the loop.
				listeners = (Vector)scContainerListeners.clone();
			}
			for (int i=0; i<listeners.size(); i++)
			{
				((MiteZaContainerListener)listeners.elementAt(i)).
					containerShutdown(e);
			}
		}
	}

	public void addMiteZaContainerListener(MiteZaContainerListener l)
	{
		synchronized (this)
		{
			if (scContainerListeners == null)
			{
				scContainerListeners = new Vector();
			}
			// Duplicates are not checked: a listener added twice is called twice, and
			// removeElement removes only one occurrence.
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
		// Applets are hidden before the pane hides and shown only after it becomes visible.
		if (!vis)
			MiteZaHelper.setAppletVisibility (this, isDesignMode (), false);
		super.setVisible(vis);
		if (vis)
			MiteZaHelper.setAppletVisibility (this, isDesignMode (), true);
	}

	/**
	 * Sets the display policy for the scroll bars. If the new value differs
	 * from the old one (see method <code>getScrollbarDisplayPolicy</code>) and
	 * the peer of this <code>MiteZaScrollPane</code> is not null, then the
	 * peer will be recreated using <code>Component removeNotify</code> and
	 * <code>addNotify</code> and the component invalidated.
	 * @exception IllegalArgumentException if the value is not a valid policy.
	 */
	public void setScrollbarDisplayPolicy(int scrollbarDisplayPolicy)
	{
		// An unchanged value returns at once, with no validation and no peer rebuild.
		if (scrollbarDisplayPolicy != this.scrollbarDisplayPolicy)
		{
			switch (scrollbarDisplayPolicy)
			{
				case ScrollPane.SCROLLBARS_AS_NEEDED:
				case ScrollPane.SCROLLBARS_ALWAYS:
				case ScrollPane.SCROLLBARS_NEVER:
					// Stored before the peer is rebuilt, so getScrollbarDisplayPolicy already
					// returns the new value when addNotify runs.
					this.scrollbarDisplayPolicy = scrollbarDisplayPolicy;
					synchronized (getTreeLock ())
					{
						// Without a peer there is nothing to rebuild. The value is used when the
						// peer is first created.
						if (isDisplayable ())
						{
							removeNotify();
							addNotify();
							invalidate();
						}
					}
					return;
				default:
					// The stored policy stays unchanged when this is thrown.
					throw new IllegalArgumentException ("illegal scrollbar display policy value");
			}
		}
	}

	/**
	 * Gets the display policy for the scroll bars (i.e., how the scroll bars
	 * are to be displayed in the scroll pane.
	 * @return possible values are three states:
	 * <p>
	 * SCROLLBARS_AS_NEEDED, which means to display a vertical or horizontal 
	 * scroll bar only when it is needed, that is when the size of the panel
	 * exceeds the viewable dimensions;
	 * <p>
	 * SCROLLBARS_ALWAYS, which means always display both the vertical and
	 * horizontal scroll bars regardless of the size of the panel; and
	 * <p>
	 * SCROLLBARS_NEVER, which means never display a vertical or horizontal
	 * scroll bar, regardless of the size of the panel.
	 */
	public int getScrollbarDisplayPolicy()
	{
		return scrollbarDisplayPolicy;
	}

	/**
	 * Returns the height of the horizontal scroll bar used by this
	 * ScrollPane.  
	 * Returns zero if scroll bars are never displayed or the peer is not
	 * yet created.
	 * @return the height of the horizontal scroll bar
	 */
	public int getHScrollbarHeight()
	{
		int retval = 0;
		// Returns 0 under SCROLLBARS_NEVER, or before the peer exists.
		if (getScrollbarDisplayPolicy() != SCROLLBARS_NEVER)
		{
			retval = super.getHScrollbarHeight();
		}
		return retval;
	}
	
	
	/**
	 * Returns the width of the vertical scroll bar used by this
	 * ScrollPane.  
	 * Returns zero if scroll bars are never displayed or the peer is not
	 * yet created.
	 * @return the width of the vertical scroll bar
	 */
	public int getVScrollbarWidth()
	{
		int retval = 0;
		
		if (getScrollbarDisplayPolicy() != SCROLLBARS_NEVER)
		{
			retval = super.getVScrollbarWidth();
		}
		return retval;
	}

	
	/**
	 *	Reads the serialized fields, then runs the deserialization processing.
	 */
	private void readObject(java.io.ObjectInputStream in)
		throws java.io.IOException, java.lang.ClassNotFoundException
	{
		in.defaultReadObject();
		// A MiteZaInvalidStateException from post-processing is discarded, so deserialization
		// still completes.
		try { MiteZaHelper.doDeserializationProcessing(this); } catch (MiteZaInvalidStateException exc) {}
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
	private final static long serialVersionUID = 1013082004010516614L;
	private final static int _version = 1;
}
