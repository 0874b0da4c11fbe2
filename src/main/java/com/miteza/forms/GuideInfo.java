/*
 * A serializable record of an int aspect, a long id and a long position. The empty constructor
 * leaves all three at zero, and a version field is written with them.
 */
package com.miteza.forms;

class GuideInfo implements java.io.Serializable {
    public int aspect;
    public long id;
    public long position;

    public GuideInfo() {
    }

    public GuideInfo( int a, long rcid, long pos ) {
        aspect = a;
        id = rcid;
        position = pos;
    }

    private static final long serialVersionUID = 1013082004010516617L;
    private static final int _version = 1;

    private int version = _version;
}
