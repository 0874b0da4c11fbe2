package com.miteza.beans;

import static org.junit.jupiter.api.Assertions.*;

import com.miteza.beans.editors.RadioButtonGroupEditor;
import com.miteza.beans.editors.ScrollbarStyleEditor;
import com.miteza.beans.stdawt.RadioButton;
import com.miteza.beans.stdawt.RadioButtonGroup;
import com.miteza.forms.MiteZaPanel;
import java.beans.PropertyEditor;
import java.util.List;
import org.junit.jupiter.api.Test;

class EditorsTest {

    @Test
    void scrollbarStyleEditorNamesTextAreaConstants() {
        ScrollbarStyleEditor editor = new ScrollbarStyleEditor();
        String[] constants = { "BOTH", "VERTICAL_ONLY", "HORIZONTAL_ONLY", "NONE" };
        assertArrayEquals(new String[] { "Both", "Vertical only", "Horizontal only", "None" }, editor.getTags());
        for (int i = 0; i < constants.length; i++) {
            editor.setAsText(editor.getTags()[i]);
            assertEquals(i, editor.getValue());
            assertEquals(editor.getTags()[i], editor.getAsText());
            assertEquals("java.awt.TextArea.SCROLLBARS_" + constants[i], editor.getJavaInitializationString());
        }
        assertThrows(IllegalArgumentException.class, () -> editor.setAsText("none"));
        assertEquals(3, editor.getValue());
    }

    static PropertyEditor groupEditorOf(RadioButton button) throws Exception {
        PropertyEditor editor = BeanInfoTest.properties(RadioButton.class).get("radioButtonGroup").createPropertyEditor(button);
        editor.setValue(button.getRadioButtonGroup());
        return editor;
    }

    @Test
    void radioButtonsGivenOneGroupNameInAFormShareItsCheckboxGroup() throws Exception {
        MiteZaPanel panel = new MiteZaPanel();
        panel.setDesignMode(true);
        RadioButton a = new RadioButton(), b = new RadioButton();
        panel.addComponent(a, null);
        panel.addComponent(b, null);
        assertArrayEquals(new String[] { "group1" }, groupEditorOf(a).getTags());
        for (RadioButton button : List.of(a, b)) {
            PropertyEditor editor = groupEditorOf(button);
            editor.setAsText("group2");
            button.setRadioButtonGroup((RadioButtonGroup)editor.getValue());
            assertEquals("group2", editor.getAsText());
        }
        a.setState(true);
        b.setState(true);
        assertFalse(a.getState());
        assertSame(a.getCheckboxGroup(), b.getCheckboxGroup());
        assertEquals(List.of("group1", "group2"), List.of(panel.getDesignInfo().getRadioGroupNames()));

        PropertyEditor formless = groupEditorOf(new RadioButton());
        assertNull(formless.getTags());
        assertThrows(IllegalArgumentException.class, () -> formless.setAsText("group2"));
    }
}
