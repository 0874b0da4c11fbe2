/*
 * Tests MiteZaHelper. convertContainer moves every child, with its layout constraint, from one
 * MiteZa design container to another, and it copies the layout manager and the properties the two
 * kinds share. It throws for any other source. splitPath and generateSerializationFileName turn a
 * form's .java path into its parts and its Data.ser name.
 */
package com.miteza.forms;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import java.awt.image.BufferedImage;
import javax.swing.SpringLayout;
import org.junit.jupiter.api.Test;

class HelperTest {

    @Test
    void convertingMovesComponentsWithTheirConstraints() throws Exception {
        MiteZaFrame from = new MiteZaFrame();
        from.setDesignMode(true);
        Label a = new Label();
        Button b = new Button();
        from.addComponent(a, BorderLayout.NORTH);
        from.addComponent(b, BorderLayout.SOUTH);
        MiteZaPanel to = new MiteZaPanel();
        to.setDesignMode(true);
        MiteZaHelper.convertContainer(from, to);
        // The children leave the source rather than being copied, and they keep their order in the
        // target.
        assertEquals(0, from.getComponentCount());
        assertArrayEquals(new Component[] { a, b }, to.getComponents());
        assertEquals(BorderLayout.NORTH, to.getLayoutConstraints(a));
        // The target's layout became a BorderLayout too and holds b's constraint, so the copied
        // layout was told of each child.
        assertEquals(BorderLayout.SOUTH, ((BorderLayout)to.getLayout()).getConstraints(b));
    }

    @Test
    void knownLayoutsAreCopiedAsNewManagersAndOthersBecomeNull() throws Exception {
        // Two GridLayouts are given, one with zero rows, so that a zero row count is also checked
        // through the copy.
        LayoutManager[] layouts = { new BorderLayout(3, 4), new CardLayout(3, 4), new FlowLayout(FlowLayout.RIGHT, 3, 4),
                                    new GridLayout(2, 5, 3, 4), new GridLayout(0, 5, 3, 4), new MiteZaGridBagLayout(),
                                    new SpringLayout() };
        for (LayoutManager layout : layouts) {
            MiteZaPanel from = new MiteZaPanel(), to = new MiteZaPanel();
            from.setLayout(layout);
            MiteZaHelper.convertContainer(from, to);
            if (layout instanceof SpringLayout) {
                // SpringLayout is not among the copied layouts, so the target ends with no layout
                // manager.
                assertNull(to.getLayout());
            } else if (layout instanceof GridBagLayout) {
                // The MiteZa subclass comes back as a plain GridBagLayout.
                assertEquals(GridBagLayout.class, to.getLayout().getClass());
            } else {
                assertNotSame(layout, to.getLayout());
                // These layouts' toString includes their gaps, alignment or grid size, so an equal
                // string on a distinct instance shows a new manager with the same settings.
                assertEquals(layout.toString(), to.getLayout().toString());
            }
        }
    }

    @Test
    void sameKindsCarryTheirOwnProperties() throws Exception {
        MiteZaFrame fromFrame = new MiteZaFrame(), toFrame = new MiteZaFrame();
        MenuBar bar = new MenuBar();
        Image icon = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        fromFrame.setTitle("Title");
        fromFrame.setResizable(false);
        fromFrame.setMenuBar(bar);
        fromFrame.setIconImage(icon);
        MiteZaHelper.convertContainer(fromFrame, toFrame);
        assertEquals("Title", toFrame.getTitle());
        assertFalse(toFrame.isResizable());
        // The menu bar and icon are handed over as the same objects.
        assertSame(bar, toFrame.getMenuBar());
        assertSame(icon, toFrame.getIconImage());

        MiteZaDialog fromDialog = new MiteZaDialog(), toDialog = new MiteZaDialog();
        fromDialog.setModal(true);
        MiteZaHelper.convertContainer(fromDialog, toDialog);
        assertTrue(toDialog.isModal());

        MiteZaScrollPane fromPane = new MiteZaScrollPane(), toPane = new MiteZaScrollPane();
        fromPane.setScrollbarDisplayPolicy(ScrollPane.SCROLLBARS_NEVER);
        MiteZaHelper.convertContainer(fromPane, toPane);
        assertEquals(ScrollPane.SCROLLBARS_NEVER, toPane.getScrollbarDisplayPolicy());
    }

    @Test
    void onlyMiteZaDesignContainersConvert() {
        assertThrows(MiteZaInvalidStateException.class, () -> MiteZaHelper.convertContainer(new Panel(), new MiteZaPanel()));
    }

    @Test
    void sourcePathsSplitAndNameTheirSerializationFile() {
        assertArrayEquals(new String[] { "/src/forms/", "MyForm", ".java" }, MiteZaHelper.splitPath("/src/forms/MyForm.java"));
        // The doubled separator is collapsed, and Data.ser takes the place of the .java extension.
        assertEquals("/src/forms/MyFormData.ser", MiteZaHelper.generateSerializationFileName("/src/forms//MyForm.java"));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> MiteZaHelper.splitPath("/src/MyForm"));
        assertEquals("Expected a .java extension for /src/MyForm", e.getMessage());
        e = assertThrows(IllegalArgumentException.class, () -> MiteZaHelper.generateSerializationFileName("MyForm.java"));
        assertEquals("Expected an absolute pathname for MyForm.java", e.getMessage());
    }
}
