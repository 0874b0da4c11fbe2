package com.miteza.forms;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * Dialog that keeps the user's requested enabled state, modality and location in shadow fields, so
 * design mode can leave the AWT state alone and the wanted state can be applied later.
 */
public class MiteZaDialog
 extends Dialog
 implements MiteZaDesignContainer,
			Serializable {

    /**
     *  The runtimeInfo instance variable holds all information
     *  particular to this composite and relevant at runTime.
     */
    MiteZaRuntimeInfo runtimeInfo;

    /**
     *  The designInfo instance variable holds all information
     *  particular to this composite and relevant at designTime.
     */
    MiteZaDesignInfo designInfo;

    /**
     * designMode tells whether the container is in design time state.
     */
    transient boolean designMode;

    /**
     * formListener receives notice of design time conditions
     * (painting, peer creation and removal) for this composite.
     */
    transient DesignModeListener formListener;

       /**
       *  The ScContainerListeners list holds handlers to be notified on an
       *  Windows shutdown event.
       */
    transient Vector scContainerListeners;

    /* States requested by the user; applied to the AWT dialog only outside design mode */
    boolean shadowEnabled;
    boolean shadowModal;
    Point shadowLocation;

 	private static final long serialVersionUID = 1013082004010516611L;
 	private static final int _version = 1;

    public MiteZaDialog()  {
        // An AWT Dialog needs an owner Frame, so a fresh one is created here.
        this(new Frame());
        }

    public MiteZaDialog(Frame parent)  {
        super(parent);
        this.runtimeInfo = new MiteZaRuntimeInfo();
        this.designInfo = new MiteZaDesignInfo();
        this.designMode = false;
        this.formListener = null;
        this.scContainerListeners = null;
        // Reads the AWT values through super, because the overridden getters would return shadow
        // fields that are not set yet.
        shadowEnabled = super.isEnabled();
        shadowModal = super.isModal();
        shadowLocation = new Point(0, 0);
        }

    public final void initializeThis(Vector controlData)
     throws java.io.IOException,
            ClassNotFoundException,
            ClassCastException,
            MiteZaInvalidStateException {
        // Both infos are cleared before the helper runs; addComponent, removeComponent and
        // getLayoutConstraints dereference runtimeInfo directly.
        this.designInfo = null;
        this.runtimeInfo = null;
        MiteZaHelper.runTimeConstructor(this, controlData);
        // The shadow modality and location reach the AWT dialog only after the helper has run.
        setModal(shadowModal);
        setLocation(shadowLocation);
        // With window events enabled, processWindowEvent receives WINDOW_CLOSING even when no AWT
        // WindowListener is registered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		validateObject();
        }

/**
 * Returns an array of all the component instances contained directly
 * in this container.
 * @see MiteZaContainer
 */
public Component[] getContainedComponents()  {
    return getComponents();
    }

/**
 * Takes over design mode, form listener, runtime and design info and
 * the components of the given container. Runtime and design info are
 * kept only while in design mode.
 */
public void initializeFrom(MiteZaContainer sourceContainer)
 throws ClassCastException, MiteZaInvalidStateException  {
    // sourceContainer must be a MiteZaDesignContainer and a Container as well, or a
    // ClassCastException is thrown.
    try  {
        setDesignMode((
          (MiteZaDesignContainer) sourceContainer).isDesignMode());
        setFormListener((
          (MiteZaDesignContainer) sourceContainer).getFormListener());
        this.runtimeInfo = sourceContainer.getRuntimeInfo();
        this.designInfo = ((MiteZaDesignContainer)
         sourceContainer).getDesignInfo();
        MiteZaHelper.convertContainer((Container) sourceContainer,
         this);
        /* Get rid of temp objects, unless still in design mode */
        if (isDesignMode())
            return;
        this.runtimeInfo = null;
        this.designInfo = null;
        }
    catch (ClassCastException error)  {
        throw(error);
        }
    }

    public MiteZaDesignInfo getDesignInfo()  {
        return this.designInfo;
        }

    public MiteZaRuntimeInfo getRuntimeInfo()  {
        return this.runtimeInfo;
        }

      /**
       * Adds the specified component to the container, adding
       * a corresponding entry in the runtime info's layout constraints.
       * Exactly as would do AWT Container.add(), except that the
       * component will be also added to the MiteZaRuntimeInfo's
       * layout constraint hash table.
       *
       * @param comp The Component to be added to the container.
       * @param constraints An object (reference value) expressing
       * the Component's layout requirements or preferences.
       * @see MiteZaRuntimeInfo
       */
    public void addComponent(Component comp,
                             Object constraints) {
	  	addComponent(comp, constraints, (-1));
        }
      
    /**
       * Adds the specified component to the container at
       * the specified index, adding a corresponding entry
       * in the runtime info's layout constraints.
       * Exactly as would do AWT Container.add(), except that the
       * component will be also added to the MiteZaRuntimeInfo's
       * layout constraint hash table.
       *
       * @param comp The Component to be added to the container.
       * @param constraints An object (reference value) expressing
       * the Component's layout requirements or preferences.
       * @param index The position in the container's list at which to insert
       * the element; <code>-1</code> will be interpreted as
       * append to end.
       * @see MiteZaRuntimeInfo
       */
    public void addComponent(Component comp,
                             Object constraints,
                             int index)  {
        // The AWT add runs first; if it throws, for example on an out-of-range index, no
        // constraints are recorded. runtimeInfo must be non-null here.
        add(comp, constraints, index);          /* AWT Container.add */
        runtimeInfo.addLayoutConstraints(comp, constraints);
        }

    /**
     * Add a component to the internal list and sync up
     * start/stop, if necessary.
     */
    public void add(Component comp, Object constraints, int index)  {
        super.add(comp, constraints, index);
        // An applet added while the dialog is already showing is started here, since setVisible
        // starts applets only when the dialog is shown.
        if (isVisible()  &&  (comp instanceof Applet))
            ((Applet) comp).start();
        }

    /**
     * Removes the component at the given index from the container
     * and from the runtime data table.
     * @param ind index of component to remove
     */
    public void removeComponent(int ind) {
        // An invalid index makes getComponent throw ArrayIndexOutOfBoundsException before anything
        // is removed.
        removeComponent(getComponent(ind));
        }

    /**
       * Removes the given Component from the container.
       * The corresponding entry in the runtime info's
       * layout constraints will be also removed.
       *
       * @param component The Component to be removed from the container.
       * @see MiteZaRuntimeInfo
       */
    public void removeComponent(Component component) {
        // The constraints entry is dropped first, then the AWT child.
        runtimeInfo.removeLayoutConstraints(component);
        remove(component);
        }
    
    /**
     * Removes the specfied component from the internal list and
     * sync up start/stop, if necessary.
     */
    public void remove(Component comp)  {
        // The applet is stopped while it is still attached, matching the start in add.
        if (isVisible()  &&  (comp instanceof Applet))
            ((Applet) comp).stop();
        super.remove(comp);
        }

    /**
     * Whether or not this component is sensitive to user
     * input, as requested by the user.
     */
    public boolean isEnabled() {
        // Always the requested value, which can differ from the AWT state when setEnabled was
        // called in design mode.
        return this.shadowEnabled;
        }

    /**
     * Sets whether or not this component is sensitive to user
     * input. Saves state change locally, so the component is
     * returned to the state wanted by the user, when dynamically
     * changing between design and non-design mode.
     *
     * @param enabled True if the component should be sensitive
     * to user input, or false if not.
     */
    public void setEnabled(boolean enabled) {
        shadowEnabled = enabled;
        if (! isDesignMode())
            super.setEnabled(enabled);
        }

    /**
     * Paints this container, which performs design-mode
     * behaviors before performing any AWT-specified painting
     *
     * @param g The graphics context used for painting.
     */
    public void paint(Graphics g) {
        if (formListener != null)  {
            // The listener draws first; super.paint then paints lightweight children over its
            // output.
            formListener.paint(g);
            }
        super.paint(g);
        }

    /**
     * Creates the peer and notifies the form listener.
     */
    public void addNotify() {
        // The listener is told only once the peer exists.
        super.addNotify();
        if (formListener != null)  {
            formListener.addedPeer();
            }
        }

    /**
     * Notifies the form listener before the peer is removed.
     */
    public void removeNotify() {
        // The listener is told while the peer still exists.
        if (formListener != null)
            formListener.removingPeer();
        super.removeNotify();
        }

    /**
     * Whether or not this component is modal. In design mode the
     * modality requested by the user is returned.
     */
    public boolean isModal() {
        if (isDesignMode())
            return shadowModal;
        else
            return super.isModal();
        }

    /**
     * Sets whether or not this component is modal. Saves state
     * change locally, so this component is returned to the
     * state wanted by the user, when dynamically changing
     * between design and non-design mode.
     *
     * @param b True if the component should be modal, or false
     * if not.
     */
    public void setModal(boolean b) {
        shadowModal = b;
        if (! isDesignMode())
            super.setModal(b);
        }

      /**
       * Returns the layout constraints object for this container.
       * This isn't the same as getLayout(); this is the layout constraints
       * object used to lay out this container by its container, in its
        * container. This is valid only after a Component is added to a container
       * when the layout's addLayoutComponent(Component, Object) is used, and
       * only with layout managers that use 'constraints to control layout.
       *
       * @param component component to look up.
       * @return layout constraints that were set for component, or null if none
       * was set.
       */
    public Object getLayoutConstraints(Component component) {
        return runtimeInfo.getLayoutConstraints(component);
    	}
      
      /**
       * Returns the layout constraints object for the component at
       * the index provided.
       * This isn't the same as getLayout(); this is the layout constraints
       * object used to lay out this container by its container, in its
        * container. This is valid only after a Component is added to a container
       * when the layout's addLayoutComponent(Component, Object) is used, and
  	   * only with layout managers that use 'constraints to control layout.
       *
       * @param index index to look up.
       * @return layout constraints that were set for the component at the
       * given index, or null if none was set.
       */
    public Object getLayoutConstraints(int index) {
 		return getLayoutConstraints(getComponent(index));
    	}

    /**
     * Sets the container into or out of design time state.
     * @see MiteZaDesignContainer#isDesignMode
     */
    public void setDesignMode(boolean DesignMode)  {
        this.designMode = DesignMode;
        }

    /**
     * Returns the status of the container;
     * true when container is in design time state and
     * false when in run time state
     * @see MiteZaDesignContainer#setDesignMode
     */
    public boolean isDesignMode()  {
        return this.designMode;
        }

    /**
     * Sets this container's DesignModeListener for later retrieval
     * during design mode processing.
     * @see DesignModeListener
     */
    public void setFormListener(DesignModeListener designModeListener)  {
        this.formListener = designModeListener;
        }

    /**
     * Returns this container's DesignModeListener for later
     * retrieval during design mode processing; null, if formListener
     * has never been set || setFormListener() was invoked passing null.
     * @see DesignModeListener
     */
    public DesignModeListener getFormListener() {
        return this.formListener;
        }

	/**
	 * Shows or hides the dialog, starting or stopping the applets
	 * contained within it. Design mode is switched off while the
	 * AWT visibility changes and restored afterwards.
	 */
	public void setVisible(boolean b) {
		// Applets are stopped before the dialog hides and started after it shows, so they never
		// run while it is hidden.
		boolean hiding = (! b);
		if (hiding)
			MiteZaHelper.setAppletVisibility(this, isDesignMode(), false);
		boolean designMode = isDesignMode();
		// Design mode is off during the AWT call, so the overridden isModal reports the AWT
		// modality if the show path asks for it.
		setDesignMode(false);
		super.setVisible(b);
		setDesignMode(designMode);
		if (! hiding)
			MiteZaHelper.setAppletVisibility(this, isDesignMode(), true);
		}  
  
	/**
	 * Process window events occuring on this component.
	 * When the window is closing, every registered
	 * MiteZaContainerListener is notified before the event
	 * is processed normally.
	 * @param e the window event
	 * @see java.awt.event.WindowEvent
	 */
	protected void processWindowEvent(WindowEvent e) {
		if (((e.getID()) == (WindowEvent.WINDOW_CLOSING)) &&
			(scContainerListeners != null)) {
			MiteZaContainerEvent se = new MiteZaContainerEvent(this,
				MiteZaContainerEvent.SC_CONTAINER_SHUTDOWN);
			Vector targets;
			// Copying under the lock lets listeners add or remove themselves during notification
			// without disturbing the loop, and the callbacks run without holding the lock.
			synchronized(this) {
				targets = (Vector) scContainerListeners.clone();
				}
			for (int i = 0; i < targets.size(); i++) {
				MiteZaContainerListener listener = (MiteZaContainerListener)
					(targets.elementAt(i));
				listener.containerShutdown(se);
				}
			}
		// The event is always passed on, so AWT WindowListeners still get it after the MiteZa
		// listeners.
		super.processWindowEvent(e);
		}

    /**
     * The list is created on first use; a listener added twice is notified twice.
     */
    public void addMiteZaContainerListener(MiteZaContainerListener l) {
		synchronized(this) {
			if (scContainerListeners == null)
				scContainerListeners = new Vector();
			scContainerListeners.addElement(l);
			}
	    }

	public void removeMiteZaContainerListener(MiteZaContainerListener l) {
		synchronized(this) {
			// removeElement drops only the first matching entry.
			if (scContainerListeners != null)
				scContainerListeners.removeElement(l);
			}
		}

	/**
	 * Restores the object and runs MiteZa's post-deserialization
	 * processing; an invalid state is ignored.
	 * @see java.io.Serializable
	 */
	private void readObject(ObjectInputStream in)
	 throws IOException, ClassNotFoundException  {
		// Transient fields come back with defaults: design mode off, no form listener, no
		// container listeners. An invalid state reported by the helper is ignored.
		in.defaultReadObject();
		try  {
		    MiteZaHelper.doDeserializationProcessing(this);
			}
		catch (MiteZaInvalidStateException error)
			{ }
		}

    /*
       * Hook for validating the object after run-time
       * initialization; does nothing here.
       */
    public void validateObject()
     throws InvalidObjectException {
    }

   	private int version = _version;

   	}
