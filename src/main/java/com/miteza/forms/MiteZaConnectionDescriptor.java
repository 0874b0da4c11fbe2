/*
 * Describes one event connection from a source (a bean or the form) to a target, naming the
 * generated connector class and the handler method. While designing, the form appears as its name
 * String in the instance fields, and the rename methods keep the connector and handler names in
 * step. runTimeInit later puts the running form instance there. wireItUp then registers a
 * connector on the source by calling its add-listener method through reflection, and toInvocation
 * writes Java source that rebuilds the descriptor.
 */
package com.miteza.forms;

import java.awt.Component;
import java.awt.MenuComponent;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.TooManyListenersException;

public class MiteZaConnectionDescriptor implements Serializable {

  protected String sourceClassName;
  protected String targetClassName;
  protected String connectorName;

  protected boolean isSimpleInnerClass;
  protected boolean sourceIsForm;
  /**
   * Holds the form name while sourceIsForm, the form instance after runTimeInit, and otherwise the
   * bean.
   */
  protected Object  sourceInstance;  //a form or a bean
  protected String  eventFiredName;
  protected String  addListenerName;
  protected String  eventListenerName;
  protected boolean targetIsForm;
  protected Object  targetInstance;  // a form or a bean
  /**
   * True when the constructor got an explicit handler name; such a name is never regenerated on
   * renames.
   */
  protected boolean fixedHandlerName;  // either a user defined listener handler or the standard
  protected String  eventHandlerName;

  private static final long serialVersionUID  = 1013082004010516616L;
  private static final int  _version = 1; private int version = _version;

  /**
   * Uses the descriptor's own source and event fields; see the three-argument overload.
   */
  public static String makeEventHandlerName(MiteZaConnectionDescriptor desc)
         throws IllegalArgumentException {

    return makeEventHandlerName(desc.sourceIsForm, desc.sourceInstance,
                                desc.eventFiredName);
  }


  /**
   * The source name comes first, then the event name with its first letter capitalized. For the
   * form, given as a String (which also forces sourceIsForm), the first letter is lowercased.
   * Example: "Order" with "windowClosing" gives "orderWindowClosing", and a component named
   * "button1" with "actionPerformed" gives "button1ActionPerformed". An empty event name, or an
   * empty form name, makes setCharAt throw StringIndexOutOfBoundsException, and a null source
   * throws NullPointerException from getClass.
   */
  public static String makeEventHandlerName(boolean sourceIsForm, Object sourceInstance, String eventName)
         throws IllegalArgumentException {

    StringBuffer nameBuffer = new StringBuffer();
    if (sourceInstance instanceof String) {
      nameBuffer.append((String)sourceInstance);
      sourceIsForm = true;
    } else if (sourceInstance instanceof Component) {
      nameBuffer.append((((Component)sourceInstance).getName()));
    } else if (sourceInstance instanceof MenuComponent) {
      nameBuffer.append((((MenuComponent)sourceInstance).getName()));
    } else throw new IllegalArgumentException("INTERNAL ERROR: Source of event must be a bean that is a [Menu]Component or the Form" + sourceInstance.getClass().getName());

    //  If the first part is the form name, lowercase it
    if (sourceIsForm) nameBuffer.setCharAt(0, Character.toLowerCase(nameBuffer.charAt(0)));
    int startEventIndex = nameBuffer.length();

    //  Now combine the two
    nameBuffer.append(eventName);

    //  Capitalize the first letter of the event name, better style

    nameBuffer.setCharAt(startEventIndex, Character.toUpperCase(nameBuffer.charAt(startEventIndex)));

    return nameBuffer.toString();
  }

  /**
   * Lowercases the first letter only when the String or Component name equals formName, so a bean
   * named like the form is treated as the form; a MenuComponent name is kept as it is. Example:
   * formName "Order", source "Order" and event "windowClosing" give "orderWindowClosing".
   */
  public static String makeEventHandlerName(String formName, Object sourceInstance, String eventName)
         throws IllegalArgumentException {

    StringBuffer nameBuffer = new StringBuffer();
    if (sourceInstance instanceof String) {
      String instanceName = (String)sourceInstance;
      nameBuffer.append(instanceName);
      if  (instanceName.equals(formName)) nameBuffer.setCharAt(0, Character.toLowerCase(nameBuffer.charAt(0)));
    } else if (sourceInstance instanceof Component) {
      String instanceName = (((Component)sourceInstance).getName());
      nameBuffer.append(instanceName);
      if (instanceName.equals(formName)) nameBuffer.setCharAt(0, Character.toLowerCase(nameBuffer.charAt(0)));
    } else if (sourceInstance instanceof MenuComponent) {
      nameBuffer.append((((MenuComponent)sourceInstance).getName()));
    } else throw new IllegalArgumentException("INTERNAL ERROR: Source of event must be a bean that is a [Menu]Component or the Form" + sourceInstance.getClass().getName());


    int startEventIndex = nameBuffer.length();

    //  Now combine the two
    nameBuffer.append(eventName);

    //  Capitalize the first letter of the event name, better style

    nameBuffer.setCharAt(startEventIndex, Character.toUpperCase(nameBuffer.charAt(startEventIndex)));

    return nameBuffer.toString();
  }

  /**
   * Leaves every field unset, for subclasses that call initialize later.
   */
  protected MiteZaConnectionDescriptor() {
  }


  public MiteZaConnectionDescriptor(String formName,
                                String sourceClassName, String connectorName,
                                Object sourceInstance, String eventFiredName,
                                String addListenerName,
                                String eventListenerName,
                                Object targetInstance, String eventHandlerName) {



                initialize(formName, sourceClassName, connectorName, sourceInstance,
                           eventFiredName, addListenerName, eventListenerName,
                           targetInstance, eventHandlerName);
  }


  protected void initialize(String formName, String sourceClassName, String connectorName,
                                Object sourceInstance, String eventFiredName,
                                String addListenerName,
                                String eventListenerName,
                                Object targetInstance, String eventHandlerName) {

    // Makes the connector name start with the form name: form "Order" and "eventConnector1" give
    // "OrderEventConnector1", while "OrderEventConnector1" is kept as it is.
    if (connectorName.startsWith(formName)) this.connectorName = connectorName;
    else this.connectorName = formName + Character.toUpperCase(connectorName.charAt(0)) + connectorName.substring(1);

    // A null instance stands for the form, which is then stored by name. The target class name
    // becomes the form name, while the source keeps the given sourceClassName.
    sourceIsForm = sourceInstance == null;
    targetIsForm = targetInstance == null;


    if (sourceIsForm) {
      this.sourceInstance = formName;
      this.sourceClassName = sourceClassName;
    } else {
      this.sourceInstance = sourceInstance;
      this.sourceClassName = sourceInstance.getClass().getName();
    }

    if (targetIsForm) {
      this.targetInstance = formName;
      this.targetClassName = formName;
    } else {
      this.targetInstance = targetInstance;
      this.targetClassName = targetInstance.getClass().getName();
    }

    this.eventListenerName = eventListenerName;
    this.addListenerName = addListenerName;

    this.eventFiredName = eventFiredName;

    // With no handler name given, one is derived from the source and the event and is regenerated
    // on later renames.
    if (eventHandlerName == null) {

      fixedHandlerName = false;
      updateEventHandlerName();

    } else {

      fixedHandlerName = true;
      this.eventHandlerName = eventHandlerName;

    }

  }


  /**
   * Shallow copy: the source and target instances are shared with templ.
   */
  protected MiteZaConnectionDescriptor(MiteZaConnectionDescriptor templ) {

    this.sourceClassName = templ.sourceClassName;
    this.targetClassName = templ.targetClassName;
    this.connectorName = templ.connectorName;

    this.isSimpleInnerClass = templ.isSimpleInnerClass;
    this.sourceIsForm       = templ.sourceIsForm;
    this.sourceInstance     = templ.sourceInstance;
    this.eventFiredName     = templ.eventFiredName;
    this.addListenerName    = templ.addListenerName;
    this.eventListenerName  = templ.eventListenerName;
    this.targetIsForm       = templ.targetIsForm;
    this.targetInstance     = templ.targetInstance;
    this.fixedHandlerName   = templ.fixedHandlerName;
    this.eventHandlerName   = templ.eventHandlerName;
    this.version            = templ.version;

  }


  private void updateEventHandlerName() {

    if (fixedHandlerName) return;

    eventHandlerName = MiteZaConnectionDescriptor.makeEventHandlerName(this);

  }

  /**
   * Called when the form class is renamed. Example: target "Order", connector
   * "OrderEventConnector1" and newName "Invoice" give "InvoiceEventConnector1"; only the first
   * occurrence of the old name is replaced. The handler name is then regenerated, since a form
   * source now carries the new name.
   */
  public void classNameChanged(String newName) {

    if (sourceIsForm) sourceInstance = newName;

    //
    //  Replace the old class name within the connector name with the new one

    String oldName = targetClassName;
    int index = -1;

    targetClassName = newName;
    targetInstance = newName;

    if ((index = connectorName.indexOf(oldName)) != -1) {

      // Both branches splice newName in place of the old name; this one also keeps the text before
      // it.
      if (index != 0) {

        StringBuffer buff = new StringBuffer(connectorName.length() + newName.length() - oldName.length());
        buff.append(connectorName.substring(0, index));
        buff.append(newName);
        buff.append(connectorName.substring(index + oldName.length()));
        connectorName = buff.toString();

      } else {

        connectorName = newName + connectorName.substring(index + oldName.length());
      }

    }

    updateEventHandlerName();
  }


  public void baseClassNameChanged(String newName) {

    if (sourceIsForm) sourceClassName = newName;

  }


  /**
   * Returns the previous handler name when it was regenerated for comp, so the caller can rename
   * the handler. Returns null when comp is not this connection's source (compared by identity) or
   * when the name is fixed.
   */
  public String beanNameChanged(Component comp) {

    if (sourceInstance != comp) return null;
    if (fixedHandlerName)       return null;


    String oldEventName = eventHandlerName;
    updateEventHandlerName();
    return oldEventName;

  }

  /**
   * Gets the connectorName
   * @return Returns a String
   */
  public String getConnectorName() {
    return connectorName;
  }
  /**
   * Sets the connectorName
   * @param connectorName The connectorName to set
   */
  public void setConnectorName(String connectorName) {
    this.connectorName = connectorName;
  }

  /**
   * Gets the targetClassName
   * @return Returns a String
   */
  public String getTargetClassName() {
    return targetClassName;
  }

  public String getSourceClassName() {
    return sourceClassName;
  }

  /**
   * Gets the eventHandlerName
   * @return Returns a String
   */
  public String getEventHandlerName() {
    return eventHandlerName;
  }

  /**
   * Replaces the form name with the running form instance as target (and source, if the form is the source).
   * @param newTarget the form instance
   */
  public void runTimeInit(Object newTarget) {

    // Afterwards the form fields hold the instance rather than its name. getSourceInstanceName,
    // getTargetInstanceName, toString and toInvocation cast those fields to String when the form
    // is involved, so they belong to the time before this call.
    if (!this.targetIsForm ) throw new IllegalStateException("The target of an event connection is not the form itself");

    if (targetIsForm) {
      this.targetInstance  = newTarget;
      this.targetClassName = newTarget.getClass().getName();
    }

    if (this.sourceIsForm) {
      sourceInstance = newTarget;
      sourceClassName = newTarget.getClass().getName();
    }
  }

  /**
   * Gets the target of this connection: a bean, the form name or the form instance.
   * @return Returns a Object
   */
  public Object getTargetInstance() {
    return targetInstance;
  }


  public Object getSourceInstance() {
    return sourceInstance;
  }


  public String getAddListenerName() {
    return addListenerName;
  }

  /**
   * Gets the eventListenerName
   * @return Returns a String
   */
  public String getEventListenerName() {
    return eventListenerName;
  }

  /**
   * The method is looked up among public methods with the listener interface as its exact
   * parameter type. Failures come back as MiteZaInvalidStateException.
   */
  public Method getAddListenerMethod() throws MiteZaInvalidStateException {

    // Class.forName needs eventListenerName to be fully qualified; getMethod also finds inherited
    // public methods.
    try {
      Class[] types = new Class[1];
      types[0] = Class.forName(eventListenerName);
      return sourceInstance.getClass().getMethod(addListenerName, types);
    } catch (ClassNotFoundException cnfe) {
      throw new MiteZaInvalidStateException(cnfe, "Can't find Event Source's (" + sourceClassName + ") Listener interface " + addListenerName);
    } catch (NoSuchMethodException nsme) {
      throw new MiteZaInvalidStateException(nsme, "Can't find Event Source's (" + sourceClassName + ") addListener method " + addListenerName);
    } catch (SecurityException se) {
      throw new MiteZaInvalidStateException(se, "Can't access Event Source's (" + sourceClassName + ") addListener method " + addListenerName);
    }
  }


  /**
   * Every failure, including Errors, reaches the caller as MiteZaInvalidStateException; ones
   * already of that type pass through unwrapped.
   */
  public void wireItUp(MiteZaConnector conn) throws MiteZaInvalidStateException {

    // addAsListener already wraps its failures, so this check keeps them from being wrapped a
    // second time.
    try {   //try to wire up the connector
      addAsListener(conn);
    } catch (Throwable t) {
      if (t instanceof MiteZaInvalidStateException) throw (MiteZaInvalidStateException)t;

      throw new MiteZaInvalidStateException(t, "Problem initializing (generated) connector class: " + connectorName);
    }
  }

  /**
   * Registers the given listener on the event source through its add-listener method.
   *
   * @param listener
   * @throws MiteZaInvalidStateException
   */
  void addAsListener(Object listener) throws
                         MiteZaInvalidStateException {

    // Lookup failures from getAddListenerMethod propagate unchanged.
    Method addListenerMethod = getAddListenerMethod();

    Object[] autoArguments = new Object[1];
    autoArguments[0] = listener;

    try {
      addListenerMethod.invoke(sourceInstance, autoArguments);
    } catch (InvocationTargetException ite) {
      // A unicast source that already has a listener throws TooManyListenersException, which is
      // reported as a failed connection; anything else the method throws gets a generic message.
      if (ite.getTargetException() instanceof TooManyListenersException) {
        throw new MiteZaInvalidStateException(ite, "Couldn't make an event connection between " + sourceClassName + " and " + connectorName);
      } else {
        throw new MiteZaInvalidStateException(ite, "Unexpected exception thrown by " + addListenerName + " on Event source " + sourceClassName);
      }
    } catch (Throwable t) {
      // Covers reflection failures such as IllegalAccessException or an argument of the wrong
      // type.
      throw new MiteZaInvalidStateException(t, "Problem invoking " + addListenerName + " on Event source " + sourceClassName);
    }
  }


  /**
   * The form yields its stored name, a [Menu]Component yields its getName value, and any other
   * bean yields its class name.
   */
  public String getSourceInstanceName() {
    String sourceInstanceName = null;  //should get set

    if (sourceIsForm) {
      sourceInstanceName = (String)sourceInstance;
    } else if (sourceInstance instanceof Component) {
      sourceInstanceName = ((Component)sourceInstance).getName();
    } else if (sourceInstance instanceof MenuComponent) {
      sourceInstanceName = ((MenuComponent)sourceInstance).getName();
    } else {
      sourceInstanceName = sourceInstance.getClass().getName();
    }
    return sourceInstanceName;
  }


  public String getTargetInstanceName() {
    String targetInstanceName = null;  //should get set

    if (targetIsForm) {
      targetInstanceName = (String)targetInstance;
    } else if (targetInstance instanceof Component) {
      targetInstanceName = ((Component)targetInstance).getName();
    } else if (targetInstance instanceof MenuComponent) {
      targetInstanceName = ((MenuComponent)targetInstance).getName();
    } else {
      targetInstanceName = targetInstance.getClass().getName();
    }
    return targetInstanceName;
  }




  /**
   * Example: "OrderEventConnector1: from button1.actionPerformed to Order.button1ActionPerformed".
   * The buffer is presized from the lengths of the parts.
   */
  public String toString() {

    String sourceInstanceName = getSourceInstanceName();
    String targetInstanceName = getTargetInstanceName();


    StringBuffer buffer = new StringBuffer(connectorName.length()
         + ": from ".length() + sourceInstanceName.length() + eventFiredName.length()
         + " to ".length() + targetInstanceName.length() + eventHandlerName.length()
         + 2 + 1); //two '.' chars
    buffer.append(connectorName);
    buffer.append(": from ");
    buffer.append(sourceInstanceName);
    buffer.append('.');
    buffer.append(eventFiredName);
    buffer.append(" to ");
    buffer.append(targetInstanceName);
    buffer.append('.');
    buffer.append(eventHandlerName);

    return buffer.toString();
  }


  /**
   * Writes a Java statement that calls the public constructor with this descriptor's values. A
   * form source or target is written as null, which initialize turns back into the form. Beans are
   * written as bare, unquoted names, so they read as variables. The handler name is always passed,
   * so the rebuilt descriptor has fixedHandlerName set.
   */
  public String toInvocation() {
    String newName = "new ";
    String className = "MiteZaConnectionDescriptor";
    String sourceObj = null;
    String targetObj = null;


    String sourceComp = null;
    String sourceClass = null;

    // sourceClass matters only when the form is the source, because initialize takes any other
    // source class from the instance.
    if (sourceIsForm) {
      sourceComp = (String)sourceInstance;
      sourceClass = sourceClassName;
      sourceObj = "null";
      if (targetIsForm) targetObj = "null";
    } else if (targetIsForm) {
      sourceComp = (String)targetInstance;
      sourceClass = "";
      targetObj = "null";
    } else { // derive the form name from the connector name
      // With neither end the form, the form name is the connector name up to "EventConnector", so
      // "OrderEventConnector1" gives "Order". A name without that text makes substring throw
      // StringIndexOutOfBoundsException.
      int tail = connectorName.indexOf("EventConnector");
      sourceComp = connectorName.substring(0, tail);
      sourceClass = "";
    }

    //get the references
    if (sourceObj == null) sourceObj = getSourceInstanceName();
    if (targetObj == null) targetObj = getTargetInstanceName();

    StringBuffer buffer = new StringBuffer(newName.length() + className.length()
       + 1 + sourceComp.length() + 1
       + 3 + sourceClass.length() + 3
       + 2 + connectorName.length() + 1
       + 2 + sourceObj.length() + 1
       + 3 + eventFiredName.length() + 1
       + 3 + addListenerName.length() + 1
       + 3 + eventListenerName.length() + 2
       + targetObj.length() + 1
       + 3 + eventHandlerName.length() + 2 + (2 + 2 + 2 + 2 + 2)
       + 1 + 1 + (3 - 1)
       );

    // Example result: new MiteZaConnectionDescriptor("Order", "", "OrderEventConnector1", button1,
    // "actionPerformed", "addActionListener", "java.awt.event.ActionListener", null,
    // "button1ActionPerformed");
    buffer.append(newName);
    buffer.append(className);
    buffer.append("(\""); buffer.append(sourceComp);
    buffer.append("\", \""); buffer.append(sourceClass);
    buffer.append("\", \""); buffer.append(connectorName);
    buffer.append("\", "); buffer.append(sourceObj);
    buffer.append(", \""); buffer.append(eventFiredName);
    buffer.append("\", \""); buffer.append(addListenerName);
    buffer.append("\", \""); buffer.append(eventListenerName);
    buffer.append("\", "); buffer.append(targetObj);
    buffer.append(", \""); buffer.append(eventHandlerName);
    buffer.append("\");");

    return buffer.toString();
  }
}
