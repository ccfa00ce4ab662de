// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): GeneratedMessage of protobuf-java.
package com.umeng.message.proguard;

import java.io.IOException;

public abstract class p implements x {
    /** alwaysUseFieldBuilders: builders create their nested field builders at once (tests set it). */
    protected static boolean m_2 = false;

    protected p() {
    }

    protected p(byte unused) {
    }

    protected abstract p$g h_();

    protected abstract x$a a(p$b parent);

    /** Keeps a field outside the schema; false for an end-group tag, which ends the message. */
    protected boolean a(h input, P$a unknownFields, n extensionRegistry, int tag) throws IOException {
        return unknownFields.mergeFieldFrom(tag, input);
    }

    /** No extensions here, so nothing to make immutable. */
    protected void l() {
    }
}
