/*
 * Implementers receive a Graphics object to paint with, plus three argument-free notifications.
 */
package com.miteza.forms;

// callbacks for design-mode painting and peer changes.
public interface DesignModeListener {
    void paint( java.awt.Graphics g );
    void setupParentHWND();
    void removingPeer();
    void addedPeer();
}
