// Small stand-in for the push SDK's protobuf runtime, written from its callers
// (the six message files in src/main/java/com/umeng/message/proguard): what ResponseMessage and
// ResponseBuilder both answer.
package com.umeng.message.proguard;

import com.google.protobuf.ByteString;

public interface ResponseOrBuilder {
    boolean hasType();

    ResultCode getType();

    boolean hasContent();

    String getContent();

    ByteString getContentBytes();

    boolean hasPayload();

    PayloadMessage getPayload();

    PayloadOrBuilder getPayloadOrBuilder();
}
