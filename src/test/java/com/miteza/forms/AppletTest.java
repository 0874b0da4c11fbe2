package com.miteza.forms;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.Applet;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.*;
import org.junit.jupiter.api.Test;

class AppletTest {

    @Test
    void stubKeepsStreamsByKeyAndNullRemovesKey() throws Exception {
        MiteZaAppletStub stub = new MiteZaAppletStub(new Applet());
        InputStream a = new ByteArrayInputStream(new byte[] { 1 });
        stub.setStream("a", a);
        stub.setStream("b", new ByteArrayInputStream(new byte[0]));
        stub.setStream("b", null);
        assertSame(a, stub.getStream("a"));
        assertNull(stub.getStream("b"));
        List keys = new ArrayList();
        stub.getStreamKeys().forEachRemaining(keys::add);
        assertEquals(List.of("a"), keys);
    }
}
