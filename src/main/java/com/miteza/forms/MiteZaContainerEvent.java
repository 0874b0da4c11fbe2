package com.miteza.forms;

import java.awt.Component;
import java.awt.event.ComponentEvent;

/**
 * An extension of ComponentEvent to specifically deal with events affecting
 * a Component with the status of a MiteZaContainer.  Mostly used for lifecycle work.
 *
 */
public class MiteZaContainerEvent extends ComponentEvent {

  /**
   * Ids 0x1152 to 0x115C belong to these events; only the first is used so far.
   */
  public static final int SC_CONTAINER_FIRST = 0x1152;
  public static final int SC_CONTAINER_LAST  = 0x115C;

  public static final int SC_CONTAINER_SHUTDOWN = SC_CONTAINER_FIRST + 0;

  private static final long serialVersionUID  = -1567959133147912127L;
  private static final int  _version = 1; private int version = _version;


  public MiteZaContainerEvent(Component source, int id) {
      super(source, id);
  }


  /**
   * Only the id's name is reported, without the component details a ComponentEvent would add. Ids
   * outside the known set give "unknown type".
   */
  public String paramString() {
    String ids;

    switch (id) {
      case SC_CONTAINER_SHUTDOWN:
        ids = "SC_CONTAINER_SHUTDOWN";
        break;
      default:
        ids = "unknown type";
        break;
    }

    return ids;
  }
}
