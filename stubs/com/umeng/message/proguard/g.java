// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): wraps protobuf-java's ByteString.
package com.umeng.message.proguard;

import com.google.protobuf.ByteString;

public final class g {
    final ByteString bytes;

    g(ByteString bytes) {
        this.bytes = bytes;
    }

    /** copyFromUtf8 */
    public static g a(String text) {
        return new g(ByteString.copyFromUtf8(text));
    }

    /** toStringUtf8: malformed bytes decode to U+FFFD. */
    public String h() {
        return bytes.toStringUtf8();
    }

    /** isValidUtf8 */
    public boolean i() {
        return bytes.isValidUtf8();
    }

    byte[] toByteArray() {
        return bytes.toByteArray();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g && bytes.equals(((g) other).bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }
}
