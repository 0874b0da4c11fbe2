/*
 * Checks that closing a run-time frame, dialog or window, or destroying an applet, sends one
 * SC_CONTAINER_SHUTDOWN event to each MiteZaContainerListener. This includes the listeners of a
 * panel saved inside the frame.
 */
package com.miteza.forms;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ShutdownTest {

    /**
     * Every listener in a test fills this list and each check empties it, so a check sees only the
     * events since the last one.
     */
    List<MiteZaContainerEvent> heard = new ArrayList<>();

    void assertHeardShutdownOf(Object source, int times) {
        assertEquals(times, heard.size());
        for (MiteZaContainerEvent event : heard) {
            assertEquals(MiteZaContainerEvent.SC_CONTAINER_SHUTDOWN, event.getID());
            assertSame(source, event.getSource());
        }
        heard.clear();
    }

    @Test
    void closingARunTimeWindowTellsItsListenersAndThoseOfPanelsSavedInIt() throws Exception {
        MiteZaFrame design = new MiteZaFrame();
        design.setDesignMode(true);
        design.addComponent(new MiteZaPanel(), BorderLayout.CENTER);
        FrameForm frame = Forms.saveAndRun(design, FrameForm.class);
        frame.addMiteZaContainerListener(heard::add);
        ((MiteZaPanel)frame.getComponent(0)).addMiteZaContainerListener(heard::add);
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        // Both events, the panel's included, carry the frame as their source.
        assertHeardShutdownOf(frame, 2);

        for (MiteZaContainer window : List.of(Forms.saveAndRun(new MiteZaDialog(), DialogForm.class),
                                              Forms.saveAndRun(new MiteZaWindow(), WindowForm.class))) {
            window.addMiteZaContainerListener(heard::add);
            ((Window)window).dispatchEvent(new WindowEvent((Window)window, WindowEvent.WINDOW_CLOSING));
            assertHeardShutdownOf(window, 1);
        }
    }

    @Test
    void destroyingAnAppletFormTellsItsListeners() {
        MiteZaApplet applet = new MiteZaApplet();
        applet.addMiteZaContainerListener(heard::add);
        applet.destroy();
        assertHeardShutdownOf(applet, 1);
    }
}
