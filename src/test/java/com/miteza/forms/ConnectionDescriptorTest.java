/*
 * Checks how MiteZaConnectionDescriptor derives connector and handler names from the target form's
 * class name and the source bean's name. It also checks how those names follow renames of the
 * form, its base class and the bean, the source text that toInvocation writes, and the errors
 * raised when wiring at run time.
 */
package com.miteza.forms;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import org.junit.jupiter.api.Test;

class ConnectionDescriptorTest {

    /**
     * The source is a button; target and handler vary per test. A null handler lets the descriptor
     * derive one from the bean's name.
     */
    static MiteZaConnectionDescriptor fromButton(Button ok, Object target, String handler) {
        return new MiteZaConnectionDescriptor("MyForm", "java.awt.Frame", "okEventConnector", ok, "actionPerformed",
                                              "addActionListener", "java.awt.event.ActionListener", target, handler);
    }

    /**
     * A null source bean here makes the form itself the event source.
     */
    static MiteZaConnectionDescriptor fromForm() {
        return new MiteZaConnectionDescriptor("MyForm", "java.awt.Frame", "MyFormWindowEventConnector", null, "windowClosing",
                                              "addWindowListener", "java.awt.event.WindowListener", null, null);
    }

    @Test
    void namesDescribeAndRebuildTheConnection() {
        Button ok = new Button();
        ok.setName("ok");
        MiteZaConnectionDescriptor button = fromButton(ok, null, null);
        // The connector name passed in is replaced by the target class name plus the capitalized
        // bean name: "MyForm" + "Ok" + "EventConnector".
        assertEquals("MyFormOkEventConnector", button.getConnectorName());
        // The derived handler is the bean name plus the capitalized event method: "ok" +
        // "ActionPerformed".
        assertEquals("okActionPerformed", button.getEventHandlerName());
        assertEquals("MyFormOkEventConnector: from ok.actionPerformed to MyForm.okActionPerformed", button.toString());
        // For a bean source, the source class name is written as empty, and the derived handler
        // name is written in place of the null that was passed.
        assertEquals("new MiteZaConnectionDescriptor(\"MyForm\", \"\", \"MyFormOkEventConnector\", ok, \"actionPerformed\", "
                     + "\"addActionListener\", \"java.awt.event.ActionListener\", null, \"okActionPerformed\");", button.toInvocation());

        MiteZaConnectionDescriptor form = fromForm();
        assertEquals("MyFormWindowEventConnector", form.getConnectorName());
        // With the form as source, the handler starts from the class name with its first letter
        // lowered: "myForm" + "WindowClosing".
        assertEquals("myFormWindowClosing", form.getEventHandlerName());
        assertEquals("new MiteZaConnectionDescriptor(\"MyForm\", \"java.awt.Frame\", \"MyFormWindowEventConnector\", null, \"windowClosing\", "
                     + "\"addWindowListener\", \"java.awt.event.WindowListener\", null, \"myFormWindowClosing\");", form.toInvocation());
        // An explicit handler name is kept as given, not derived.
        assertEquals("onOk", fromButton(ok, null, "onOk").getEventHandlerName());
    }

    @Test
    void renamesFollowTheFormAndTheSourceBean() {
        MiteZaConnectionDescriptor form = fromForm();
        // Renaming the form's class renames both its connector and its derived handler. Renaming
        // the base class changes the source class name.
        form.classNameChanged("NewForm");
        form.baseClassNameChanged("java.awt.Dialog");
        assertEquals("NewFormWindowEventConnector", form.getConnectorName());
        assertEquals("newFormWindowClosing", form.getEventHandlerName());
        assertEquals("NewForm", form.getTargetClassName());
        assertEquals("java.awt.Dialog", form.getSourceClassName());

        Button ok = new Button();
        ok.setName("ok");
        MiteZaConnectionDescriptor derived = fromButton(ok, null, null), fixed = fromButton(ok, null, "onOk");
        ok.setName("yes");
        // For its own renamed bean, beanNameChanged returns the old handler name and derives the
        // new one from "yes".
        assertEquals("okActionPerformed", derived.beanNameChanged(ok));
        assertEquals("yesActionPerformed", derived.getEventHandlerName());
        // A bean that is not the connection's source gives null.
        assertNull(derived.beanNameChanged(new Button()));
        // A fixed handler name does not follow the rename, so the call returns null and the name
        // stays "onOk".
        assertNull(fixed.beanNameChanged(ok));
        assertEquals("onOk", fixed.getEventHandlerName());
    }

    @Test
    void runTimeWiringNeedsTheFormAsTargetAndAKnownAddListenerMethod() {
        Button ok = new Button();
        ok.setName("ok");
        // At run time the target must be the form itself; a Label target makes runTimeInit throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> fromButton(ok, new Label(), null).runTimeInit(new Frame()));
        MiteZaConnectionDescriptor unknown = new MiteZaConnectionDescriptor("MyForm", "", "okEventConnector", ok, "actionPerformed",
                                                 "addFooListener", "java.awt.event.ActionListener", null, null);
        MiteZaInvalidStateException e = assertThrows(MiteZaInvalidStateException.class, () -> unknown.wireItUp(new PanelFormOkEventConnector()));
        // The message names the source bean's class and the add-listener method that was not
        // found.
        assertEquals("Can't find Event Source's (java.awt.Button) addListener method addFooListener", e.getMessage());
    }
}
