package com.miteza.forms;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Vector;

// Forms of each kind as a designer's generated code writes them, the connectors it generates for
// their "ok" button, and the designer's part: laying a form out and saving it as <Form>Data.ser.

class FrameForm extends MiteZaFrame {
    FrameForm(Vector connectors) throws Exception { initializeThis(connectors); }
}
class DialogForm extends MiteZaDialog {
    DialogForm(Vector connectors) throws Exception { initializeThis(connectors); }
}
class WindowForm extends MiteZaWindow {
    WindowForm(Vector connectors) throws Exception { initializeThis(connectors); }
}
class PanelForm extends MiteZaPanel {
    PanelForm(Vector connectors) throws Exception { initializeThis(connectors); }
}
class ScrollPaneForm extends MiteZaScrollPane {
    ScrollPaneForm(Vector connectors) throws Exception { initializeThis(connectors); }
}
class AppletForm extends MiteZaApplet {
    AppletForm(Vector connectors) throws Exception { initializeThis(connectors); }
}
class UnsavedForm extends MiteZaPanel {
    UnsavedForm(Vector connectors) throws Exception { initializeThis(connectors); }
}

class OkConnector implements MiteZaConnector, ActionListener {
    ActionEvent heard;
    public void actionPerformed(ActionEvent e) { heard = e; }
}
class FrameFormOkEventConnector extends OkConnector {}
class DialogFormOkEventConnector extends OkConnector {}
class WindowFormOkEventConnector extends OkConnector {}
class PanelFormOkEventConnector extends OkConnector {}
class ScrollPaneFormOkEventConnector extends OkConnector {}
class AppletFormOkEventConnector extends OkConnector {}

class Forms {

    static MiteZaConnectionDescriptor okConnection(String formName, Button ok) {
        return new MiteZaConnectionDescriptor(formName, "java.awt.Container", "okEventConnector", ok,
            "actionPerformed", "addActionListener", "java.awt.event.ActionListener", null, null);
    }

    /**
     * Puts the design container in design mode, adds a Button named "ok" to it (in the south of a
     * BorderLayout, but for a scroll pane) with a connection to the form, and saves it as
     * formClass's Data.ser in the test class path. Returns the button.
     */
    static Button save(MiteZaDesignContainer design, Class formClass) throws Exception {
        design.setDesignMode(true);
        Button ok = new Button("OK");
        ok.setName("ok");
        if (design instanceof MiteZaScrollPane) {
            design.addComponent(ok, null);
        } else {
            if (!(((Container)design).getLayout() instanceof BorderLayout))
                ((Container)design).setLayout(new BorderLayout());
            design.addComponent(ok, BorderLayout.SOUTH);
        }
        design.getRuntimeInfo().setConnections(new Vector(List.of(okConnection(formClass.getSimpleName(), ok))));
        File dir = new File(formClass.getResource(formClass.getSimpleName() + ".class").toURI()).getParentFile();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, formClass.getSimpleName() + "Data.ser")))) {
            out.writeObject(design);
        }
        return ok;
    }

    /**
     * Saves the design, runs the form with its connector as the form's user does, checks that the
     * saved button came back in its place, and that an action on it reaches the connector.
     */
    static <T extends Container> T saveAndRun(MiteZaDesignContainer design, Class<T> formClass) throws Exception {
        save(design, formClass);
        OkConnector connector = (OkConnector)Class.forName(formClass.getName() + "OkEventConnector").getDeclaredConstructor().newInstance();
        T form = formClass.getDeclaredConstructor(Vector.class).newInstance(new Vector(List.of(connector)));
        Button ok = (Button)form.getComponent(form.getComponentCount() - 1);
        assertEquals("ok", ok.getName());
        if (form.getLayout() instanceof BorderLayout)
            assertEquals(BorderLayout.SOUTH, ((BorderLayout)form.getLayout()).getConstraints(ok));
        ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "ok"));
        assertSame(ok, connector.heard.getSource());
        return form;
    }
}
