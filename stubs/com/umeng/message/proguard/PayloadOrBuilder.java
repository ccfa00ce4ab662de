// Stand-in for the schema's generated ...OrBuilder interface, written from its callers (the message
// files in src/main/java/com/umeng/message/proguard): what PayloadMessage and PayloadBuilder both answer.
package com.umeng.message.proguard;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface PayloadOrBuilder extends MessageOrBuilder {
    boolean hasCode();

    int getCode();

    boolean hasCount();

    int getCount();

    boolean hasName();

    String getName();

    ByteString getNameBytes();

    boolean hasSize();

    int getSize();

    boolean hasDescription();

    String getDescription();

    ByteString getDescriptionBytes();
}
