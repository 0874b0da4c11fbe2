/*
 * Reads each bean class's properties through java.beans.Introspector and checks that they match
 * exactly: the base list the class inherits plus its own additions. It also checks that some
 * properties name their own editors, and that four stdawt BeanInfos return color icons of 16 and
 * 32 pixels. The properties helper is shared with EditorsTest, which uses it to reach the
 * radioButtonGroup descriptor.
 */
package com.miteza.beans;

import static org.junit.jupiter.api.Assertions.*;

import com.miteza.beans.editors.RadioButtonGroupEditor;
import com.miteza.beans.editors.ScrollbarStyleEditor;
import com.miteza.beans.stdawt.*;
import com.miteza.forms.*;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.*;
import java.util.stream.Collectors;
import javax.swing.ImageIcon;
import org.junit.jupiter.api.Test;

class BeanInfoTest {

    /**
     * These are the nine Container properties that ContainerBeanInfo lists. Their order does not
     * matter, because assertProperties compares them as a set.
     */
    static final List<String> CONTAINER = List.of("background", "bounds", "cursor", "enabled", "font",
                                                  "foreground", "name", "locale", "layout");

    /**
     * Keys each descriptor by its property name. Collectors.toMap throws IllegalStateException on
     * a repeated key, so a BeanInfo that lists one property twice fails here rather than in an
     * assertion.
     */
    static Map<String, PropertyDescriptor> properties(Class beanClass) throws Exception {
        BeanInfo info = Introspector.getBeanInfo(beanClass);
        return Arrays.stream(info.getPropertyDescriptors())
                     .collect(Collectors.toMap(PropertyDescriptor::getName, pd -> pd));
    }

    /**
     * Because it compares sets, the check is exact: a missing or extra name fails, but order does
     * not matter. For example, MiteZaFrame must show the nine Container names plus title and
     * resizable, eleven in all. The class name serves as the failure message.
     */
    static void assertProperties(Class beanClass, List<String> inherited, String... own) throws Exception {
        Set<String> expected = new HashSet<>(inherited);
        expected.addAll(List.of(own));
        assertEquals(expected, properties(beanClass).keySet(), beanClass.getName());
    }

    @Test
    void formAndScrollbarBeanInfosListTheirOwnAndInheritedProperties() throws Exception {
        // Panel, Window and Applet forms are expected to add nothing to the Container list.
        assertProperties(MiteZaPanel.class, CONTAINER);
        assertProperties(MiteZaWindow.class, CONTAINER);
        assertProperties(MiteZaApplet.class, CONTAINER);
        assertProperties(MiteZaFrame.class, CONTAINER, "title", "resizable");
        assertProperties(MiteZaDialog.class, CONTAINER, "title", "resizable", "modal");
        assertProperties(MiteZaScrollPane.class, CONTAINER, "scrollbarDisplayPolicy");
        // The descriptor must name its editor class itself, so that builder tools use that editor.
        assertEquals(ScrollbarDisplayPolicyEditor.class,
                     properties(MiteZaScrollPane.class).get("scrollbarDisplayPolicy").getPropertyEditorClass());
        List<String> scrollbar = List.of("value", "minimum", "maximum", "visibleAmount", "unitIncrement", "blockIncrement");
        // Both scrollbar orientations expect exactly the six Scrollbar properties and none of
        // their own.
        assertProperties(ScrollbarH.class, scrollbar);
        assertProperties(ScrollbarV.class, scrollbar);
    }

    @Test
    void stdawtBeanInfosNameTheirEditors() throws Exception {
        // RadioButton inherits the two Checkbox properties and adds only its group.
        assertProperties(RadioButton.class, List.of("label", "state"), "radioButtonGroup");
        assertEquals(RadioButtonGroupEditor.class,
                     properties(RadioButton.class).get("radioButtonGroup").getPropertyEditorClass());
        assertProperties(TextAreaSB.class, List.of("text", "rows", "columns", "editable"), "scrollbarVisibility");
        assertEquals(ScrollbarStyleEditor.class,
                     properties(TextAreaSB.class).get("scrollbarVisibility").getPropertyEditorClass());
    }

    @Test
    void stdawtBeanInfosGiveIconsOfBothColorSizes() {
        for (SimpleBeanInfo info : List.of(new RadioButtonBeanInfo(), new ScrollbarHBeanInfo(),
                                           new ScrollbarVBeanInfo(), new TextAreaSBBeanInfo())) {
            // Each pair holds a BeanInfo icon kind and the edge length expected for it in pixels.
            for (int[] kindAndSize : new int[][] { { BeanInfo.ICON_COLOR_16x16, 16 }, { BeanInfo.ICON_COLOR_32x32, 32 } }) {
                // ImageIcon waits until the image has loaded, so the width and height read below
                // are the decoded size rather than -1.
                ImageIcon icon = new ImageIcon(info.getIcon(kindAndSize[0]));
                assertEquals(kindAndSize[1], icon.getIconWidth(), info.getClass().getName());
                assertEquals(kindAndSize[1], icon.getIconHeight());
            }
        }
    }
}
