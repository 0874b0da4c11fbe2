/*
 * Runs forms of each container kind, saved through Forms, and checks that a property set at design
 * time survives the save and the load. It then checks the failures a form meets when its Data.ser
 * is missing, when connectors are missing or extra, and when a connection names a class that is
 * not a MiteZaConnector.
 */
package com.miteza.forms;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Button;
import java.awt.ScrollPane;
import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class RunTimeTest {

    @Test
    void savedFormsOfEachKindComeBackWiredToTheirConnectors() throws Exception {
        MiteZaFrame frame = new MiteZaFrame();
        frame.setTitle("Title");
        assertEquals("Title", Forms.saveAndRun(frame, FrameForm.class).getTitle());

        MiteZaDialog dialog = new MiteZaDialog();
        // Design mode comes before setModal, so the dialog only records modality, yet the loaded
        // form reports itself modal.
        dialog.setDesignMode(true);
        dialog.setModal(true);
        assertTrue(Forms.saveAndRun(dialog, DialogForm.class).isModal());

        MiteZaScrollPane pane = new MiteZaScrollPane();
        pane.setScrollbarDisplayPolicy(ScrollPane.SCROLLBARS_ALWAYS);
        assertEquals(ScrollPane.SCROLLBARS_ALWAYS, Forms.saveAndRun(pane, ScrollPaneForm.class).getScrollbarDisplayPolicy());

        Forms.saveAndRun(new MiteZaWindow(), WindowForm.class);
        Forms.saveAndRun(new MiteZaPanel(), PanelForm.class);
        Forms.saveAndRun(new MiteZaApplet(), AppletForm.class);
    }

    @Test
    void formsNeedTheirDataFileAndExactlyTheirConnectors() throws Exception {
        MiteZaInvalidStateException e = assertThrows(MiteZaInvalidStateException.class, () -> new UnsavedForm(new Vector()));
        assertEquals("Can't find serialization file for com.miteza.forms.UnsavedForm", e.getMessage());

        Forms.save(new MiteZaPanel(), PanelForm.class);
        e = assertThrows(MiteZaInvalidStateException.class, () -> new PanelForm(new Vector()));
        // The saved connection needs a PanelFormOkEventConnector, which the empty vector lacks.
        assertEquals("Expected to find an instance of connector: PanelFormOkEventConnector", e.getMessage());
        Object extra = new FrameFormOkEventConnector();
        e = assertThrows(MiteZaInvalidStateException.class,
                         () -> new PanelForm(new Vector(List.of(new PanelFormOkEventConnector(), extra))));
        // Connectors that no connection claims are reported in the usual bracketed collection
        // form.
        assertEquals("Leftover connector objects: [" + extra + "]", e.getMessage());

        MiteZaConnectionDescriptor connection = Forms.okConnection("PanelForm", new Button());
        // With the connector renamed, the helper looks for a java.lang.String, which the String
        // passed in matches but which is no MiteZaConnector.
        connection.setConnectorName("java.lang.String");
        MiteZaRuntimeInfo info = new MiteZaRuntimeInfo();
        info.setConnections(new Vector(List.of(connection)));
        e = assertThrows(MiteZaInvalidStateException.class,
                         () -> MiteZaHelper.setupEventHandlers(new MiteZaPanel(), info, new Vector(List.of("text"))));
        assertEquals("Expected to find a MiteZaConnector: java.lang.String: text", e.getMessage());
    }
}
