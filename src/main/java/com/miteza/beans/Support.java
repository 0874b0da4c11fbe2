/*
 * Declares a single callback run after serialization, told whether an object is being restored.
 */
package com.miteza.beans;

public interface Support {

    void doPostSerializeProcessing( boolean isRestoring );
}
