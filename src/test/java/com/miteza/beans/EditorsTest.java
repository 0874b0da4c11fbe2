/*
 * Tests the two integer-constant editors through one shared routine, and the radio group editor on
 * buttons both inside a design form and outside any form.
 */
package com.miteza.beans;

import static org.junit.jupiter.api.Assertions.*;

import com.miteza.beans.editors.RadioButtonGroupEditor;
import com.miteza.beans.editors.ScrollbarStyleEditor;
import com.miteza.beans.stdawt.RadioButton;
import com.miteza.beans.stdawt.RadioButtonGroup;
import com.miteza.forms.MiteZaPanel;
import com.miteza.forms.ScrollbarDisplayPolicyEditor;
import java.beans.PropertyEditor;
import java.util.List;
import org.junit.jupiter.api.Test;

class EditorsTest {

    // Each tag stands for its index, shows as itself, reads back, and is written as the named
    // constant; any other text is rejected and leaves the value alone.
    static void assertTagsNameConstants(PropertyEditor editor, String[] tags, String constantPrefix, String... constants) {
        // assertArrayEquals compares element by element, so the tags must match in content and in
        // order.
        assertArrayEquals(tags, editor.getTags());
        for (int i = 0; i < constants.length; i++) {
            editor.setAsText(tags[i]);
            // getValue returns an Integer, and the boxed index is compared to it as an object.
            assertEquals(i, editor.getValue());
            assertEquals(tags[i], editor.getAsText());
            assertEquals(constantPrefix + constants[i], editor.getJavaInitializationString());
        }
        // The lowercased first tag ("both", "as needed") differs only in case, so this checks that
        // matching is case-sensitive.
        assertThrows(IllegalArgumentException.class, () -> editor.setAsText(tags[0].toLowerCase()));
        // After the loop the value is the last index, 3 for scrollbar styles and 2 for display
        // policies. The rejected text must leave that value in place.
        assertEquals(constants.length - 1, editor.getValue());
    }

    @Test
    void scrollbarStyleEditorNamesTextAreaConstants() {
        assertTagsNameConstants(new ScrollbarStyleEditor(), new String[] { "Both", "Vertical only", "Horizontal only", "None" },
                                "java.awt.TextArea.SCROLLBARS_", "BOTH", "VERTICAL_ONLY", "HORIZONTAL_ONLY", "NONE");
    }

    @Test
    void scrollbarDisplayPolicyEditorNamesScrollPaneConstants() {
        assertTagsNameConstants(new ScrollbarDisplayPolicyEditor(), new String[] { "As needed", "Always", "Never" },
                                "java.awt.ScrollPane.SCROLLBARS_", "AS_NEEDED", "ALWAYS", "NEVER");
    }

    /**
     * The editor is built from the bean's own descriptor, with the button passed as the bean.
     * setValue is needed because the editor finds the button, and from it the form, through its
     * current value.
     */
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
        // Before any edit, the form's only group is group1.
        assertArrayEquals(new String[] { "group1" }, groupEditorOf(a).getTags());
        for (RadioButton button : List.of(a, b)) {
            PropertyEditor editor = groupEditorOf(button);
            editor.setAsText("group2");
            // setAsText changes only the editor's value; the button's group changes only when that
            // value is set on it, as a builder tool would do.
            button.setRadioButtonGroup((RadioButtonGroup)editor.getValue());
            assertEquals("group2", editor.getAsText());
        }
        a.setState(true);
        b.setState(true);
        // Selecting b deselects a, which happens only when both share one CheckboxGroup.
        assertFalse(a.getState());
        assertSame(a.getCheckboxGroup(), b.getCheckboxGroup());
        // Naming group2 for two buttons leaves a single entry, listed after group1.
        assertEquals(List.of("group1", "group2"), List.of(panel.getDesignInfo().getRadioGroupNames()));

        // A button with no parent has no design container, so the editor offers no tags and
        // rejects any name.
        PropertyEditor formless = groupEditorOf(new RadioButton());
        assertNull(formless.getTags());
        assertThrows(IllegalArgumentException.class, () -> formless.setAsText("group2"));

        // Outside a form, giving d the same RadioButtonGroup object as c also gives it the same
        // CheckboxGroup.
        RadioButton c = new RadioButton(), d = new RadioButton();
        d.setRadioButtonGroup(c.getRadioButtonGroup());
        assertSame(c.getCheckboxGroup(), d.getCheckboxGroup());
    }
}
