/*
 * Translates AWT 1.1 event objects into java.awt.Event objects for code written against the older
 * event model. convertTo1dot2Event chooses the old id and fields from the new event's id and type.
 * Key events get their key value from getOldEventKey, which maps action keys such as Home or F1
 * through the actionKeyCodes table and otherwise passes the typed character. getKeyEventChar
 * reverses that check on an old event. Event kinds with no counterpart give null.
 */
package com.miteza.forms;

import java.awt.AWTEvent;
import java.awt.Event;

public class MiteZa1dot2Support {

    /**
     * Returns null for a bare Shift, Control or Alt press, for unknown adjustment types, for ids
     * not listed below, and for moves of anything other than a Frame or Dialog. The cast in each
     * case assumes the id matches the event's class.
     */
    public static Event convertTo1dot2Event( AWTEvent e ) {

        Event oldEvent = null;

        Object source = e.getSource();

        int id = e.getID();
        // Starts as the new id because for many kinds the 1.1 and 1.0 numbers coincide; for
        // example, MouseEvent.MOUSE_PRESSED and Event.MOUSE_DOWN are both 501. Only kinds whose
        // numbers differ reassign it.
        int oldID = id;

        switch ( id ) {

        case java.awt.event.KeyEvent.KEY_PRESSED:
        case java.awt.event.KeyEvent.KEY_RELEASED:
            java.awt.event.KeyEvent ke = (java.awt.event.KeyEvent)e;
            // Action keys switch the id to KEY_ACTION or KEY_ACTION_RELEASE. Other keys keep
            // KEY_PRESSED or KEY_RELEASED, whose values equal the old KEY_PRESS and KEY_RELEASE.
            if ( ke.isActionKey() ) {
                oldID = id == java.awt.event.KeyEvent.KEY_PRESSED ? java.awt.Event.KEY_ACTION : java.awt.Event.KEY_ACTION_RELEASE;
            }
            // A modifier key alone yields no old event, so Ctrl+C arrives only as the C key
            // carrying its Ctrl bit.
            switch ( ke.getKeyCode() ) {
            case java.awt.event.KeyEvent.VK_SHIFT:
            case java.awt.event.KeyEvent.VK_CONTROL:
            case java.awt.event.KeyEvent.VK_ALT:
                return null;
            }
            // The old Shift, Ctrl, Meta and Alt flags share their bit values with the new masks,
            // but BUTTON1_MASK has no old counterpart and is cleared. Key events carry no
            // position, so x and y are 0.
            oldEvent = new Event( source, ke.getWhen(), oldID, 0, 0, getOldEventKey( ke ), ke.getModifiers() & ~java.awt.event.InputEvent.BUTTON1_MASK );
            break;
        case java.awt.event.MouseEvent.MOUSE_PRESSED:
        case java.awt.event.MouseEvent.MOUSE_RELEASED:
        case java.awt.event.MouseEvent.MOUSE_MOVED:
        case java.awt.event.MouseEvent.MOUSE_DRAGGED:
        case java.awt.event.MouseEvent.MOUSE_ENTERED:
        case java.awt.event.MouseEvent.MOUSE_EXITED:
            java.awt.event.MouseEvent me = (java.awt.event.MouseEvent)e;
            // Mouse events keep their coordinates. The click count is set afterwards because this
            // Event constructor has no parameter for it.
            oldEvent = new Event( source, me.getWhen(), oldID, me.getX(), me.getY(), 0, me.getModifiers() & ~java.awt.event.InputEvent.BUTTON1_MASK );
            oldEvent.clickCount = me.getClickCount();
            break;
        case java.awt.event.AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED:
            java.awt.event.AdjustmentEvent ae = (java.awt.event.AdjustmentEvent)e;
            // Increments map to the DOWN ids and decrements to the UP ids; for example,
            // UNIT_INCREMENT becomes SCROLL_LINE_DOWN, and TRACK becomes SCROLL_ABSOLUTE.
            switch ( ae.getAdjustmentType() ) {
            case java.awt.event.AdjustmentEvent.UNIT_INCREMENT:
                oldID = java.awt.Event.SCROLL_LINE_DOWN;
                break;
            case java.awt.event.AdjustmentEvent.UNIT_DECREMENT:
                oldID = java.awt.Event.SCROLL_LINE_UP;
                break;
            case java.awt.event.AdjustmentEvent.BLOCK_INCREMENT:
                oldID = java.awt.Event.SCROLL_PAGE_DOWN;
                break;
            case java.awt.event.AdjustmentEvent.BLOCK_DECREMENT:
                oldID = java.awt.Event.SCROLL_PAGE_UP;
                break;
            case java.awt.event.AdjustmentEvent.TRACK:
                oldID = java.awt.Event.SCROLL_ABSOLUTE;
                break;
            default:
                return null;
            }
            // The short constructor carries the new scroll value, boxed, as the event's argument,
            // with no time, position or modifiers.
            oldEvent = new Event( source, oldID, new Integer( ae.getValue() ) );
            break;
        case java.awt.event.ItemEvent.ITEM_STATE_CHANGED:
            java.awt.event.ItemEvent ie = (java.awt.event.ItemEvent)e;
            Object target = null;
            // List changes become LIST_SELECT or LIST_DESELECT with the item as argument. A Choice
            // gives ACTION_EVENT with the item. Any other source is treated as a checkbox, whose
            // argument is its new state as a Boolean.
            if ( source instanceof java.awt.List ) {
                oldID = ie.getStateChange() == java.awt.event.ItemEvent.SELECTED ? java.awt.Event.LIST_SELECT : java.awt.Event.LIST_DESELECT;
                target = ie.getItem();
            } else { // Choice and checkboxes
                oldID = java.awt.Event.ACTION_EVENT;
                if ( source instanceof java.awt.Choice ) {
                    target = ie.getItem();
                } else { // Checkbox
                    target = new Boolean( ie.getStateChange() == java.awt.event.ItemEvent.SELECTED );
                }
            }
            oldEvent = new Event( source, oldID, target );
            break;
        case java.awt.event.ActionEvent.ACTION_PERFORMED:
            java.awt.event.ActionEvent acte = (java.awt.event.ActionEvent)e;
            String command = null;
            // Buttons and menu items report their label rather than getActionCommand, which can
            // differ once a command string has been set. Other sources use the command string.
            if ( source instanceof java.awt.Button ) {
                command = ((java.awt.Button)source).getLabel();
            } else if ( source instanceof java.awt.MenuItem ) {
                command = ((java.awt.MenuItem)source).getLabel();
            } else {
                command = acte.getActionCommand();
            }
            // The time stays 0 here, unlike key and mouse events, and the modifiers pass through
            // without any mask.
            oldEvent = new Event( source, 0, oldID, 0, 0, 0, acte.getModifiers(), command );
            break;
        case java.awt.event.FocusEvent.FOCUS_GAINED:
            oldEvent = new Event( source, java.awt.Event.GOT_FOCUS, null );
            break;
        case java.awt.event.FocusEvent.FOCUS_LOST:
            oldEvent = new Event( source, java.awt.Event.LOST_FOCUS, null );
            break;
        case java.awt.event.WindowEvent.WINDOW_CLOSING:
        case java.awt.event.WindowEvent.WINDOW_ICONIFIED:
        case java.awt.event.WindowEvent.WINDOW_DEICONIFIED:
            // These ids are passed through as they are, because the new WINDOW_CLOSING,
            // WINDOW_ICONIFIED and WINDOW_DEICONIFIED values equal the old WINDOW_DESTROY,
            // WINDOW_ICONIFY and WINDOW_DEICONIFY.
            oldEvent = new Event( source, id, null );
            break;
        case java.awt.event.ComponentEvent.COMPONENT_MOVED:
            // Only frames and dialogs produce WINDOW_MOVED, carrying their current location as x
            // and y. Other sources leave oldEvent null.
            if ( source instanceof java.awt.Frame || source instanceof java.awt.Dialog ) {
                java.awt.Point p = ((java.awt.Component)source).getLocation();
                oldEvent = new Event( source, 0, java.awt.Event.WINDOW_MOVED, p.x, p.y, 0, 0 );
            }
            break;
        }
        return oldEvent;
    }
    /**
     * Linear search on the key code; for example, VK_F1 returns Event.F1, while a letter key with
     * no table entry returns its key character.
     */
    public static int getOldEventKey( java.awt.event.KeyEvent ke ) {

        int keyCode = ke.getKeyCode();

        for ( int i = 0; i < actionKeyCodes.length; i++ ) {
            if ( actionKeyCodes[i][0] == keyCode ) {
                return actionKeyCodes[i][1];
            }
        }
        return ke.getKeyChar();
    }
    /**
     * Checks an old event's key against the table's second column. An action key gives char 0, and
     * any other value is cast to char.
     */
    public static char getKeyEventChar( Event ke ) {

        for ( int i = 0; i < actionKeyCodes.length; i++ ) {
            if ( actionKeyCodes[i][1] == ke.key ) {
                return (char)0;
            }
        }
        return (char)ke.key;
    }

    // map from 1.1 KEY_PRESSED keyCode to 1.0 KEY_ACTION key value
    private static final int[][] actionKeyCodes = {
        { java.awt.event.KeyEvent.VK_HOME,      java.awt.Event.HOME      },
        { java.awt.event.KeyEvent.VK_END,       java.awt.Event.END       },
        { java.awt.event.KeyEvent.VK_PAGE_UP,   java.awt.Event.PGUP      },
        { java.awt.event.KeyEvent.VK_PAGE_DOWN, java.awt.Event.PGDN      },
        { java.awt.event.KeyEvent.VK_UP,        java.awt.Event.UP        },
        { java.awt.event.KeyEvent.VK_DOWN,      java.awt.Event.DOWN      },
        { java.awt.event.KeyEvent.VK_LEFT,      java.awt.Event.LEFT      },
        { java.awt.event.KeyEvent.VK_RIGHT,     java.awt.Event.RIGHT     },
        { java.awt.event.KeyEvent.VK_F1,        java.awt.Event.F1        },
        { java.awt.event.KeyEvent.VK_F2,        java.awt.Event.F2        },
        { java.awt.event.KeyEvent.VK_F3,        java.awt.Event.F3        },
        { java.awt.event.KeyEvent.VK_F4,        java.awt.Event.F4        },
        { java.awt.event.KeyEvent.VK_F5,        java.awt.Event.F5        },
        { java.awt.event.KeyEvent.VK_F6,        java.awt.Event.F6        },
        { java.awt.event.KeyEvent.VK_F7,        java.awt.Event.F7        },
        { java.awt.event.KeyEvent.VK_F8,        java.awt.Event.F8        },
        { java.awt.event.KeyEvent.VK_F9,        java.awt.Event.F9        },
        { java.awt.event.KeyEvent.VK_F10,       java.awt.Event.F10       },
        { java.awt.event.KeyEvent.VK_F11,       java.awt.Event.F11       },
        { java.awt.event.KeyEvent.VK_F12,       java.awt.Event.F12       },
        { java.awt.event.KeyEvent.VK_PRINTSCREEN,java.awt.Event.PRINT_SCREEN},
        { java.awt.event.KeyEvent.VK_SCROLL_LOCK,java.awt.Event.SCROLL_LOCK},
        { java.awt.event.KeyEvent.VK_CAPS_LOCK ,java.awt.Event.CAPS_LOCK  },
        { java.awt.event.KeyEvent.VK_NUM_LOCK  ,java.awt.Event.NUM_LOCK   },
        { java.awt.event.KeyEvent.VK_PAUSE     ,java.awt.Event.PAUSE      },
        { java.awt.event.KeyEvent.VK_INSERT    ,java.awt.Event.INSERT     },
    };
}
