// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): AbstractParser of protobuf-java.
package com.umeng.message.proguard;

import com.google.protobuf.ByteString;

import com.google.protobuf.CodedInputStream;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class c implements B {
    @Override
    public Object d(h input) throws s {
        return b(input, n.EMPTY);
    }

    @Override
    public Object b(h input, n extensionRegistry) throws s {
        return checkInitialized(d(input, extensionRegistry));
    }

    @Override
    public Object d(ByteString data) throws s {
        return d(data, n.EMPTY);
    }

    @Override
    public Object d(ByteString data, n extensionRegistry) throws s {
        return parseWhole(h.newInstance(data.toByteArray()), extensionRegistry);
    }

    @Override
    public Object d(byte[] data) throws s {
        return d(data, n.EMPTY);
    }

    @Override
    public Object d(byte[] data, n extensionRegistry) throws s {
        return parseWhole(h.newInstance(data), extensionRegistry);
    }

    @Override
    public Object h(InputStream input) throws s {
        return h(input, n.EMPTY);
    }

    @Override
    public Object h(InputStream input, n extensionRegistry) throws s {
        return parseWhole(h.newInstance(input), extensionRegistry);
    }

    @Override
    public Object f(InputStream input) throws s {
        return f(input, n.EMPTY);
    }

    @Override
    public Object f(InputStream input, n extensionRegistry) throws s {
        byte[] data;
        try {
            int firstByte = input.read();
            if (firstByte == -1) {
                return null;
            }
            data = new byte[CodedInputStream.readRawVarint32(firstByte, input)];
            new DataInputStream(input).readFully(data);
        } catch (IOException e) {
            throw new s(e.getMessage());
        }
        return d(data, extensionRegistry);
    }

    /** The whole input is one message: it must end at the end of the input, not at an end-group tag. */
    private Object parseWhole(h input, n extensionRegistry) throws s {
        Object message = d(input, extensionRegistry);
        try {
            input.checkLastTagWas(0);
        } catch (s e) {
            throw e.a((y) message);
        }
        return checkInitialized(message);
    }

    private static Object checkInitialized(Object message) throws s {
        if (message != null && !((y) message).a()) {
            throw new s("Message missing required fields.").a((y) message);
        }
        return message;
    }
}
