/*
 * Checks MiteZaDesignInfo bookkeeping: the id counters for components and guides, how lookups
 * shift after a removal, radio groups kept by name, and the 16 custom color slots. It also checks
 * that this information survives serializing the form that holds it.
 */
package com.miteza.forms;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Label;
import java.io.*;
import org.junit.jupiter.api.Test;

class DesignInfoTest {

    @Test
    void componentsAndGuidesTakeIdsFromTheirOwnCountersAndShiftOnRemoval() {
        MiteZaDesignInfo info = new MiteZaDesignInfo();
        Label a = new Label(), b = new Label();
        // Ids start at 1 and count separately for components and for guides.
        assertEquals(1, info.addComponent(a));
        assertEquals(2, info.addComponent(b));
        assertEquals(1, info.addGuide(MiteZaDesignInfo.VERTICAL, 40));
        assertEquals(2, info.addGuide(MiteZaDesignInfo.HORIZONTAL, 10));
        // findComponent with a Component returns an index, and with an int looks up an id; both
        // give index 1 for b, and -1 when nothing matches.
        assertEquals(1, info.findComponent(b));
        assertEquals(1, info.findComponent(2));
        assertEquals(-1, info.findComponent(new Label()));
        assertEquals(-1, info.findGuide(3));
        // Removing index 0 shifts b down to index 0 but keeps its id 2.
        info.removeComponent(0);
        info.removeGuide(0);
        assertEquals(0, info.findComponent(2));
        assertSame(b, info.getComponent(0));
        assertEquals(0, info.findGuide(2));
        assertEquals(MiteZaDesignInfo.HORIZONTAL, info.getGuideAspect(0));
        assertEquals(10, info.getGuidePosition(0));
    }

    @Test
    void radioGroupsAreKeptByNameAndCustomColorsBy16Indexes() {
        MiteZaDesignInfo info = new MiteZaDesignInfo();
        info.addRadioGroup("group1");
        info.addRadioGroup("group2");
        assertArrayEquals(new String[] { "group1", "group2" }, info.getRadioGroupNames());
        assertNotSame(info.getRadioGroup("group1"), info.getRadioGroup("group2"));
        assertNull(info.getRadioGroup("group3"));
        // removeRadioGroup reports true only when the name was present.
        assertTrue(info.removeRadioGroup("group1"));
        assertFalse(info.removeRadioGroup("group1"));
        info.removeRadioGroup("group2");
        // With no groups left, the names come back as null, not an empty array.
        assertNull(info.getRadioGroupNames());

        info.setCustomColor(15, Color.red);
        // Slots that were never set read as white; only indexes 0 to 15 exist.
        assertEquals(Color.red, info.getCustomColor(15));
        assertEquals(Color.white, info.getCustomColor(0));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> info.setCustomColor(16, Color.red));
    }

    @Test
    void designInfoIsSavedWithTheForm() throws Exception {
        MiteZaPanel form = new MiteZaPanel();
        form.setDesignMode(true);
        Label label = new Label();
        form.addComponent(label, null);
        // The form's own addComponent does not register the label with the design info, so the
        // test registers it explicitly.
        form.getDesignInfo().addComponent(label);
        form.getDesignInfo().addRadioGroup("group2");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(form);
        MiteZaPanel saved = (MiteZaPanel)new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(0, saved.getDesignInfo().findComponent(saved.getComponent(0)));
        // After reading the form back, the next id is 2, so the id counter was saved along with
        // the form.
        assertEquals(2, saved.getDesignInfo().addComponent(new Label()));
        assertArrayEquals(new String[] { "group1", "group2" }, saved.getDesignInfo().getRadioGroupNames());
    }
}
