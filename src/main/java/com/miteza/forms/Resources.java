/*
 * Collects the user-visible strings of the forms package: scrollbar policy labels, property
 * display names, a default radio group name and pieces of error messages. Many messages come as
 * numbered fragments meant to be joined around runtime values. For example, STR_NoConnection1 + a
 * + STR_NoConnection2 + b reads "Couldn't make an event connection between a and b". Fragments
 * keep their leading and trailing spaces, so joining needs no extra separators.
 */
package com.miteza.forms;

public class Resources {

    /**
     * These three labels are both the text shown to the user and the exact strings
     * ScrollbarDisplayPolicyEditor.setAsText matches. Changing one changes what the editor
     * accepts, and their order must stay as-needed, always, never.
     */
    public static final String STR_ScrollbarsAsNeeded       = "As needed";
    public static final String STR_ScrollbarsAlways         = "Always";
    public static final String STR_ScrollbarsNever          = "Never";
    public static final String STR_Exception                = "Unexpected exception";
    public static final String STR_OriginalException        = "Original exception";
    /**
     * Display names for window properties such as title, modality, resizing, menu bar and icon.
     */
    public static final String STR_Title                    = "Title";
    public static final String STR_Modal                    = "Modal";
    public static final String STR_Resizable                = "Resizable";
    public static final String STR_MenuBar                  = "Menubar";
    public static final String STR_IconImage                = "Icon image";
    public static final String STR_ScrollbarDisplayPolicy   = "Scrollbar display";
    /**
     * Name given to a radio group when none is supplied.
     */
    public static final String STR_DefaultRadioGroupName    = "group1";
    public static final String STR_Null                    = "";
    /**
     * Ends with a space so the offending listener name can follow directly.
     */
    public static final String STR_BadListenerArg           = "INTERNAL ERROR: eventListener parameter doesn't follow Beans design pattern - expected xxxListener; got ";
    public static final String STR_BadEventSource           = "INTERNAL ERROR: Source of event must be a bean that is a [Menu]Component or the Form";
    /**
     * The name of the missing item follows the trailing space.
     */
    public static final String STR_NoSerFile                = "Can't find serialization file for ";
    /**
     * Joined as STR_BadSerFile1 + name + STR_BadSerFile2 + detail + STR_BadSerFile3; for example,
     * name X and detail D give "Invalid or corrupt serialization file for X (D)."
     */
    public static final String STR_BadSerFile1              = "Invalid or corrupt serialization file for ";
    public static final String STR_BadSerFile2              = " (";
    public static final String STR_BadSerFile3              = ").";
    public static final String STR_MoveComponentsCantHappen      = "Component list changed underneath us!";
    public static final String STR_DeserializeIndexCantHappen    = "Invalid component index.";
    public static final String STR_DeserializeCastCantHappen     = "Attempted cast failed.";
    public static final String STR_UnexpectedFormType            = "Unexpected (and unsupported) form type.";
    public static final String STR_BadFileExtension              = "Expected a .java extension for ";
    public static final String STR_BadFilePath                   = "Expected an absolute pathname for ";
    /**
     * Used as STR_NotAConnector1 + first value + STR_NotAConnector2 + second value, so the two
     * values are separated by a colon and space.
     */
    public static final String STR_NotAConnector1                = "Expected to find a MiteZaConnector: ";
    public static final String STR_NotAConnector2                = ": ";
    public static final String STR_NoConnectorInstance           = "Expected to find an instance of connector: ";
    public static final String STR_LeftOverConnectorInstances    = "Leftover connector objects: ";
    /**
     * Each numbered pair wraps an event source in parentheses; for example,
     * STR_LostAddListenerArg1 + s + STR_LostAddListenerArg2 + n gives "Can't find Event Source's
     * (s) Listener interface n".
     */
    public static final String STR_LostAddListenerArg1           = "Can't find Event Source's (";
    public static final String STR_LostAddListenerArg2           = ") Listener interface ";
    public static final String STR_LostAddListener1              = "Can't find Event Source's (";
    public static final String STR_LostAddListener2              = ") addListener method ";
    public static final String STR_DeniedAddListener1            = "Can't access Event Source's (";
    public static final String STR_DeniedAddListener2            = ") addListener method ";
    public static final String STR_LostConnector                 = "Problem finding (generated) connector class: ";
    public static final String STR_BadConnector                  = "Problem initializing (generated) connector class: ";
    public static final String STR_NoConnection1                 = "Couldn't make an event connection between ";
    public static final String STR_NoConnection2                 = " and ";
    /**
     * Fault and Failed pairs put a method name first, then the event source after " on Event
     * source ".
     */
    public static final String STR_FaultAddListener1             = "Unexpected exception thrown by ";
    public static final String STR_FaultAddListener2             = " on Event source ";
    public static final String STR_FailedAddListener1            = "Problem invoking ";
    public static final String STR_FailedAddListener2            = " on Event source ";
    public static final String STR_TargetNotForm                 = "The target of an event connection is not the form itself";
    /**
     * Separators with spaces built in, to sit between a connector's name, source and target.
     */
    public static final String STR_ConnectorToStringFrom         = ": from ";
    public static final String STR_ConnectorToStringTo           = " to ";
    public static final String STR_EventSourceIsString           = "Source of event cannot be a String ";
}
