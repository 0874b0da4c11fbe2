/*
 * Static helpers for AWT forms, with no shared state. The first job turns one form container into
 * another: a two-level type dispatch picks a source-and-target pair, copies the common container
 * properties, and then moves every child across. The second job restores a form at run time:
 * runTimeConstructor loads a bean named after the form's class plus "Data", lets the form
 * initialize itself from it, and hands its runtime info to setupEventHandlers. setupEventHandlers
 * pairs each connection descriptor with exactly one supplied connector object. A recursive walk
 * after deserialization gives applets a stub and lets Support components finish their own setup.
 * Small string helpers derive the "Data" bean, ".ser" and ".java" names from a class name or
 * source path.
 */
package com.miteza.forms;

import com.miteza.beans.Support;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.IllegalComponentStateException;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.Window;
import java.beans.Beans;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Every member is static, so the class is used without an instance and keeps no state between
 * calls.
 */
public class MiteZaHelper
{

    //-----------------------------------------------------
    //  Public methods
    //-----------------------------------------------------

    //-----------------------------------------------------
    // convertContainer (Container from, Container to)
    //-----------------------------------------------------

    public static void convertContainer(Container from, Container to)
        throws ClassCastException, MiteZaInvalidStateException
    {
        // Moves every component of from into to and copies the shared container properties,
        // leaving from empty. Both containers must be MiteZaDesignContainer instances, or
        // MiteZaInvalidStateException is thrown.
        try
        {
            // The order of the tests matters: Frame and Dialog extend Window, and Applet extends
            // Panel. The narrower types must be tested first, or they would take the Window or
            // Panel branch. A container of any other kind, such as a bare Container, ends in
            // ClassCastException.
            if (from instanceof Frame)
                MiteZaHelper.convertFrameToContainer((Frame)from, to);
            else if (from instanceof Applet)
                MiteZaHelper.convertAppletToContainer((Applet)from, to);
            else if (from instanceof ScrollPane)
                MiteZaHelper.convertScrollPaneToContainer((ScrollPane)from, to);
            else if (from instanceof Dialog)
                MiteZaHelper.convertDialogToContainer((Dialog)from, to);
            else if (from instanceof Panel)
                MiteZaHelper.convertPanelToContainer((Panel)from, to);
            else if (from instanceof Window)
                MiteZaHelper.convertWindowToContainer((Window)from, to);
            else
                throw new ClassCastException("Unexpected (and unsupported) form type.");
        }
        catch (ClassCastException e)
        {
            // Rethrown unchanged. A MiteZaInvalidStateException from the move step is not caught
            // here and reaches the caller as it is.
            throw e;
        }
    }

    //-----------------------------------------------------
    // runTimeConstructor (MiteZaContainer)
    //-----------------------------------------------------

    public static void runTimeConstructor (MiteZaContainer container, Vector connectors)
        throws
            IOException, ClassNotFoundException, ClassCastException,
            InvalidObjectException, MiteZaInvalidStateException
    {
        //--Try to load MiteZaFoo_the_Package.MiteZaFooData --//

        String                  classNameDotData = MiteZaHelper.classNameToSerName (container.getClass().getName());
        // The data bean is looked up with the same class loader that loaded the form's class, so
        // the bean resource is searched where the form itself came from. A null loader is passed
        // through, and handleBadBean treats that case as a system resource lookup.
        ClassLoader             loader = container.getClass().getClassLoader();
        // Assigned only inside the try block. Every catch either throws or returns, so the value
        // is always set when setupEventHandlers is reached.
        MiteZaRuntimeInfo    runTimeInfo;

        try
        {
            // Beans.instantiate first looks for a serialized resource named after the bean with
            // dots turned into slashes plus ".ser", such as "com/x/FooData.ser" for
            // "com.x.FooData". Failing that, it loads a class of that name. The result must
            // implement both MiteZaContainer and MiteZaDesignContainer, or
            // ClassCastException reaches the caller.
            MiteZaContainer    tempContainer = (MiteZaContainer)Beans.instantiate(loader, classNameDotData);

            ((MiteZaDesignContainer)tempContainer).setDesignMode(false);
            ((MiteZaDesignContainer)tempContainer).setFormListener(null);

            // The runtime info comes from the freshly loaded data bean, not from the form, and is
            // read before the form is initialized from that bean.
            runTimeInfo = tempContainer.getRuntimeInfo();
            // What the form takes over from the loaded bean is decided by its own initializeFrom.
            // After this call the temporary bean is no longer referenced here.
            container.initializeFrom(tempContainer);
        }
        catch (IOException e)
        {
            // I/O failures while reading the bean reach the caller unchanged, without the file
            // check that handleBadBean performs for a missing class.
            throw e;
        }
        catch (ClassNotFoundException e)
        {
            //--Examine the synchronization of the class (Foo.class) & serialization-file (FooData.ser) --//

            handleBadBean (container, classNameDotData, loader, e);
            // handleBadBean always throws, so this return is never reached. It is needed so the
            // compiler can see that runTimeInfo is definitely assigned below.
            return;
        }
        catch (ClassCastException e)
        {
            throw e;
        }

        //--Setup the connectors to the serializable components --//

        setupEventHandlers (container, runTimeInfo, connectors);
    }

    //-----------------------------------------------------
    // handleBadBean
    //-----------------------------------------------------

    /**
     * Always throws; reports a corrupt serialization file if it cannot be read back,
     * otherwise reports the original problem.
     *
     * @param   container - the container whose serialization data failed to load
     * @param   classNameDotData - the serialization object name
     * @param   loader - the classLoader to use to find the serialization file
     * @param   problemEx - the exception raised while loading the serialization data
     */
    private static void handleBadBean (MiteZaContainer container, String classNameDotData, ClassLoader loader,
                                       ClassNotFoundException problemEx)
        throws MiteZaInvalidStateException
    {
        // The resource name is built the same way Beans.instantiate builds it. For example,
        // "a.b.FormData" becomes "a/b/FormData.ser".
        String  name = classNameDotData.replace ('.', '/') + ".ser";
        URL     url;

        // A null loader means the class came from the bootstrap loader, so the resource is looked
        // up through the system class loader instead.
        if (loader == null)
            url = ClassLoader.getSystemResource(name);
        else
            url = loader.getResource(name);

        // No resource at all means there is no file to check. The original ClassNotFoundException
        // is dropped, and the error carries no cause.
        if (url == null)
        {
            throw new MiteZaInvalidStateException (null, "Can't find serialization file for " + container.getClass().getName());
        }

        // This stays null when the file reads back without error, or when opening it reports
        // FileNotFoundException. In both cases the original problem is reported at the end.
        MiteZaInvalidStateException    reportableProblem = null;

        // The outer catch keeps anything thrown while closing, beyond an IOException, from
        // replacing the report built below.
        try
        {
            InputStream is = null;
            ObjectInputStream ois = null;
            try
            {
                is = url.openStream();

                // openStream is not expected to return null. The check keeps the read from failing
                // with a NullPointerException if it does.
                if (is != null)
                {
                    ois = new ObjectInputStream(is);
                    // Reading only the first object is enough to tell whether the file
                    // deserializes at all. A class inside the file that cannot be found also lands
                    // in the Throwable catch below, so the file is blamed.
                    ois.readObject();
                }
            }
            catch (FileNotFoundException e)
            {
                // A missing serialization file is not reported here.
            }
            catch (Throwable t)
            {
                // The read failure, not the original exception, becomes the cause, because it is
                // the more specific explanation.
                reportableProblem = new MiteZaInvalidStateException(t, "Invalid or corrupt serialization file for " + container.getClass().getName() + " (" + name + ").");
            }
            finally
            {
                try
                {
                    // Closing the ObjectInputStream also closes the stream it wraps, so only one
                    // of the two is closed.
                    if (ois != null)
                        ois.close();
                    else if (is != null)
                        is.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        catch (Throwable t)
        {
        }

        // The file reads back fine, so the error is reported with the original
        // ClassNotFoundException as its cause, under the same message text.
        if (reportableProblem == null)
            reportableProblem = new MiteZaInvalidStateException(problemEx, "Invalid or corrupt serialization file for " + container.getClass().getName() + " (" + name + ").");

        // Reached on every path that does not throw earlier, so the method never returns normally.
        throw reportableProblem;
    }

    //-----------------------------------------------------
    // setupEventHandlers
    //-----------------------------------------------------

    public static void setupEventHandlers(MiteZaContainer container, MiteZaRuntimeInfo runTimeInfo, Vector connectors)
        throws MiteZaInvalidStateException
    {
        // Runtime initialization runs before the null check, so it happens even when no connectors
        // are supplied.
        runTimeInfo.runTimeInit(container);

        // With no connector list, nothing is wired and the leftover check is skipped. The
        // descriptors are then left unconnected.
        if (connectors == null)
        {
            return;
        }

        MiteZaConnectionDescriptor   cd;
        Object                          connector;
        String                      connectorClassName;

        // Each descriptor must be matched by one object from the list. A descriptor with no
        // matching object ends the whole setup with an exception, and any descriptors not yet
        // handled stay unwired.
        for (Enumeration elements = runTimeInfo.getConnectionElements(); elements.hasMoreElements();)
        {
            // Reset for each descriptor, so a match from an earlier descriptor cannot carry over.
            connector = null;
            cd = (MiteZaConnectionDescriptor)elements.nextElement();
            connectorClassName = cd.getConnectorName();

            // A linear search in list order, where the first matching object wins.
            for (int i = 0; i < connectors.size(); i++)
            {
                connector = connectors.elementAt(i);
                // The runtime class's fully qualified name, so a subclass of the expected
                // connector class does not match.
                String name = connector.getClass().getName();

                // The descriptor may name the class fully qualified or by its simple name. For
                // example, "FooConnector" fails the exact test against "com.x.FooConnector", but
                // then matches the text after the last dot.
                boolean found = connectorClassName.equals(name);

                if (!found)
                {
                    // Compare without the package file prefix.
                    int lastDot = name.lastIndexOf('.');
                    if ((lastDot != -1) &&
                        (connectorClassName.equals(name.substring(lastDot+1))))
                        found = true;
                }

                if (found != false)
                {
                    // The matched object is removed from the caller's vector, so the same instance
                    // cannot serve two descriptors. Two descriptors naming one class therefore
                    // need two instances. Removing inside the loop is harmless only because the
                    // loop breaks right after.
                    connectors.removeElementAt(i);          // Remove from old connector list

                    // The type is checked only after the name matched and the element was removed.
                    // A wrong type aborts the setup with the object already taken out of the list.
                    if ((connector instanceof MiteZaConnector) == false)
                    {
                        throw new MiteZaInvalidStateException(null, "Expected to find a MiteZaConnector: " + name + ": " + connector);
                    }

                    break;                                  // Break out of for() loop
                }

                // Cleared after a miss, so that when the inner loop runs out, connector is null
                // only if nothing matched.
                connector = null;
            }

            // An empty connector list, or one without this class, fails here.
            if (connector == null)
                throw new MiteZaInvalidStateException(null, "Expected to find an instance of connector: " + connectorClassName);

            // The descriptor wires the connector to the components itself. Only the descriptor's
            // wireItUp decides what gets connected.
            cd.wireItUp((MiteZaConnector)connector);
        }

        // Every supplied connector must have been used. On success the caller's vector is left
        // empty, and on failure it still holds the unused objects.
        if (connectors.size() != 0)
        {
            throw new MiteZaInvalidStateException(null, "Leftover connector objects: " + connectors);
        }
    }

    //-----------------------------------------------------
    // classNameToSerFile
    //-----------------------------------------------------

    /**
     * Convert a java class name into a serialization data file name
     * by appending "Data.ser".
     */

    public static String classNameToSerFile(String className)
    {
        // For example, "Foo" becomes "FooData.ser". No directory or package part is added or
        // removed.
        return (className + "Data.ser");
    }

    //-----------------------------------------------------
    // classNameToSerName
    //-----------------------------------------------------

    /**
     * Convert a java class name into a serialization object name
     * by appending "Data".
     */

    public static String classNameToSerName(String className)
    {
        // For example, "com.x.Foo" becomes "com.x.FooData". runTimeConstructor uses this as the
        // bean name for Beans.instantiate.
        return (className + "Data");
    }

    //-----------------------------------------------------
    // classNameToJavaFile
    //-----------------------------------------------------

    /**
     * Convert a java class name into a java file name
     * by appending ".java".
     */

    public static String classNameToJavaFile(String className)
    {
        // For example, "Foo" becomes "Foo.java".
        return (className + ".java");
    }

    //-----------------------------------------------------
    // splitPath -
    //-----------------------------------------------------

    /**
     * Split a pathFile into an array of 3 parts; the directory name, the class-name,
     * and the java file extension.
     *
     * @return  a string array [/full/directory [/ if necessary], classname, .extension].
     */

    public static String[] splitPath (String pathFile)
    {
        String  fileExt, baseFile, dirPath;
        // The last dot marks the extension. The message below mentions ".java", but any extension
        // is accepted.
        int     pos = pathFile.lastIndexOf('.');

        // A path with no dot at all is refused before any other check.
        if (pos < 0)
        {
            throw new IllegalArgumentException("Expected a .java extension for " + pathFile);
        }
        else
        {
            // The extension keeps its leading dot, for example ".java".
            fileExt = pathFile.substring(pos);
        }
        // Only the presence of a separator is checked. A relative path such as "x/Foo.java" on a
        // slash-separated system is accepted as well.
        pos = pathFile.lastIndexOf(File.separatorChar);
        if (pos < 0)
        {
            throw new IllegalArgumentException("Expected an absolute pathname for " + pathFile);
        }
        else
        {
            // The base name lies between the last separator and the last dot. For
            // "/src/x//Foo.java", the last separator is at index 7 and the dot at index 11, which
            // gives "Foo".
            baseFile = pathFile.substring(pos + 1, pathFile.lastIndexOf('.'));
            // Step backwards over any duplicated separator chars
            while (pos > 0 && pathFile.charAt(pos-1) == File.separatorChar)
            {
                pos--;
            }
            // The directory keeps exactly one trailing separator. Continuing the example, pos
            // steps back from 7 to 6, and substring(0, 7) gives "/src/x/", so the result is
            // ["/src/x/", "Foo", ".java"].
            dirPath = pathFile.substring(0, pos+1);
        }

        String[]    result = new String[3];

        result[0] = dirPath;
        result[1] = baseFile;
        result[2] = fileExt;

        return (result);
    }

    //-----------------------------------------------------
    // doDeserializationProcessing
    //-----------------------------------------------------

    public static void doDeserializationProcessing(Container container)
        throws MiteZaInvalidStateException
    {
        // The design-mode variant of the post-deserialization walk: every Support component is
        // told that it is in design mode.
        processDeserializedComponents (container, true);
    }

    //-----------------------------------------------------
    // setAppletVisibility
    //-----------------------------------------------------

    static public void setAppletVisibility (Container container, boolean visible, boolean appletVisible)
    {
        // Walks the whole tree below container, starting applets or stopping them according to
        // appletVisible. The visible argument is not consulted here.
        int components = container.getComponentCount();
        for (int i = 0; i < components; i++)
        {
            Component comp = container.getComponent(i);
            if (comp instanceof Applet)
            {
                if (appletVisible)
                    ((Applet)comp).start();
                else
                    ((Applet)comp).stop();
            }
            // An Applet is itself a Container, so applets nested inside other applets are reached
            // as well.
            if (comp instanceof Container)
                setAppletVisibility((Container)comp, visible, appletVisible);
        }
    }

    //-----------------------------------------------------
    // generateSerializationFileName
    //-----------------------------------------------------
    static public String generateSerializationFileName (String nameString)
    {
        // Directory of the source file plus "<ClassName>Data.ser"
        String[]    parts = splitPath(nameString);

        // For example, "/src/x/Foo.java" gives "/src/x/" plus "FooData.ser", which is
        // "/src/x/FooData.ser". The directory part already ends in a separator, so none is
        // inserted.
        String  serializedFile = parts[0] + MiteZaHelper.classNameToSerFile(parts[1]);

        return (serializedFile);
    }

//----------//----------//----------//----------//----------//----------//----------//----------/
//  Private
//----------//----------//----------//----------//----------//----------//----------//----------/

    //-----------------------------------------------------
    // convertFrameToContainer
    //-----------------------------------------------------
    private static void convertFrameToContainer (Frame from, Container to)
        throws ClassCastException, MiteZaInvalidStateException
    {
        try
        {
            // The target tests use the same order as convertContainer for the source, for the same
            // subclass reasons.
            if (to instanceof Frame)
                MiteZaHelper.convertFrameToFrame (from, (Frame)to);
            else if (to instanceof Applet)
                MiteZaHelper.convertFrameToApplet (from, (Applet)to);
            else if (to instanceof ScrollPane)
                MiteZaHelper.convertFrameToScrollPane (from, (ScrollPane)to);
            else if (to instanceof Dialog)
                MiteZaHelper.convertFrameToDialog (from, (Dialog)to);
            else if (to instanceof Panel)
                MiteZaHelper.convertFrameToPanel (from, (Panel)to);
            else if (to instanceof Window)
                MiteZaHelper.convertFrameToWindow (from, (Window)to);
            else
                throw new ClassCastException("Unexpected (and unsupported) form type.");
        }
        catch (ClassCastException e)
        {
            // Rethrown unchanged, like the source dispatch in convertContainer.
            throw e;
        }
    }

    //-----------------------------------------------------
    // convertAppletToContainer
    //-----------------------------------------------------
    private static void convertAppletToContainer (Applet from, Container to)
        throws ClassCastException, MiteZaInvalidStateException
    {
        try
        {
            // The same target dispatch, with an Applet as the source.
            if (to instanceof Frame)
                MiteZaHelper.convertAppletToFrame (from, (Frame)to);
            else if (to instanceof Applet)
                MiteZaHelper.convertAppletToApplet (from, (Applet)to);
            else if (to instanceof ScrollPane)
                MiteZaHelper.convertAppletToScrollPane (from, (ScrollPane)to);
            else if (to instanceof Dialog)
                MiteZaHelper.convertAppletToDialog (from, (Dialog)to);
            else if (to instanceof Panel)
                MiteZaHelper.convertAppletToPanel (from, (Panel)to);
            else if (to instanceof Window)
                MiteZaHelper.convertAppletToWindow (from, (Window)to);
            else
                throw new ClassCastException("Unexpected (and unsupported) form type.");
        }
        catch (ClassCastException e)
        {
            // Rethrown unchanged.
            throw e;
        }
    }

    //-----------------------------------------------------
    // convertScrollPaneToContainer
    //-----------------------------------------------------
    private static void convertScrollPaneToContainer (ScrollPane from, Container to)
        throws ClassCastException, MiteZaInvalidStateException
    {
        try
        {
            // The same target dispatch, with a ScrollPane as the source.
            if (to instanceof Frame)
                MiteZaHelper.convertScrollPaneToFrame (from, (Frame)to);
            else if (to instanceof Applet)
                MiteZaHelper.convertScrollPaneToApplet (from, (Applet)to);
            else if (to instanceof ScrollPane)
                MiteZaHelper.convertScrollPaneToScrollPane (from, (ScrollPane)to);
            else if (to instanceof Dialog)
                MiteZaHelper.convertScrollPaneToDialog (from, (Dialog)to);
            else if (to instanceof Panel)
                MiteZaHelper.convertScrollPaneToPanel (from, (Panel)to);
            else if (to instanceof Window)
                MiteZaHelper.convertScrollPaneToWindow (from, (Window)to);
            else
                throw new ClassCastException("Unexpected (and unsupported) form type.");
        }
        catch (ClassCastException e)
        {
            // Rethrown unchanged.
            throw e;
        }
    }

    //-----------------------------------------------------
    // convertDialogToContainer
    //-----------------------------------------------------
    private static void convertDialogToContainer (Dialog from, Container to)
        throws ClassCastException, MiteZaInvalidStateException
    {
        try
        {
            // The same target dispatch, with a Dialog as the source.
            if (to instanceof Frame)
                MiteZaHelper.convertDialogToFrame (from, (Frame)to);
            else if (to instanceof Applet)
                MiteZaHelper.convertDialogToApplet (from, (Applet)to);
            else if (to instanceof ScrollPane)
                MiteZaHelper.convertDialogToScrollPane (from, (ScrollPane)to);
            else if (to instanceof Dialog)
                MiteZaHelper.convertDialogToDialog (from, (Dialog)to);
            else if (to instanceof Panel)
                MiteZaHelper.convertDialogToPanel (from, (Panel)to);
            else if (to instanceof Window)
                MiteZaHelper.convertDialogToWindow (from, (Window)to);
            else
                throw new ClassCastException("Unexpected (and unsupported) form type.");
        }
        catch (ClassCastException e)
        {
            // Rethrown unchanged.
            throw e;
        }
    }

    //-----------------------------------------------------
    // convertPanelToContainer
    //-----------------------------------------------------
    private static void convertPanelToContainer (Panel from, Container to)
        throws ClassCastException, MiteZaInvalidStateException
    {
        try
        {
            // The same target dispatch, with a Panel as the source.
            if (to instanceof Frame)
                MiteZaHelper.convertPanelToFrame (from, (Frame)to);
            else if (to instanceof Applet)
                MiteZaHelper.convertPanelToApplet (from, (Applet)to);
            else if (to instanceof ScrollPane)
                MiteZaHelper.convertPanelToScrollPane (from, (ScrollPane)to);
            else if (to instanceof Dialog)
                MiteZaHelper.convertPanelToDialog (from, (Dialog)to);
            else if (to instanceof Panel)
                MiteZaHelper.convertPanelToPanel (from, (Panel)to);
            else if (to instanceof Window)
                MiteZaHelper.convertPanelToWindow (from, (Window)to);
            else
                throw new ClassCastException("Unexpected (and unsupported) form type.");
        }
        catch (ClassCastException e)
        {
            // Rethrown unchanged.
            throw e;
        }
    }

    //-----------------------------------------------------
    // convertWindowToContainer
    //-----------------------------------------------------
    private static void convertWindowToContainer (Window from, Container to)
        throws ClassCastException, MiteZaInvalidStateException
    {
        try
        {
            // The same target dispatch, for a Window that is neither a Frame nor a Dialog.
            if (to instanceof Frame)
                MiteZaHelper.convertWindowToFrame (from, (Frame)to);
            else if (to instanceof Applet)
                MiteZaHelper.convertWindowToApplet (from, (Applet)to);
            else if (to instanceof ScrollPane)
                MiteZaHelper.convertWindowToScrollPane (from, (ScrollPane)to);
            else if (to instanceof Dialog)
                MiteZaHelper.convertWindowToDialog (from, (Dialog)to);
            else if (to instanceof Panel)
                MiteZaHelper.convertWindowToPanel (from, (Panel)to);
            else if (to instanceof Window)
                MiteZaHelper.convertWindowToWindow (from, (Window)to);
            else
                throw new ClassCastException("Unexpected (and unsupported) form type.");
        }
        catch (ClassCastException e)
        {
            // Rethrown unchanged.
            throw e;
        }
    }

    //-----------------------------------------------------
    // convertFrameToFrame
    //-----------------------------------------------------
    private static void convertFrameToFrame (Frame from, java.awt.Frame to)
        throws MiteZaInvalidStateException
    {
        // Properties are copied before the components move, so the target already has its new
        // layout manager when each child is added with its constraints. Reversing the two steps
        // would lay out the children under the target's old layout.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);

        // A null icon leaves the target's existing icon in place, rather than clearing it.
        Image   icon = from.getIconImage();
        if (icon != null)
            to.setIconImage(icon);
        // The same MenuBar object is handed to the target, and a null value is set as well, so a
        // source without a menu bar removes the target's menu bar.
        to.setMenuBar(from.getMenuBar());
        to.setResizable(from.isResizable());
        to.setTitle(from.getTitle());
    }

    //-----------------------------------------------------
    // convertFrameToApplet
    //-----------------------------------------------------
    private static void convertFrameToApplet (Frame from, Applet to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties carry over. Title, icon, menu bar and resizability
        // have no Applet counterpart and are dropped.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertFrameToScrollPane
    //-----------------------------------------------------
    private static void convertFrameToScrollPane (Frame from, ScrollPane to)
        throws MiteZaInvalidStateException
    {
        // The ScrollPane target keeps its own layout, because copyContainerProperties skips it for
        // ScrollPane targets.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertFrameToDialog
    //-----------------------------------------------------
    private static void convertFrameToDialog (Frame from, Dialog to)
        throws MiteZaInvalidStateException
    {
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
        // Dialog shares the title and resizable properties with Frame, so these two are kept. The
        // icon and menu bar are dropped.
        to.setResizable(from.isResizable());
        to.setTitle(from.getTitle());
    }

    //-----------------------------------------------------
    // convertFrameToPanel
    //-----------------------------------------------------
    private static void convertFrameToPanel (Frame from, Panel to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children carry over.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertFrameToWindow
    //-----------------------------------------------------
    private static void convertFrameToWindow (Frame from, java.awt.Window to)
        throws MiteZaInvalidStateException
    {
        // The title, icon, menu bar and resizability are dropped, because a plain Window target is
        // not given them here.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertAppletToFrame
    //-----------------------------------------------------
    private static void convertAppletToFrame (Applet from, Frame to)
        throws MiteZaInvalidStateException
    {
        // An Applet has no title or resizability, so the Frame keeps its own values for these.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertAppletToApplet
    //-----------------------------------------------------
    private static void convertAppletToApplet (Applet from, Applet to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children carry over.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertAppletToScrollPane
    //-----------------------------------------------------
    private static void convertAppletToScrollPane (Applet from, ScrollPane to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children; the target's layout is left
        // alone.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertAppletToDialog
    //-----------------------------------------------------
    private static void convertAppletToDialog (Applet from, Dialog to)
        throws MiteZaInvalidStateException
    {
        // The Dialog target keeps its own title, modality and resizability.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertAppletToPanel
    //-----------------------------------------------------
    private static void convertAppletToPanel (Applet from, Panel to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children carry over.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertAppletToWindow
    //-----------------------------------------------------
    private static void convertAppletToWindow (Applet from, Window to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children carry over.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertScrollPaneToFrame
    //-----------------------------------------------------
    private static void convertScrollPaneToFrame (ScrollPane from, Frame to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children. Scroll position and scrollbar
        // policy are lost.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertScrollPaneToApplet
    //-----------------------------------------------------
    private static void convertScrollPaneToApplet (ScrollPane from, Applet to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children. Scroll position and scrollbar
        // policy are lost.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertScrollPaneToScrollPane
    //-----------------------------------------------------
    private static void convertScrollPaneToScrollPane (ScrollPane from, ScrollPane to)
        throws MiteZaInvalidStateException
    {
        // Properties and children go first, because the scroll position below refers to the
        // content that has just been moved.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);

        try
        {
            // The position is applied only after the child has moved into the target.
            to.setScrollPosition(from.getScrollPosition());
        }
        catch(java.lang.NullPointerException e)
        {
            // The scroll position may be unavailable; it is then left unchanged.
        }

        // The scroll position above has already been set when this type check can fail.
        MiteZaScrollPane fromScrollPane, toScrollPane;
        try
        {
            // AWT's ScrollPane fixes its scrollbar policy at construction, so the policy can only
            // be carried between MiteZaScrollPane instances. If a cast fails, the components
            // have already moved.
            fromScrollPane = (MiteZaScrollPane)from;
            toScrollPane = (MiteZaScrollPane)to;
        }
        catch (ClassCastException e)
        {
            throw new MiteZaInvalidStateException (e, "Unexpected (and unsupported) form type.");
        }
        // The display policy is copied through MiteZaScrollPane's own accessors, once both casts
        // have succeeded.
        toScrollPane.setScrollbarDisplayPolicy(fromScrollPane.getScrollbarDisplayPolicy());
    }

    //-----------------------------------------------------
    // convertScrollPaneToDialog
    //-----------------------------------------------------
    private static void convertScrollPaneToDialog (ScrollPane from, Dialog to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children carry over.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertScrollPaneToPanel
    //-----------------------------------------------------
    private static void convertScrollPaneToPanel (ScrollPane from, Panel to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children carry over.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertScrollPaneToWindow
    //-----------------------------------------------------
    private static void convertScrollPaneToWindow (ScrollPane from, Window to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children carry over.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertDialogToFrame
    //-----------------------------------------------------
    private static void convertDialogToFrame (Dialog from, Frame to)
        throws MiteZaInvalidStateException
    {
        // Properties and children go first, then the two properties that Frame and Dialog share.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
        // Modality has no Frame counterpart and is dropped.
        to.setResizable(from.isResizable());
        to.setTitle(from.getTitle());
    }

    //-----------------------------------------------------
    // convertDialogToApplet
    //-----------------------------------------------------
    private static void convertDialogToApplet (Dialog from, Applet to)
        throws MiteZaInvalidStateException
    {
        // The title, modality and resizability are dropped.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertDialogToScrollPane
    //-----------------------------------------------------
    private static void convertDialogToScrollPane (Dialog from, ScrollPane to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children carry over.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertDialogToDialog
    //-----------------------------------------------------
    private static void convertDialogToDialog (Dialog from, Dialog to)
        throws MiteZaInvalidStateException
    {
        // Properties and children go first, then every Dialog-level property shown below.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
        // Modality is carried only on Dialog-to-Dialog conversions.
        to.setModal(from.isModal());
        to.setResizable(from.isResizable());
        to.setTitle(from.getTitle());
        // shadowModal is copied only when both dialogs are MiteZaDialog. Otherwise it is
        // skipped silently, after the other properties are already set.
        try
        {
            ((MiteZaDialog)to).shadowModal = ((MiteZaDialog)from).shadowModal;
        }
        catch (ClassCastException e)
        {
        }
    }

    //-----------------------------------------------------
    // convertDialogToPanel
    //-----------------------------------------------------
    private static void convertDialogToPanel (Dialog from, Panel to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children carry over.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertDialogToWindow
    //-----------------------------------------------------
    private static void convertDialogToWindow (Dialog from, Window to)
        throws MiteZaInvalidStateException
    {
        // The Dialog's title and modality are dropped.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertPanelToFrame
    //-----------------------------------------------------
    private static void convertPanelToFrame (Panel from, Frame to)
        throws MiteZaInvalidStateException
    {
        // The Frame target keeps its own title, icon and menu bar.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertPanelToApplet
    //-----------------------------------------------------
    private static void convertPanelToApplet (Panel from, Applet to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children carry over.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertPanelToScrollPane
    //-----------------------------------------------------
    private static void convertPanelToScrollPane (Panel from, ScrollPane to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children carry over.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertPanelToDialog
    //-----------------------------------------------------
    private static void convertPanelToDialog (Panel from, Dialog to)
        throws MiteZaInvalidStateException
    {
        // The Dialog target keeps its own title and modality.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertPanelToPanel
    //-----------------------------------------------------
    private static void convertPanelToPanel (Panel from, Panel to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children carry over.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertPanelToWindow
    //-----------------------------------------------------
    private static void convertPanelToWindow (Panel from, Window to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children carry over.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertWindowToFrame
    //-----------------------------------------------------
    private static void convertWindowToFrame (Window from, Frame to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children carry over.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertWindowToApplet
    //-----------------------------------------------------
    private static void convertWindowToApplet (Window from, Applet to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children carry over.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertWindowToScrollPane
    //-----------------------------------------------------
    private static void convertWindowToScrollPane (Window from, ScrollPane to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children carry over.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertWindowToDialog
    //-----------------------------------------------------
    private static void convertWindowToDialog (Window from, Dialog to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children carry over.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertWindowToPanel
    //-----------------------------------------------------
    private static void convertWindowToPanel (Window from, Panel to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children carry over.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // convertWindowToWindow
    //-----------------------------------------------------
    private static void convertWindowToWindow (Window from, Window to)
        throws MiteZaInvalidStateException
    {
        // Only the shared container properties and the children carry over.
        copyContainerProperties(from, to);
        moveContainerComponents(from, to);
    }

    //-----------------------------------------------------
    // copyContainerProperties
    //-----------------------------------------------------
    private static void copyContainerProperties(Container from, Container to)
    {
        /* Container properties copied:
        Background
        Bounds
        Cursor
        Enabled
        Font
        Foreground
        Name
        Locale
        Layout (except for a ScrollPane target)
        */

        to.setBackground (from.getBackground());
        // The target takes the source's position as well as its size.
        to.setBounds (from.getBounds());
        to.setCursor(from.getCursor());
        to.setEnabled(from.isEnabled());
        to.setFont(from.getFont());
        to.setForeground(from.getForeground());
        to.setName(from.getName());
        try
        {
            // getLocale throws IllegalComponentStateException when neither the component nor any
            // of its parents has a locale.
            to.setLocale(from.getLocale());
        }
        catch(IllegalComponentStateException e)
        {
            // Locale not available; leave the target's locale unchanged.
        }

        // AWT's ScrollPane rejects setLayout with an AWTError, so its layout is never touched.
        if (to instanceof ScrollPane == false) {
            LayoutManager   layoutManager = from.getLayout();

            // A null layout means absolute positioning. It is kept, so each child keeps the bounds
            // it already had.
            if (layoutManager == null) {
                to.setLayout(null);
            } else {
                // A new manager is built instead of sharing the source's, because layout managers
                // hold per-container state. Only the gaps are copied.
                if (layoutManager instanceof BorderLayout) {
                    BorderLayout    borderLayout, from_borderLayout = (BorderLayout)layoutManager;
                    borderLayout = new BorderLayout ();
                    borderLayout.setVgap(from_borderLayout.getVgap());
                    borderLayout.setHgap(from_borderLayout.getHgap());
                    to.setLayout(borderLayout);
                } else if (layoutManager instanceof CardLayout) {
                        // The card list is rebuilt as components are added back with their
                        // constraints, so the card order follows the move order.
                        CardLayout      cardLayout, from_cardLayout = (CardLayout)layoutManager;
                        cardLayout = new CardLayout ();
                        cardLayout.setVgap(from_cardLayout.getVgap());
                        cardLayout.setHgap(from_cardLayout.getHgap());
                        to.setLayout(cardLayout);
                } else if (layoutManager instanceof FlowLayout) {
                        FlowLayout      flowLayout, from_flowLayout = (FlowLayout)layoutManager;
                        flowLayout = new FlowLayout ();
                        flowLayout.setVgap(from_flowLayout.getVgap());
                        flowLayout.setHgap(from_flowLayout.getHgap());
                        // Alignment is the only extra FlowLayout setting copied. Any other
                        // FlowLayout setting keeps its default.
                        flowLayout.setAlignment(from_flowLayout.getAlignment());
                        to.setLayout(flowLayout);
                } else if (layoutManager instanceof GridLayout) {
                    GridLayout  gridLayout, from_gridLayout = (GridLayout)layoutManager;
                    gridLayout = new GridLayout ();
                    gridLayout.setVgap(from_gridLayout.getVgap());
                    gridLayout.setHgap(from_gridLayout.getHgap());
                    // Columns first: a new GridLayout has no columns, so zero rows would be refused.
                    gridLayout.setColumns(from_gridLayout.getColumns());
                    // Example: a source GridLayout(0, 3) first gets 3 columns on a new 1-row
                    // layout, and then rows can drop to 0. Calling setRows(0) while columns were
                    // still 0 would throw IllegalArgumentException.
                    gridLayout.setRows(from_gridLayout.getRows());
                    to.setLayout(gridLayout);
                } else if (layoutManager instanceof GridBagLayout) {
                        // The new GridBagLayout starts with no per-component constraints. They
                        // arrive again as moveContainerComponents adds each child with the
                        // constraints it reads from the source.
                        GridBagLayout   gridBagLayout = new GridBagLayout ();
                        to.setLayout(gridBagLayout);
                } else {
                    to.setLayout(null);        // Unknown layout managers fall back to null
                }
            }
        }
    }

    //-----------------------------------------------------
    // moveContainerComponents
    //-----------------------------------------------------
    private static void moveContainerComponents (Container from, Container to)
        throws MiteZaInvalidStateException
    {
        MiteZaDesignContainer    from_MiteZaContainer;
        MiteZaDesignContainer    to_MiteZaContainer;

        try //Doesn't catch if from==null or to==null
        {
            // Both containers must implement MiteZaDesignContainer. When this fails, the target's
            // properties have already been changed by copyContainerProperties.
            from_MiteZaContainer = (MiteZaDesignContainer)from;
            to_MiteZaContainer = (MiteZaDesignContainer)to;
        }
        catch (ClassCastException e)
        {
            throw new MiteZaInvalidStateException (e, "Unexpected (and unsupported) form type.");
        }

        // Always take the first component: adding it to the target
        //  removes it from the source container.
        int i, components;
        // The count is taken once, before any component moves. Each pass then takes index 0 of the
        // shrinking source.
        components = from.getComponentCount();
        for (i = 0; i < components; i++)
        {
            try
            {
                // If the source holds fewer children than counted, index 0 no longer exists and
                // the error is wrapped below.
                Component c = from.getComponent(0);
                // The constraints are read from the source before addComponent runs, while c is
                // still a child of the source.
                to_MiteZaContainer.addComponent(c, from_MiteZaContainer.getLayoutConstraints(c));
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                throw new MiteZaInvalidStateException (e, "Component list changed underneath us!");
            }
        }

        // Process all of the moved components...
        if (to_MiteZaContainer.isDesignMode() == false)
        {
            // Only a target that is not in design mode gets the post-deserialization walk, with
            // inDesignMode set to false.
            processDeserializedComponents (to, false);
        }
    }

    //-----------------------------------------------------
    // processDeserializedComponents
    //-----------------------------------------------------
    /**
     * -link applets to stub
     * -perform MiteZa-related post-deserialization functions
     */
    public static void processDeserializedComponents (Container container, boolean inDesignMode)
        throws MiteZaInvalidStateException
    {
        Component   component;

        int i, components;
        // The walk is depth-first over the whole tree. For each component, the applet stub comes
        // first, then Support processing, then its own children.
        components = container.getComponentCount();
        try
        {
            for (i = 0; i < components; i++)
            {
                component = container.getComponent(i);
                if (component instanceof Applet)
                {
                    Applet applet = (Applet)component;

                    // Each call installs a fresh stub, so a walk repeated over the same tree
                    // replaces any earlier stub.
                    applet.setStub(new MiteZaAppletStub (applet));
                }
                if (component instanceof Support)
                {
                    ((Support)component).doPostSerializeProcessing(inDesignMode);
                }
                // An Applet is a Container too, so its children are processed after its stub has
                // been set.
                if (component instanceof Container)
                    processDeserializedComponents ((Container)component, inDesignMode);
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            // A component count that shrinks during the walk ends up here.
            throw new MiteZaInvalidStateException (e, "Invalid component index.");
        }
        catch (ClassCastException e)
        {
            // Wrapped with the cast failure as its cause.
            throw new MiteZaInvalidStateException (e, "Attempted cast failed.");
        }
        catch (Throwable t)
        {
            // Every catch wraps the error, so a failure deep in a nested container is wrapped
            // again at each level it passes through on the way up.
            throw new MiteZaInvalidStateException (t, "Unexpected exception");
        }
    }
}
