package com.miteza.forms;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.image.ImageProducer;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Stub and context that let an applet run outside a browser. Lookups see only the target, there
 * are no parameters, and resize, navigation and status requests are ignored.
 */
public class MiteZaAppletStub implements AppletStub, AppletContext {

  URL    objectUrl;
  URL    codeBase;
  URL    docBase;
  Applet target;
  Hashtable imageCache = new Hashtable();
  Hashtable streams = new Hashtable();

  public MiteZaAppletStub(Applet app) {
    super();
    target = app;

    // Derive code and document base from the location of the applet's class file

    Class appletClass = target.getClass();
    // Example: class a.b.C gives the resource name "a/b/C.class".
    String classPath = appletClass.getName().replace('.', '/');
    String resourceName = classPath.concat(".class");
    ClassLoader loader = appletClass.getClassLoader();

    if (loader == null) objectUrl = ClassLoader.getSystemResource(resourceName);
    else objectUrl = loader.getResource(resourceName);

    if (objectUrl != null) {
      String fullName = objectUrl.toExternalForm();
      if (fullName.endsWith(resourceName)) {
        try {
          // codeBase is the class path root and docBase is the class file's directory. For
          // ".../classes/a/b/C.class" they are ".../classes/" and ".../classes/a/b/". Both stay
          // null if the class file is not found or a URL cannot be built.
          String aBase = fullName.substring(0, fullName.length() - resourceName.length());
          codeBase = new URL(aBase);
          docBase = codeBase;
          int indx = fullName.lastIndexOf('/');
          if (indx >= 0) {
            String dBase = fullName.substring(0, indx + 1);
            docBase = new URL(dBase);
          }
        } catch(Exception e) {
          codeBase = null;
          docBase = null;
        }
      }
    }
  }


  //These are the methods that determine the home environment of the target applet
  public void appletResize(int w, int h) {
    return;   //Then ignore it
  }


  public AppletContext getAppletContext() {
    return this;
  }


  public URL getCodeBase() {
    return codeBase;
  }


  public URL getDocumentBase() {
    return docBase;
  }


  public String getParameter(String name) {
    return null;
  }


  public boolean isActive() {
    return true;
  }


  //and these are the methods that provide the home environment of the target applet
  public Applet getApplet(String name) {
    return null;  //other applets are not looked up
  }


  public Enumeration getApplets() {
    Vector v = new Vector();
    v.addElement(target);
    return v.elements();
  }


  public AudioClip getAudioClip(URL url) {
    try {
          return (AudioClip)url.getContent();
        } catch (Exception e) {
          return null;
        }
  }


  /**
   * Results are cached per URL, and synchronized keeps the check and put together. Failures are
   * not cached and give null, as does content that is neither an Image nor an ImageProducer.
   */
  public synchronized Image getImage(URL url) {
    Object i = imageCache.get(url);
    if (i != null) return (Image)i;
    try {
      Object o = url.getContent();
      if (o == null) return null;
      if (o instanceof Image) {
        imageCache.put(url,o);
        return (Image)o;
      }
      Image iImg = target.createImage((ImageProducer)o);
      imageCache.put(url, iImg);
      return iImg;
    } catch (Exception e) {
      return null;
    }
  }


  public void showDocument(URL u) {
    return; //Then ignore it
  }


  public void showDocument(URL url, String target) {
    return;  //Then ignore it
  }




  public void showStatus(String str) {
    return;  //Then ignore it
  }


  /**
   * Streams are kept by key, as the images are; a null stream removes the key.
   */
  public synchronized void setStream(String key, InputStream stream) {
    if (stream == null) streams.remove(key);
    else streams.put(key, stream);
  }


  public synchronized InputStream getStream(String key) {
    return (InputStream)streams.get(key);
  }


  public synchronized Iterator getStreamKeys() {
    return streams.keySet().iterator();
  }

}
