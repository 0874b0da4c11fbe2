package com.miteza.forms;

import java.awt.Component;

/**
 * MiteZaDesignContainer is an interface implemented by visual container
 * classes that are available for composite forms design features
 * in MiteZa.
 *
 * @see MiteZaContainer
 */
public interface MiteZaDesignContainer extends MiteZaContainer
{
	/**
	 * Returns the MiteZaDesignInfo that contains the
	 * design-time information for this container.
	 *
	 * @return A MiteZaDesignInfo object.
	 * @see MiteZaDesignInfo
	 */
	MiteZaDesignInfo getDesignInfo();

	/**
	 * Adds the specified component to the container, adding
	 * a corresponding entry in the runtime info's layout constraints.
	 * Exactly as would do AWT Container.add(), except that the
	 * component will be also added to the MiteZaRuntimeInfo's
	 * layout constraint hash table.
	 *
	 * @param comp The Component to be added to the container.
	 * @param constraints An object expressing the Component's layout
	 * requirements or preferences.
	 *
	 * @see MiteZaRuntimeInfo
	 */
	void addComponent(Component comp,
					  Object constraints);

	/**
	 * Adds the specified component to the container at
	 * the specified index, adding a corresponding entry
	 * in the runtime info's layout constraints.
	 * Exactly as would do AWT Container.add(), except that the
	 * component will be also added to the MiteZaRuntimeInfo's
	 * layout constraint hash table.
	 *
	 * @param comp The Component to be added to the container.
	 * @param constraints An object expressing the Component's layout
	 * requirements or preferences.
	 * @param index The position in the container's list at which to insert
	 * the element; <code>-1</code> will be interpreted as
	 * append to end.
	 *
	 * @see MiteZaRuntimeInfo
	 */
	void addComponent(Component comp,
					  Object constraints,
					  int index);

	/**
	 * Removes the given Component from the container.
	 * The corresponding entry in the runtime info's
	 * layout constraints will be also removed.
	 *
	 * @param component The Component to be removed from the container.
	 *
	 * @see MiteZaRuntimeInfo
	 */
	void removeComponent(Component component);

	/**
	 * Removes the Component at the index provided from the container.
	 * The corresponding entry in the runtime info's
	 * layout constraints will be also removed.
 	 *
	 * @param index The index of the Component to be removed from the container.
	 *
	 * @see MiteZaRuntimeInfo
	 */
	void removeComponent(int index);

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
	Object getLayoutConstraints(Component component);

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
	Object getLayoutConstraints(int index);

	/**
	 * Sets the container into or out of design time state.
	 *
	 * @param DesignMode Requests the container to be in
	 * design time state.
	 *
	 * @see MiteZaDesignContainer#isDesignMode
	 */
	void setDesignMode(boolean DesignMode);

	/**
	 * Returns the design-time status of the container;
	 * true when container is designMode and false when runMode
	 *
	 * @return True if this container is currently designMode, or
	 * false otherwise.
	 *
	 * @see MiteZaDesignContainer#setDesignMode
	 */
	boolean isDesignMode();

	/**
	 * Sets this container's DesignModeListener for later retrieval
	 * during design mode processing.
	 *
	 * @param formListener Object which implements interface DesignModeListener,
	 * that receives notice of design time conditions.
	 * @see DesignModeListener
	 */
	void setFormListener(DesignModeListener formListener);

	/**
	 * Returns this container's DesignModeListener for later retrieval
	 * during design mode processing; null, if formListener has never
	 * been set || setFormListener() was invoked passing null.
	 *
	 * @return Object supplied with a previous setFormListener(),
	 * which implements interface DesignModeListener, that receives
	 * notice of design time conditions.
	 * @see DesignModeListener
	 */
	DesignModeListener getFormListener();
}
