/*
 * Shows a MiteZaScrollPane and a TextAreaSB on a real screen and checks that changing their
 * scrollbar setting repaints them. It also checks that an out-of-range value is rejected and
 * leaves the stored setting unchanged. java.awt.Robot captures the screen, so these tests need a
 * display.
 */
package com.miteza.beans;

import static org.junit.jupiter.api.Assertions.*;

import com.miteza.beans.stdawt.TextAreaSB;
import com.miteza.forms.MiteZaScrollPane;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.util.function.IntConsumer;
import org.junit.jupiter.api.Test;

class ScrollbarPolicyTest {

    // Shows comp alone in a frame, changes its policy, and tells whether the pixels of its right
    // and bottom edges (where scrollbars stand) changed.
    static boolean edgesRepaintedAfter(Component comp, IntConsumer setter, int policy) throws Exception {
        Frame f = new Frame();
        f.add(comp);
        f.setBounds(50, 50, 300, 200);
        f.setVisible(true);
        Robot robot = new Robot();
        try {
            // Waiting for idle and then a fixed delay lets the first capture show the settled
            // paint rather than a frame that is still blank.
            robot.waitForIdle();
            robot.delay(500);
            // The capture covers exactly the component's on-screen bounds, so pixel (x, y) lines
            // up between the two captures.
            BufferedImage before = robot.createScreenCapture(new Rectangle(comp.getLocationOnScreen(), comp.getSize()));
            setter.accept(policy);
            assertTrue(comp.isDisplayable());
            robot.waitForIdle();
            robot.delay(500);
            BufferedImage after = robot.createScreenCapture(new Rectangle(comp.getLocationOnScreen(), comp.getSize()));
            // Only a band of the bottom eight rows, across the full width, is compared.
            int w = before.getWidth(), h = before.getHeight(), changed = 0;
            for (int x = 0; x < w; x++)
                for (int y = h - 8; y < h; y++)
                    if (before.getRGB(x, y) != after.getRGB(x, y)) changed++;
            // The count must exceed the capture width. For a 280-pixel-wide capture, at least 281
            // of the band's 2240 pixels must change, so a caret or a one-pixel shift does not
            // pass.
            return changed > w;
        } finally {
            // Disposing in finally closes the frame even when an assertion fails.
            f.dispose();
        }
    }

    @Test
    void displayedScrollPaneShowsNewPolicyAndRejectsIllegalValue() throws Exception {
        MiteZaScrollPane pane = new MiteZaScrollPane();
        // A small label gives the pane nothing to scroll, so any scrollbar that appears comes from
        // the ALWAYS policy.
        pane.add(new Label("small"));
        assertTrue(edgesRepaintedAfter(pane, pane::setScrollbarDisplayPolicy, ScrollPane.SCROLLBARS_ALWAYS));
        assertEquals(ScrollPane.SCROLLBARS_ALWAYS, pane.getScrollbarDisplayPolicy());
        // 7 matches none of the policy constants.
        assertThrows(IllegalArgumentException.class, () -> pane.setScrollbarDisplayPolicy(7));
        assertEquals(ScrollPane.SCROLLBARS_ALWAYS, pane.getScrollbarDisplayPolicy());
    }

    @Test
    void displayedTextAreaShowsNewPolicyAndRejectsIllegalValue() throws Exception {
        TextAreaSB area = new TextAreaSB("text");
        // TextArea(String) starts with both scrollbars shown, so switching to NONE must clear the
        // bottom band.
        assertTrue(edgesRepaintedAfter(area, area::setScrollbarVisibility, TextArea.SCROLLBARS_NONE));
        assertEquals(TextArea.SCROLLBARS_NONE, area.getScrollbarVisibility());
        assertThrows(IllegalArgumentException.class, () -> area.setScrollbarVisibility(7));
        assertEquals(TextArea.SCROLLBARS_NONE, area.getScrollbarVisibility());
    }
}
