/*
 * Checks that an applet saved inside a design form, once run through Forms.saveAndRun, is served
 * by a MiteZaAppletStub: its code and document bases, the applet list, and cached images. It also
 * checks that each applet gets a start and a stop as the form is shown and hidden. A second test
 * covers the stub's keyed stream store.
 */
package com.miteza.forms;

import static org.junit.jupiter.api.Assertions.*;

import com.miteza.beans.stdawt.RadioButtonBeanInfo;
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.*;
import javax.swing.ImageIcon;
import org.junit.jupiter.api.Test;

class AppletTest {

    /**
     * Records each start and stop call in order, so the test can check both how many there were
     * and their sequence.
     */
    public static class TrackedApplet extends Applet {
        Vector calls = new Vector();
        public void start() { calls.addElement("start"); }
        public void stop() { calls.addElement("stop"); }
    }

    @Test
    void appletSavedInAFormRunsWithAStubAndFollowsTheFormsVisibility() throws Exception {
        MiteZaFrame design = new MiteZaFrame();
        design.setDesignMode(true);
        design.addComponent(new TrackedApplet(), BorderLayout.CENTER);
        FrameForm form = Forms.saveAndRun(design, FrameForm.class);
        TrackedApplet applet = (TrackedApplet)form.getComponent(0);

        // The class-path root is the expected code base, and the test's package directory under it
        // is the expected document base.
        URL classes = AppletTest.class.getResource("/");
        assertEquals(classes, applet.getCodeBase());
        assertEquals(new URL(classes, "com/miteza/forms/"), applet.getDocumentBase());
        MiteZaAppletStub stub = (MiteZaAppletStub)applet.getAppletContext();
        assertEquals(List.of(applet), Collections.list(stub.getApplets()));
        URL gif = RadioButtonBeanInfo.class.getResource("RADIO16.GIF");
        Image image = stub.getImage(gif);
        assertEquals(16, new ImageIcon(image).getIconWidth());
        // A second request for the same URL must return the same Image object.
        assertSame(image, stub.getImage(gif));

        // This applet is added only after the form is shown and is removed before it hides.
        TrackedApplet added = new TrackedApplet();
        form.setVisible(true);
        form.add(added, BorderLayout.EAST, -1);
        form.remove(added);
        form.setVisible(false);
        form.dispose();
        // Each applet, saved or added later, must see exactly one start followed by one stop.
        assertEquals(List.of("start", "stop"), applet.calls);
        assertEquals(List.of("start", "stop"), added.calls);
    }

    @Test
    void stubKeepsStreamsByKeyAndNullRemovesKey() throws Exception {
        MiteZaAppletStub stub = new MiteZaAppletStub(new Applet());
        InputStream a = new ByteArrayInputStream(new byte[] { 1 });
        stub.setStream("a", a);
        stub.setStream("b", new ByteArrayInputStream(new byte[0]));
        // Setting null removes key "b" instead of storing a null, so only "a" remains among the
        // keys.
        stub.setStream("b", null);
        assertSame(a, stub.getStream("a"));
        assertNull(stub.getStream("b"));
        List keys = new ArrayList();
        stub.getStreamKeys().forEachRemaining(keys::add);
        assertEquals(List.of("a"), keys);
    }
}
