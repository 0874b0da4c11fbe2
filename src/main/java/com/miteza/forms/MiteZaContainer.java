/*
 * Contract for containers that hold form beans. A container is built either from a vector of beans
 * or by taking over another container; it exposes its runtime info and children and tells
 * registered listeners of lifecycle events such as shutdown.
 */
package com.miteza.forms;

import java.awt.Component;
import java.io.IOException;
import java.util.Vector;

/**
 * Interface for containers to be used with *MiteZa* forms
 *
 */
public interface MiteZaContainer {

  public void initializeThis(Vector scBeans)throws IOException, ClassNotFoundException, ClassCastException, MiteZaInvalidStateException;
  public void initializeFrom(MiteZaContainer loser) throws
     ClassCastException, MiteZaInvalidStateException;
  public MiteZaRuntimeInfo getRuntimeInfo();
  public Component[] getContainedComponents();

  //----------------------------------Life Cycle Events Here------------------------------//

  public void addMiteZaContainerListener(MiteZaContainerListener listener);
  public void removeMiteZaContainerListener(MiteZaContainerListener listener);
}
