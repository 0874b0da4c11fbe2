/*
 * Checked exception that wraps an earlier Throwable. It keeps that throwable in its own field, not
 * as the standard cause, and getTargetException returns it.
 */
package com.miteza.forms;

public class MiteZaInvalidStateException extends Exception {

	protected MiteZaInvalidStateException () {
		super ();
	}

	public MiteZaInvalidStateException (Throwable original) {
		super ();
		this.original = original;
	}

	public MiteZaInvalidStateException (Throwable original, String s) {
		super (s);
		this.original = original;
	}

	public Throwable getTargetException () {
		return original;
	}

	/**
	 * Adds the wrapped throwable on a new line, which prints as null when none was given.
	 */
	public String toString () {
		return
			super.toString () + "\n" +
			"Original exception" + ": " +
			original;
	}

	private Throwable original = null;

   private static final long serialVersionUID = 1013082004010516619L;
	private static final int _version = 1;
   private int version = _version;

}
