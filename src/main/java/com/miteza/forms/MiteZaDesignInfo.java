/*
 * Holds the design-time state of one form: named radio groups, a list of components tagged with
 * numeric IDs, a list of guides that each carry an aspect, an ID and a position, and margins,
 * colors, snapping and display flags. Radio groups are found by name through findRadioGroup, while
 * components and guides stay in insertion order and are addressed either by list index or by a
 * linear search on ID. Two private counters hand out component and guide IDs starting at 1. The
 * index-based getters, setters and removers pass an out-of-range index on to the caller as
 * ArrayIndexOutOfBoundsException.
 */
package com.miteza.forms;

import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.io.Serializable;
import java.util.Vector;

/**
  *  DesignInfo manages information used during design
  *  time by developer tools.<br>
  *  <br>
*/
public class MiteZaDesignInfo
 implements Serializable{

    protected boolean multithreaded;
    /**
     * Each element is a RadioGroupInfo pairing a name with its CheckboxGroup; addRadioGroup skips
     * names already present, so a name appears at most once when groups are added through it.
     */
    protected Vector radioGroupList;             /* id ::= return name
                                                    data ::= radio group */
    public static final int VERTICAL = 0;
    /**
     * addGuide stores whatever aspect it is given without checking it against these two values.
     */
    public static final int HORIZONTAL = 1;
    protected boolean preferencesSet;
    protected Dimension absoluteSize;
    /**
     * Each element is a ComponentInfo pairing an ID with a Component; a component's index shifts
     * when an earlier entry is removed, but its ID does not.
     */
    protected Vector componentList;             /* id ::= return component id
                                                   data ::= component */
    private long nextComponentID = 1;
    protected long leftMargin;
    protected long rightMargin;
    protected long topMargin;
    protected long bottomMargin;
    /**
     * Counted separately from nextComponentID, so a guide and a component can both have ID 1.
     */
    private long nextGuideID = 1;
    protected Vector guideList;                 /* id ::= return guide id
                                                   data ::= guide info */
    protected Color marginColor;
    protected Color guideColor;
    /**
     * Sized to 16 by the constructor; getCustomColor and setCustomColor accept indexes 0 to 15
     * only.
     */
    protected Color[] customColor;
    protected boolean markSnap;                  /* true => snap to marks */
    protected long markSpacing;
    protected long gravity;
    protected long rulerZoneSize;
    protected boolean tabOrderVisible;
    protected boolean rulersVisible;
    protected boolean rulerTicksVisible;
    protected boolean statusBarVisible;
    protected boolean toolbarVisible;
    protected boolean javaPaletteVisible;
    protected boolean activeXPaletteVisible;

private static final long serialVersionUID = 1013082004010516617L;
private static final int _version = 1;

public MiteZaDesignInfo() {
    this.multithreaded = false;
    this.preferencesSet = false;
    // The list must exist before addRadioGroup runs, because addRadioGroup first searches it for
    // the name.
    this.radioGroupList = new Vector();
    // A fresh instance therefore always starts with one radio group, so getRadioGroupNames returns
    // a non-null array until that group is removed.
    addRadioGroup("group1");
    this.componentList = new Vector();
    this.absoluteSize = new Dimension(300, 160);
    this.leftMargin = 0;
    this.rightMargin = 0;
    this.topMargin = 0;
    this.bottomMargin = 0;
    this.guideList = new Vector();
    this.marginColor = new Color(128, 0, 128);
    this.guideColor = new Color(64, 128, 128);
    // All 16 custom slots start as white rather than null, so getCustomColor never returns null
    // unless setCustomColor stored one.
    this.customColor = new Color[16];
    for (int i = 0; i < this.customColor.length; i++)
        this.customColor[i] = Color.white;
    this.markSnap = false;
    this.markSpacing = 10;
    this.gravity = 200;
    this.rulerZoneSize = 1200;
    this.tabOrderVisible = false;
    this.rulersVisible = true;
    this.rulerTicksVisible = true;
    this.statusBarVisible = true;
    this.toolbarVisible = true;
    this.javaPaletteVisible = true;
    this.activeXPaletteVisible = true;
    }

public boolean isMultithreaded()  {
    return multithreaded;
    }

public void setMultithreaded(boolean multithreaded)  {
    this.multithreaded = multithreaded;
    }

/**
 * A name already present is ignored, keeping the existing CheckboxGroup and any checkboxes bound
 * to it.
 */
public synchronized void addRadioGroup(String name)  {
    int index = findRadioGroup(name);
    if (index < 0)
        radioGroupList.addElement(new RadioGroupInfo(name,
                                                     new CheckboxGroup()));
    }

/**
 * Returns true only when a group of that name was found and removed; an unknown name leaves the
 * list unchanged and returns false.
 */
public synchronized boolean removeRadioGroup(String name)  {
    boolean answer = false;
    int index = findRadioGroup(name);
    if (index >= 0) try  {
        radioGroupList.removeElementAt(index);
        answer = true;
        }
    catch (ArrayIndexOutOfBoundsException cantHappen)  {
        /* return false */
        }
    return answer;
    }

/**
 * Returns null for an unknown name, so callers must check the result before binding checkboxes to
 * it.
 */
public synchronized CheckboxGroup getRadioGroup(String name)  {
    CheckboxGroup answer = null;
    int index = findRadioGroup(name);
    if (index >= 0) try  {
        answer = ((RadioGroupInfo) radioGroupList.elementAt(index)).radioGroup;
        }
    catch (ArrayIndexOutOfBoundsException cantHappen)  {
        /* return null */
        }
    return answer;
    }

/**
 * An empty list yields null rather than a zero-length array; otherwise names come back in the
 * order the groups were added.
 */
public synchronized String[] getRadioGroupNames()  {
    String[] answer = null;
    int count = radioGroupList.size();
    if (count != 0)  {
        answer = new String[count];
        for (int i = 0; i < count; i++)  {
            RadioGroupInfo radioGroupInfo = null;
            try  {
                radioGroupInfo
                      = (RadioGroupInfo) radioGroupList.elementAt(i);
                }
            catch (ArrayIndexOutOfBoundsException cantHappen)  {
                }
            answer[i] = radioGroupInfo.name;
            }
        }
    return answer;
    }

public boolean preferencesAreApplied()  {
    return this.preferencesSet;
    }

/**
 * One-way switch: nothing in this class sets preferencesSet back to false after this call.
 */
public void initializedFromPreferences()  {
    this.preferencesSet = true;
    }

public Dimension getAbsoluteSize()  {
    return this.absoluteSize;
    }

public void setAbsoluteSize(Dimension absoluteSize)  {
    this.absoluteSize = absoluteSize;
    }

public int getComponentCount()  {
    return this.componentList.size();
    }

/**
 * Takes the counter's value and then advances it; on a new instance the first call returns 1, the
 * second 2, and so on.
 */
public synchronized long addComponent(Component component)  {
    long id = nextComponentID++;
    componentList.addElement(new ComponentInfo(id, component));
    return id;
    }

/**
 * Stores the caller's ID and leaves nextComponentID unchanged, so keeping IDs distinct from the
 * generated ones is up to the caller; findComponent(long) returns the first match.
 */
public void addComponent(long id, Component component)  {
    componentList.addElement(new ComponentInfo(id, component));
    }

/**
 * Later entries move down by one; for example, after removing index 0, the entry that was at index
 * 1 is at index 0 with its ID unchanged.
 */
public void removeComponent(int index) throws ArrayIndexOutOfBoundsException {
    try  {
        componentList.removeElementAt(index);
        }
    catch (ArrayIndexOutOfBoundsException error)  {
        throw(error);
        }
    }

/**
 * Linear search that returns the index of the first entry with this ID, or -1 if there is none; a
 * null element ends the search early.
 */
public int findComponent(long id)  {
    int answer = -1;
    int count = getComponentCount();
    for (int i = 0; i < count; i++)  {
        ComponentInfo componentInfo = null;
        try  {
            componentInfo
                      = (ComponentInfo) componentList.elementAt(i);
            }
        catch (ArrayIndexOutOfBoundsException cantHappen)  {
            }
        if (componentInfo == null) break;
        else if (componentInfo.id == id)  {
            answer = i;
            break;
            }
        }
    return answer;
    }

/**
 * Compares with == rather than equals, so only the same Component instance matches.
 */
public int findComponent(Component component)  {
    int answer = -1;
    int count = getComponentCount();
    for (int i = 0; i < count; i++)  {
        ComponentInfo componentInfo = null;
        try  {
            componentInfo = (ComponentInfo) componentList.elementAt(i);
            }
        catch (ArrayIndexOutOfBoundsException cantHappen)  {
            }
        if (componentInfo == null) break;
        else if (componentInfo.component == component)  {
            answer = i;
            break;
            }
        }
    return answer;
    }

public Component getComponent(int index) throws ArrayIndexOutOfBoundsException {
    ComponentInfo componentInfo;
    try  {
        componentInfo = (ComponentInfo) (componentList.elementAt(index));
        }
    catch (ArrayIndexOutOfBoundsException error)  {
        throw(error);
        }
    return componentInfo.component;
    }

public long getComponentID(int index) throws ArrayIndexOutOfBoundsException {
    ComponentInfo componentInfo;
    try  {
        componentInfo = (ComponentInfo) (componentList.elementAt(index));
        }
    catch (ArrayIndexOutOfBoundsException error)  {
        throw(error);
        }
    return componentInfo.id;
    }

public long getLeftMargin()  {
    return this.leftMargin;
    }

public void setLeftMargin(long leftMargin)  {
    this.leftMargin = leftMargin;
    }

public long getRightMargin()  {
    return this.rightMargin;
    }

public void setRightMargin(long rightMargin)  {
    this.rightMargin = rightMargin;
    }

public long getTopMargin()  {
    return this.topMargin;
    }

public void setTopMargin(long topMargin)  {
    this.topMargin = topMargin;
    }

public long getBottomMargin()  {
    return this.bottomMargin;
    }

public void setBottomMargin(long bottomMargin)  {
    this.bottomMargin = bottomMargin;
    }

public int getGuideCount()  {
    return this.guideList.size();
    }

/**
 * Same scheme as addComponent with its own counter; for example, the first two calls return 1 and
 * 2 whatever the aspect.
 */
public synchronized long addGuide(int aspect, long position)  {
    long id = nextGuideID++;
    guideList.addElement(new GuideInfo(aspect, id, position));
    return id;
    }

/**
 * Stores the caller's ID without advancing nextGuideID.
 */
public void addGuide(long id, int aspect, long position)  {
    guideList.addElement(new GuideInfo(aspect, id, position));
    }

public void removeGuide(int index) throws ArrayIndexOutOfBoundsException {
    try  {
        guideList.removeElementAt(index);
        }
    catch (ArrayIndexOutOfBoundsException error)  {
        throw(error);
        }
    }

public int findGuide(long id)  {
    int answer = -1;
    int count = getGuideCount();
    for (int i = 0; i < count; i++)  {
        GuideInfo guideInfo = null;
        try  {
            guideInfo
                      = (GuideInfo) guideList.elementAt(i);
            }
        catch (ArrayIndexOutOfBoundsException cantHappen)  {
            }
        if (guideInfo == null) break;
        else if (guideInfo.id == id)  {
            answer = i;
            break;
            }
        }
    return answer;
    }

public int getGuideAspect(int index) throws ArrayIndexOutOfBoundsException {
    GuideInfo guideInfo;
    try  {
        guideInfo = (GuideInfo) (guideList.elementAt(index));
        }
    catch (ArrayIndexOutOfBoundsException error)  {
        throw(error);
        }
    return guideInfo.aspect;
    }

public long getGuideID(int index) throws ArrayIndexOutOfBoundsException {
    GuideInfo guideInfo;
    try  {
        guideInfo = (GuideInfo) (guideList.elementAt(index));
        }
    catch (ArrayIndexOutOfBoundsException error)  {
        throw(error);
        }
    return guideInfo.id;
    }

public long getGuidePosition(int index) throws ArrayIndexOutOfBoundsException {
    GuideInfo guideInfo;
    try  {
        guideInfo = (GuideInfo) (guideList.elementAt(index));
        }
    catch (ArrayIndexOutOfBoundsException error)  {
        throw(error);
        }
    return guideInfo.position;
    }

/**
 * Changes the stored GuideInfo in place; its ID and aspect stay the same.
 */
public void setGuidePosition(int index, long position)
 throws ArrayIndexOutOfBoundsException {
    GuideInfo guideInfo;
    try  {
        guideInfo = (GuideInfo) (guideList.elementAt(index));
        }
    catch (ArrayIndexOutOfBoundsException error)  {
        throw(error);
        }
    guideInfo.position = position;
    }

public Color getMarginColor()  {
    return this.marginColor;
    }

public void setMarginColor(Color marginColor)  {
    this.marginColor = marginColor;
    }

public Color getGuideColor()  {
    return this.guideColor;
    }

public void setGuideColor(Color guideColor)  {
    this.guideColor = guideColor;
    }

public int getCustomColorCount()  {
    return this.customColor.length;
    }

public Color getCustomColor(int index) throws ArrayIndexOutOfBoundsException {
    try  {
        return this.customColor[index];
        }
    catch (ArrayIndexOutOfBoundsException error)  {
        throw(error);
        }
    }

public void setCustomColor(int index, Color color)
 throws ArrayIndexOutOfBoundsException {
    try  {
        this.customColor[index] = color;
        }
    catch (ArrayIndexOutOfBoundsException error)  {
        throw(error);
        }
    }

public boolean getMarkSnap()  {
    return this.markSnap;
    }

public void setMarkSnap(boolean markSnap)  {
    this.markSnap = markSnap;
    }

public long getMarkSpacing()  {
    return this.markSpacing;
    }

public void setMarkSpacing(long markSpacing)  {
    this.markSpacing = markSpacing;
    }

public long getGravity()  {
    return this.gravity;
    }

public void setGravity(long gravity)  {
    this.gravity = gravity;
    }

public long getRulerZoneSize()  {
    return this.rulerZoneSize;
    }

public void setRulerZoneSize(long rulerZoneSize)  {
    this.rulerZoneSize = rulerZoneSize;
    }

public boolean isTabOrderVisible()  {
    return this.tabOrderVisible;
    }

public void setTabOrderVisible(boolean tabOrderVisible)  {
    this.tabOrderVisible = tabOrderVisible;
    }

public boolean isRulersVisible()  {
    return this.rulersVisible;
    }

public void setRulersVisible(boolean rulersVisible)  {
    this.rulersVisible = rulersVisible;
    }

public boolean isRulerTicksVisible()  {
    return this.rulerTicksVisible;
    }

public void setRulerTicksVisible(boolean rulerTicksVisible)  {
    this.rulerTicksVisible = rulerTicksVisible;
    }

public boolean isStatusBarVisible()  {
    return this.statusBarVisible;
    }

public void setStatusBarVisible(boolean statusBarVisible)  {
    this.statusBarVisible = statusBarVisible;
    }

public boolean isToolbarVisible()  {
    return this.toolbarVisible;
    }

public void setToolbarVisible(boolean toolbarVisible)  {
    this.toolbarVisible = toolbarVisible;
    }

public boolean isJavaPaletteVisible()  {
    return this.javaPaletteVisible;
    }

public void setJavaPaletteVisible(boolean javaPaletteVisible)  {
    this.javaPaletteVisible = javaPaletteVisible;
    }

public boolean isActiveXPaletteVisible()  {
    return this.activeXPaletteVisible;
    }

public void setActiveXPaletteVisible(boolean activeXPaletteVisible)  {
    this.activeXPaletteVisible = activeXPaletteVisible;
    }

/**
 * Shared lookup for the radio-group methods: the first entry whose name equals the argument wins,
 * and -1 means not found.
 */
private int findRadioGroup(String name)  {
    int answer = -1;
    int count = radioGroupList.size();
    for (int i = 0; i < count; i++)  {
        RadioGroupInfo radioGroup = null;
        try  {
            radioGroup = (RadioGroupInfo) radioGroupList.elementAt(i);
            }
        catch (ArrayIndexOutOfBoundsException cantHappen)  {
            }
        if (radioGroup == null) break;
        else if (radioGroup.name.equals(name))  {
            answer = i;
            break;
            }
        }
    return answer;
    }

/*
 * Version of this class
 */
private int version = _version;
}
