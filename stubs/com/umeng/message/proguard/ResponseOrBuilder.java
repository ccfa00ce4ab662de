// Stand-in for the schema's generated ...OrBuilder interface, written from its callers (the message
// files in src/main/java/com/umeng/message/proguard): what ResponseMessage and ResponseBuilder both answer.
package com.umeng.message.proguard;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ResponseOrBuilder extends MessageOrBuilder {
    boolean hasType();

    ResultCode getType();

    boolean hasContent();

    String getContent();

    ByteString getContentBytes();

    boolean hasPayload();

    PayloadMessage getPayload();

    PayloadOrBuilder getPayloadOrBuilder();
}
