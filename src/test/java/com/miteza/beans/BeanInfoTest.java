package com.miteza.beans;

import static org.junit.jupiter.api.Assertions.*;

import com.miteza.beans.stdawt.ScrollbarH;
import com.miteza.beans.stdawt.ScrollbarV;
import com.miteza.forms.*;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.*;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

class BeanInfoTest {

    static final List<String> CONTAINER = List.of("background", "bounds", "cursor", "enabled", "font",
                                                  "foreground", "name", "locale", "layout");

    static Map<String, PropertyDescriptor> properties(Class beanClass) throws Exception {
        BeanInfo info = Introspector.getBeanInfo(beanClass);
        return Arrays.stream(info.getPropertyDescriptors())
                     .collect(Collectors.toMap(PropertyDescriptor::getName, pd -> pd));
    }

    static void assertProperties(Class beanClass, List<String> inherited, String... own) throws Exception {
        Set<String> expected = new HashSet<>(inherited);
        expected.addAll(List.of(own));
        assertEquals(expected, properties(beanClass).keySet(), beanClass.getName());
    }

    @Test
    void formAndScrollbarBeanInfosListTheirOwnAndInheritedProperties() throws Exception {
        assertProperties(MiteZaPanel.class, CONTAINER);
        assertProperties(MiteZaWindow.class, CONTAINER);
        assertProperties(MiteZaApplet.class, CONTAINER);
        assertProperties(MiteZaFrame.class, CONTAINER, "title", "resizable");
        assertProperties(MiteZaDialog.class, CONTAINER, "title", "resizable", "modal");
        assertProperties(MiteZaScrollPane.class, CONTAINER, "scrollbarDisplayPolicy");
        assertEquals(ScrollbarDisplayPolicyEditor.class,
                     properties(MiteZaScrollPane.class).get("scrollbarDisplayPolicy").getPropertyEditorClass());
        List<String> scrollbar = List.of("value", "minimum", "maximum", "visibleAmount", "unitIncrement", "blockIncrement");
        assertProperties(ScrollbarH.class, scrollbar);
        assertProperties(ScrollbarV.class, scrollbar);
    }
}
