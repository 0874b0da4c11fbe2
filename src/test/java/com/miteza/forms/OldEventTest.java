/*
 * Tests MiteZa1dot2Support's conversion of AWTEvents into old-style java.awt.Event objects. It
 * checks which old id each event gets, which key, position, click count, modifiers and argument it
 * carries, and which events have no old form and give null.
 */
package com.miteza.forms;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import java.awt.event.*;
import org.junit.jupiter.api.Test;

class OldEventTest {

    static Event convert(AWTEvent e) {
        return MiteZa1dot2Support.convertTo1dot2Event(e);
    }

    @Test
    void keyAndMouseEventsKeepKeysPositionsAndModifiersButButton1() {
        Label c = new Label();
        Event f1 = convert(new KeyEvent(c, KeyEvent.KEY_PRESSED, 5, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
        // F1 has no character, so a press becomes KEY_ACTION with the old Event.F1 code rather
        // than KEY_PRESS.
        assertEquals(Event.KEY_ACTION, f1.id);
        assertEquals(Event.F1, f1.key);
        assertEquals(Event.KEY_ACTION_RELEASE,
                     convert(new KeyEvent(c, KeyEvent.KEY_RELEASED, 5, 0, KeyEvent.VK_HOME, KeyEvent.CHAR_UNDEFINED)).id);
        Event a = convert(new KeyEvent(c, KeyEvent.KEY_PRESSED, 5, InputEvent.SHIFT_MASK, KeyEvent.VK_A, 'A'));
        assertEquals(Event.KEY_PRESS, a.id);
        assertEquals('A', a.key);
        assertEquals(Event.SHIFT_MASK, a.modifiers);
        // A modifier key pressed alone has no old event and converts to null.
        assertNull(convert(new KeyEvent(c, KeyEvent.KEY_PRESSED, 5, InputEvent.SHIFT_MASK, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED)));

        Event down = convert(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 5, InputEvent.BUTTON1_MASK | InputEvent.CTRL_MASK, 7, 8, 2, false));
        assertEquals(Event.MOUSE_DOWN, down.id);
        assertEquals(7, down.x);
        assertEquals(8, down.y);
        assertEquals(2, down.clickCount);
        // The old Event has no bit for button 1, so of BUTTON1_MASK | CTRL_MASK only CTRL_MASK
        // survives.
        assertEquals(Event.CTRL_MASK, down.modifiers);

        assertEquals(Event.F1, MiteZa1dot2Support.getOldEventKey(new KeyEvent(c, KeyEvent.KEY_PRESSED, 5, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED)));
        // getKeyEventChar gives 0 for the action key F1 and the character for a typed key.
        assertEquals(0, MiteZa1dot2Support.getKeyEventChar(f1));
        assertEquals('A', MiteZa1dot2Support.getKeyEventChar(a));
    }

    @Test
    void adjustmentItemAndActionEventsCarryTheirOldArguments() {
        Scrollbar bar = new Scrollbar();
        // Each pair maps an AdjustmentEvent type to its old scroll id, and the value 42 must come
        // through as arg.
        int[][] types = { { AdjustmentEvent.UNIT_INCREMENT, Event.SCROLL_LINE_DOWN }, { AdjustmentEvent.UNIT_DECREMENT, Event.SCROLL_LINE_UP },
                          { AdjustmentEvent.BLOCK_INCREMENT, Event.SCROLL_PAGE_DOWN }, { AdjustmentEvent.BLOCK_DECREMENT, Event.SCROLL_PAGE_UP },
                          { AdjustmentEvent.TRACK, Event.SCROLL_ABSOLUTE } };
        for (int[] type : types) {
            Event old = convert(new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, type[0], 42));
            assertEquals(type[1], old.id);
            assertEquals(42, old.arg);
        }

        // This is java.awt.List, as java.util is not imported here.
        List list = new List();
        Event selected = convert(new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, "x", ItemEvent.SELECTED));
        assertEquals(Event.LIST_SELECT, selected.id);
        assertEquals("x", selected.arg);
        assertEquals(Event.LIST_DESELECT, convert(new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, "x", ItemEvent.DESELECTED)).id);
        // The same ItemEvent from a Choice becomes ACTION_EVENT with the item as arg, and a
        // Checkbox's carries its new state as Boolean.TRUE.
        Event chosen = convert(new ItemEvent(new Choice(), ItemEvent.ITEM_STATE_CHANGED, "y", ItemEvent.SELECTED));
        assertEquals(Event.ACTION_EVENT, chosen.id);
        assertEquals("y", chosen.arg);
        assertEquals(Boolean.TRUE, convert(new ItemEvent(new Checkbox(), ItemEvent.ITEM_STATE_CHANGED, "z", ItemEvent.SELECTED)).arg);

        Button go = new Button("Go");
        go.setActionCommand("command");
        // A button's old action arg is its label, not its action command, while a text field's is
        // the command string.
        assertEquals("Go", convert(new ActionEvent(go, ActionEvent.ACTION_PERFORMED, "command")).arg);
        assertEquals("typed", convert(new ActionEvent(new TextField(), ActionEvent.ACTION_PERFORMED, "typed")).arg);
    }

    @Test
    void focusAndWindowEventsTakeTheirOldIds() {
        Frame frame = new Frame();
        frame.setLocation(7, 8);
        assertEquals(Event.GOT_FOCUS, convert(new FocusEvent(frame, FocusEvent.FOCUS_GAINED)).id);
        assertEquals(Event.LOST_FOCUS, convert(new FocusEvent(frame, FocusEvent.FOCUS_LOST)).id);
        assertEquals(Event.WINDOW_DESTROY, convert(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)).id);
        // A move of a Frame becomes WINDOW_MOVED with the frame's location, 7 and 8, as x and y.
        Event moved = convert(new ComponentEvent(frame, ComponentEvent.COMPONENT_MOVED));
        assertEquals(Event.WINDOW_MOVED, moved.id);
        assertEquals(7, moved.x);
        assertEquals(8, moved.y);
        // A move of a non-window component has no old counterpart and converts to null.
        assertNull(convert(new ComponentEvent(new Label(), ComponentEvent.COMPONENT_MOVED)));
    }
}
