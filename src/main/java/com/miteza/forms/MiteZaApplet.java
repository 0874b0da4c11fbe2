/*
 * Acts as a form container for beans. It is filled either from a bean vector through MiteZaHelper
 * or by taking over another MiteZaContainer, and it keeps each child's layout constraints in its
 * runtime info next to the AWT child list. Nested applets start and stop with their addition or
 * removal while this one is visible. Painting and peer creation are forwarded to an optional
 * design-mode listener, and container listeners hear of shutdown in destroy.
 */
package com.miteza.forms;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

public class MiteZaApplet extends Applet implements MiteZaDesignContainer, Serializable {

  MiteZaRuntimeInfo runtimeInfo          = new MiteZaRuntimeInfo();
  MiteZaDesignInfo  designInfo           = new MiteZaDesignInfo();
  transient boolean    designMode           = false;
  transient DesignModeListener formListener = null;

  transient Vector     scContainerListeners = null;

  /**
   * Enabled state reported by isEnabled. setEnabled always records it here but passes it to AWT
   * only outside design mode, so disabling the form in design mode changes only what isEnabled
   * reports.
   */
  boolean shadowEnabled = super.isEnabled();     //keep track of disabled state internally
  /**
   * initializeThis applies this location after the helper has built the form; the field is
   * serialized with the applet.
   */
  Point   shadowLocation = new Point(0,0);      //where the beans were when set up

  private static final long serialVersionUID  = 1013082004010516610L;
  private static final int  _version = 1; private int version = _version;

  public MiteZaApplet() {
      super();
  }

  /**
   * Both info objects are cleared before MiteZaHelper.runTimeConstructor builds the children from
   * scBeans, and this method sets neither back before moving the applet to shadowLocation.
   */
  public final void initializeThis(Vector scBeans) throws IOException, ClassNotFoundException, ClassCastException, MiteZaInvalidStateException {
      this.designInfo = null;
      this.runtimeInfo = null;
      MiteZaHelper.runTimeConstructor(this, scBeans);
      setLocation(shadowLocation);
      validateObject();
  }

  public Component[] getContainedComponents() {
    Component[] thisList = getComponents();
    return thisList;
  }


  /**
   * Takes over the design mode, listener, info objects and children of loser. It throws
   * ClassCastException unless loser is also a MiteZaDesignContainer and a Container. Outside
   * design mode the info objects are dropped afterwards.
   */
  public void initializeFrom(MiteZaContainer loser) throws ClassCastException, MiteZaInvalidStateException {
    //copy the state of the given container into this one

    try {
        // Each cast throws ClassCastException when loser is not a MiteZaDesignContainer, and
        // fields set by earlier lines stay set when a later line fails.
        this.setDesignMode(((MiteZaDesignContainer)loser).isDesignMode());
        this.setFormListener(((MiteZaDesignContainer)loser).getFormListener());
        this.runtimeInfo = loser.getRuntimeInfo();
        this.designInfo = ((MiteZaDesignContainer)loser).getDesignInfo();
        MiteZaHelper.convertContainer((Container)loser, this);
        if (!this.isDesignMode()) {
          this.runtimeInfo = null; //only kept in design mode
          this.designInfo = null;
        }
    } catch (ClassCastException cce) {
      throw cce;
    }
  }


  public MiteZaDesignInfo getDesignInfo() {
    return this.designInfo;
  }


  public MiteZaRuntimeInfo getRuntimeInfo() {
    return this.runtimeInfo;
  }


  public void addComponent(Component comp, Object constraints) {
    addComponent(comp, constraints, -1);
  }

  /**
   * An index of -1 appends at the end, as in AWT. The constraints are recorded after the add, so
   * runtimeInfo must be present; initializeThis drops it, and so does initializeFrom outside
   * design mode.
   */
  public void addComponent(Component comp, Object constraints, int index) {
    add(comp, constraints, index);
    this.runtimeInfo.addLayoutConstraints(comp,constraints);
  }


  public void add(Component comp, Object constraints, int index) {
    super.add(comp, constraints, index);
    if (this.isVisible()) {
      if (comp instanceof Applet) ((Applet)comp).start();
    }
  }


  public void removeComponent(int index) {
    Component comp = this.getComponent(index);
    removeComponent(comp);
  }


  public void removeComponent(Component comp) {
    this.runtimeInfo.removeLayoutConstraints(comp);
    this.remove(comp);
  }

  public void remove(Component comp) {
    if (this.isVisible()) {
      if (comp instanceof Applet) ((Applet)comp).stop();
    }
    super.remove(comp);
  }

  public boolean isEnabled() {
    return shadowEnabled;
  }

  public void setEnabled(boolean b) {
    shadowEnabled = b;
    if (!this.isDesignMode()) super.setEnabled(b);
  }

  /**
   * The listener paints first, so the children drawn by super.paint appear over its output.
   */
  public void paint(Graphics g) {
    if (formListener != null) formListener.paint(g);
    super.paint(g);
  }


  /**
   * setupParentHWND runs before the peer is created and addedPeer after it.
   */
  public void addNotify() {
    if (formListener != null) formListener.setupParentHWND();
    super.addNotify();
    if (formListener != null) formListener.addedPeer();
  }


  public void removeNotify() {
    if (formListener != null) formListener.removingPeer();
    super.removeNotify();
  }


  public Object getLayoutConstraints(Component comp) {
    return runtimeInfo.getLayoutConstraints(comp);
  }


  public Object getLayoutConstraints(int index) {
    Component comp = getComponent(index);
      return getLayoutConstraints(comp);
  }


  public void setDesignMode(boolean b) {
    designMode = b;
  }


  public boolean isDesignMode() {
    return designMode;
  }


  public void setFormListener(DesignModeListener nw) {
    formListener = nw;
  }


  public DesignModeListener getFormListener() {
    return formListener;
  }


  /**
   * MiteZaHelper is called while the applet is still showing when hiding, and only after it is
   * shown when showing.
   */
  public void setVisible(boolean b) {
    if (!b) {
      MiteZaHelper.setAppletVisibility(this, isDesignMode(), false);
    }
    super.setVisible(b);
    if (b) {
      MiteZaHelper.setAppletVisibility(this, isDesignMode(), true);
    }
  }


  /**
   * Listeners are copied under the lock and called outside it, so one that adds or removes
   * listeners during containerShutdown does not disturb the loop. All are told before
   * super.destroy.
   */
  public void destroy() {
    if (scContainerListeners != null) {
      MiteZaContainerEvent sce = new MiteZaContainerEvent(this, MiteZaContainerEvent.SC_CONTAINER_SHUTDOWN);
      Vector l;
      synchronized (this) {
        l = (Vector)scContainerListeners.clone();
      }
      for (int i = 0; i < l.size(); i++) {
        ((MiteZaContainerListener)l.elementAt(i)).containerShutdown(sce);
      }
    }
    super.destroy();
  }


  /**
   * The list is created on first use. A listener added twice is notified twice, and removeElement
   * drops only one copy.
   */
  public void addMiteZaContainerListener(MiteZaContainerListener listener) {
    synchronized (this) {
      if (scContainerListeners == null) {
        scContainerListeners = new Vector();
      }
      scContainerListeners.addElement(listener);
    }
  }

  public void removeMiteZaContainerListener(MiteZaContainerListener listener) {
    synchronized (this) {
      if (scContainerListeners != null) {
        scContainerListeners.removeElement(listener);
      }
    }

  }


  /**
   * Transient fields come back as their defaults: design mode off, no form listener and no
   * container listeners. A MiteZaInvalidStateException from the helper does not fail
   * deserialization.
   */
  private void readObject(ObjectInputStream inp) throws IOException, ClassNotFoundException {
    inp.defaultReadObject();

    try {
      MiteZaHelper.doDeserializationProcessing(this);
    } catch (MiteZaInvalidStateException e) {
        //ignored
    }
  }


  public void validateObject() throws InvalidObjectException {
  }

}
