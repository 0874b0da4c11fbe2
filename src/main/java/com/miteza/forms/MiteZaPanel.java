package com.miteza.forms;

import com.miteza.beans.Support;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * Panel version of the form container. It also forwards shutdown events from a MiteZa parent to
 * its own listeners.
 */
public class MiteZaPanel extends Panel implements
   MiteZaDesignContainer, MiteZaContainerListener, Support,
   Serializable {

// constructors
   public MiteZaPanel () {
      super ();
      runtimeInfo = new MiteZaRuntimeInfo ();
      designInfo = new MiteZaDesignInfo ();
      designMode = false;
      formListener = null;
      scContainerListeners = null;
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
      // Moves the panel to shadowLocation, which is serialized, after its components are placed.
      this.setLocation (this.shadowLocation);
   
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
         this.designInfo = ((MiteZaDesignContainer)otherContainer).getDesignInfo ();
   
         // copy the MiteZaComponents from the master container to this
         MiteZaHelper.convertContainer ((Container) otherContainer,
                        this);
   
         // runtime and design info are only kept in design mode
         if (isDesignMode () == false) {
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
   
   public void addComponent (Component comp, Object constraints) {
      addComponent (comp, constraints, -1);
   }
   
   /**
    * Needs a non-null runtimeInfo. It is null after initializeThis, and after initializeFrom
    * outside design mode.
    */
   public void addComponent (Component comp, Object constraints, int idx) {
      add (comp, constraints, idx);
      runtimeInfo.addLayoutConstraints (comp, constraints);
   }
   
   // override this method to start applets added to a visible panel
   public void add (Component comp, Object constraints, int idx) {
      super.add (comp, constraints, idx);
      // An applet added while the panel is hidden is not started here.
      if (this.isVisible () == true && comp instanceof Applet) {
         ((Applet) comp).start();
      }
   }
   
   public void removeComponent (int idx) {
      removeComponent (getComponent(idx));
   }
   
   public void removeComponent (Component comp) {
      runtimeInfo.removeLayoutConstraints (comp);
      remove (comp);
   }
   
   // override this method to stop applets removed from a visible panel
   public void remove (Component comp) {
      // The applet is stopped while it is still a child of the panel.
      if (this.isVisible () == true && comp instanceof Applet) {
         ((Applet) comp).stop();
      }
      super.remove(comp);
   }
   
   public boolean isEnabled () {
      return shadowEnabled;
   }
   
   public void setEnabled (boolean b) {
      shadowEnabled = b;
      // In design mode only the shadow value changes; the AWT state is left as it was.
      if (isDesignMode () == false) {
         super.setEnabled (b);
      }
   }
   
   public void paint (Graphics g) {
      if (formListener != null) {
         formListener.paint (g);
      }
      super.paint (g);
   }
   
   public void addNotify () {
      if (formListener != null) {
         // Runs before the peer is created, unlike addedPeer below.
         formListener.setupParentHWND ();
      }
      super.addNotify ();
      if (formListener != null) {
         formListener.addedPeer ();
      }
   }
   
   public void removeNotify () {
      if (formListener != null) {
         formListener.removingPeer ();
      }
      super.removeNotify ();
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
   
   public void doPostSerializeProcessing (boolean designMode) {
      Container c = getParent ();
      // Only a MiteZa parent gets the registration. Each call adds another one, since the
      // Vector allows duplicates.
      if (c instanceof MiteZaContainer) {
         ((MiteZaContainer)(c)).addMiteZaContainerListener (this);
      }
   }
   
   public void containerShutdown (MiteZaContainerEvent sce) {
      // forward the shutdown to this panel's own listeners
      if (scContainerListeners != null) {
         Vector v;
         synchronized (this) {
            // Listeners are called on a snapshot, so they may change the list during the call.
            v = (Vector)scContainerListeners.clone ();
         }
         for (int i = 0; i < v.size (); i++) {
            ((MiteZaContainerListener)v.elementAt (i)).
               containerShutdown (sce);
         }
      }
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
   
   public void setVisible (boolean b) {
   
      // if hiding the panel
      if (b == false) {
         MiteZaHelper.setAppletVisibility (this, isDesignMode (), false);
      }
   
      super.setVisible (b);
   
      // if showing the panel
      if (b == true) {
         MiteZaHelper.setAppletVisibility (this, isDesignMode (), true);
      }
   }
   
   /////////////////////////////
   // interface Serializable
   /////////////////////////////
   
      // errors during deserialization processing are ignored
      private void readObject (ObjectInputStream stream)
      throws IOException, ClassNotFoundException {
         // The transient fields come back false or null.
         stream.defaultReadObject ();
         try {
            // Only MiteZaInvalidStateException is dropped; other exceptions propagate.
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
    * Fixed so that saved panels still read. Changing it breaks earlier streams.
    */
   private static final long serialVersionUID = 1013082004010516613L;
   private static final int _version = 1;
   private int version = _version;

} // end of MiteZaPanel definition
