/*
 * Checks the design-mode behaviour of the six MiteZa containers: enabled state and dialog modality
 * are reported as set while AWT's own state is left alone, a form listener hears peer and paint
 * calls in order, and the design API keeps layout constraints with each component.
 */
package com.miteza.forms;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class DesignModeTest {

    @Test
    void designModeReportsRequestedStateButLeavesAwtStateAlone() {
        for (MiteZaDesignContainer form : List.of(new MiteZaFrame(), new MiteZaDialog(), new MiteZaWindow(),
                                                  new MiteZaPanel(), new MiteZaScrollPane(), new MiteZaApplet())) {
            Component c = (Component)form;
            form.setDesignMode(true);
            c.setEnabled(false);
            assertFalse(c.isEnabled());
            // Component.toString shows ",disabled" from AWT's own enabled field, so its absence
            // means only the reported state changed.
            assertFalse(c.toString().contains(",disabled"), c.toString());
            form.setDesignMode(false);
            c.setEnabled(false);
            // Out of design mode the same call reaches AWT.
            assertTrue(c.toString().contains(",disabled"), c.toString());
        }
        MiteZaDialog dialog = new MiteZaDialog();
        dialog.setDesignMode(true);
        dialog.setModal(true);
        assertTrue(dialog.isModal());
        // Dialog.toString names the modality type, so MODELESS means setModal was only recorded.
        assertTrue(dialog.toString().contains("MODELESS"));
    }

    @Test
    void formListenerHearsPaintAndPeerChanges() {
        List<String> heard = new ArrayList<>();
        MiteZaPanel panel = new MiteZaPanel();
        panel.setFormListener(new DesignModeListener() {
            public void paint(Graphics g) { heard.add("paint"); }
            public void setupParentHWND() { heard.add("setupParentHWND"); }
            public void removingPeer() { heard.add("removingPeer"); }
            public void addedPeer() { heard.add("addedPeer"); }
        });
        Frame frame = new Frame();
        frame.add(panel);
        frame.addNotify();
        panel.paint(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics());
        frame.dispose();
        // Matching the whole list proves each callback came exactly once and in this order, from
        // addNotify through paint to dispose.
        assertEquals(List.of("setupParentHWND", "addedPeer", "paint", "removingPeer"), heard);
    }

    @Test
    void addAndRemoveComponentKeepLayoutConstraints() {
        MiteZaFrame form = new MiteZaFrame();
        form.setDesignMode(true);
        Label a = new Label(), b = new Label();
        form.addComponent(a, BorderLayout.NORTH);
        // Index 0 puts b ahead of a, so index 0 below means b.
        form.addComponent(b, BorderLayout.SOUTH, 0);
        assertEquals(BorderLayout.SOUTH, form.getLayoutConstraints(0));
        assertEquals(BorderLayout.NORTH, form.getLayoutConstraints(a));
        // Re-adding a component that is already present replaces its constraint both in the form's
        // record and in the BorderLayout.
        form.addComponent(a, BorderLayout.CENTER);
        assertEquals(BorderLayout.CENTER, form.getLayoutConstraints(a));
        assertEquals(BorderLayout.CENTER, ((BorderLayout)form.getLayout()).getConstraints(a));
        form.removeComponent(0);
        assertNull(form.getLayoutConstraints(b));
        assertNull(b.getParent());
        form.removeComponent(a);
        assertNull(form.getLayoutConstraints(a));
        assertEquals(0, form.getComponentCount());
    }

    @Test
    void gridBagLayoutForgetsARemovedComponent() {
        Label label = new Label();
        // The anonymous subclass reaches GridBagLayout's protected comptable, and its initializer
        // adds and then removes the label before the check.
        var layout = new MiteZaGridBagLayout() {
            { addLayoutComponent(label, new GridBagConstraints()); removeLayoutComponent(label); }
            boolean holds() { return comptable.containsKey(label); }
        };
        assertFalse(layout.holds());
    }
}
