package com.miteza.forms;

/**
 * Marker interface for generated connector classes
 *
 */
public interface MiteZaConnector {
}
