package com.miteza.forms;

/**
 * MiteZaContainerListener is an interface for receiving notification of
 * shutdown of top-level MiteZa-enhanced containers such as {@link MiteZaFrame}
 * and {@link MiteZaDialog} objects.
 *
 * @see MiteZaContainerEvent
 */
public interface MiteZaContainerListener {
  /**
   * A shutdown has been requested on the container
   * (the window is closing).
   * This method simply notifies the listener of the request
   * to shut down. The handling of the actual shutdown is
   * left entirely up to the listener.
   *
   * @param event a MiteZaContainerEvent providing details about the request.
   */
  public void containerShutdown(MiteZaContainerEvent event);
}
