// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): InvalidProtocolBufferException of
// protobuf-java, which it extends; it carries the message read up to the error.
package com.umeng.message.proguard;

import com.google.protobuf.InvalidProtocolBufferException;

public class s extends InvalidProtocolBufferException {
    private static final long serialVersionUID = 1L;
    private y unfinishedMessage;

    public s(String description) {
        super(description);
    }

    public s a(y unfinished) {
        unfinishedMessage = unfinished;
        return this;
    }

    public y a() {
        return unfinishedMessage;
    }
}
