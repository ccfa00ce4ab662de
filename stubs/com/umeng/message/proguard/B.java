// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): Parser of protobuf-java.
package com.umeng.message.proguard;

import com.google.protobuf.ByteString;

import java.io.InputStream;

public interface B {
    /** parsePartialFrom */
    Object d(h input, n extensionRegistry) throws s;

    Object d(h input) throws s;

    Object b(h input, n extensionRegistry) throws s;

    Object d(ByteString data) throws s;

    Object d(ByteString data, n extensionRegistry) throws s;

    Object d(byte[] data) throws s;

    Object d(byte[] data, n extensionRegistry) throws s;

    Object h(InputStream input) throws s;

    Object h(InputStream input, n extensionRegistry) throws s;

    /** parseDelimitedFrom: null at the end of the stream. */
    Object f(InputStream input) throws s;

    Object f(InputStream input, n extensionRegistry) throws s;
}
