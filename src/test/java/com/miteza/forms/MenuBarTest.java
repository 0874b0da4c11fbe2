/*
 * Checks that giving a shown frame a menu bar grows the frame by the added top inset, so the
 * client area keeps its size and place. Setting the same bar again changes nothing, and removing
 * it undoes the growth.
 */
package com.miteza.forms;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import org.junit.jupiter.api.Test;

class MenuBarTest {

    @Test
    void menuBarOnAShownFrameKeepsTheClientAreaInPlace() throws Exception {
        MiteZaFrame frame = new MiteZaFrame();
        frame.setLayout(null);
        Label label = new Label("label");
        label.setBounds(10, 20, 50, 20);
        frame.add(label);
        frame.setBounds(50, 50, 200, 150);
        frame.setVisible(true);
        // Waiting lets the frame finish showing before its insets are read.
        new Robot().waitForIdle();
        int top = frame.getInsets().top;
        MenuBar bar = new MenuBar();
        bar.add(new Menu("File"));

        frame.setMenuBar(bar);
        int grown = frame.getInsets().top - top;
        assertTrue(grown > 0);
        assertEquals(150 + grown, frame.getHeight());
        assertEquals(20 + grown, label.getY());
        frame.setMenuBar(bar);
        assertEquals(150 + grown, frame.getHeight());
        assertEquals(20 + grown, label.getY());
        frame.setMenuBar(null);
        assertEquals(150, frame.getHeight());
        assertEquals(20, label.getY());
        frame.dispose();
    }
}
