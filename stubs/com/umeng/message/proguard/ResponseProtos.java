// Stand-in for the schema's generated outer class, written from its callers (the message files in
// src/main/java/com/umeng/message/proguard): builds the schema below as a protobuf-java FileDescriptor
// and holds the descriptors and field accessor tables of Response and Payload:
//   message Response { enum ResultCode { SUCCESS = 0; INVALID_REQUEST = 1; SERVER_EXCEPTION = 2; }
//                      optional ResultCode type = 1; optional string content = 2; optional Payload payload = 3; }
//   message Payload  { optional int32 code = 1; optional int32 count = 2; optional string name = 3;
//                      optional int32 size = 4; optional string description = 5; }
package com.umeng.message.proguard;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.DescriptorValidationException;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

/**
 * Unlike a protoc-generated outer class, this one has no public static getDescriptor() and no
 * registerAllExtensions, so only code in this package can reach the descriptors, through the
 * package-private fields below.
 */
public final class ResponseProtos {
    static final Descriptor descriptor;
    static final Descriptor payloadDescriptor;
    static final FieldAccessorTable responseFieldAccessorTable;
    static final FieldAccessorTable payloadFieldAccessorTable;

    static {
        FileDescriptorProto file = FileDescriptorProto.newBuilder()
                .setName("response.proto")
                .addMessageType(DescriptorProto.newBuilder()
                        .setName("Response")
                        .addEnumType(EnumDescriptorProto.newBuilder()
                                .setName("ResultCode")
                                .addValue(value("SUCCESS", 0))
                                .addValue(value("INVALID_REQUEST", 1))
                                .addValue(value("SERVER_EXCEPTION", 2)))
                        .addField(field("type", 1, FieldDescriptorProto.Type.TYPE_ENUM).setTypeName(".Response.ResultCode"))
                        .addField(field("content", 2, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("payload", 3, FieldDescriptorProto.Type.TYPE_MESSAGE).setTypeName(".Payload")))
                .addMessageType(DescriptorProto.newBuilder()
                        .setName("Payload")
                        .addField(field("code", 1, FieldDescriptorProto.Type.TYPE_INT32))
                        .addField(field("count", 2, FieldDescriptorProto.Type.TYPE_INT32))
                        .addField(field("name", 3, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("size", 4, FieldDescriptorProto.Type.TYPE_INT32))
                        .addField(field("description", 5, FieldDescriptorProto.Type.TYPE_STRING)))
                .build();
        FileDescriptor fileDescriptor;
        try {
            fileDescriptor = FileDescriptor.buildFrom(file, new FileDescriptor[0]);
        } catch (DescriptorValidationException e) {
            throw new ExceptionInInitializerError(e);
        }
        descriptor = fileDescriptor.getMessageTypes().get(0);
        payloadDescriptor = fileDescriptor.getMessageTypes().get(1);
        responseFieldAccessorTable = new FieldAccessorTable(descriptor, new String[]{"Type", "Content", "Payload"});
        payloadFieldAccessorTable = new FieldAccessorTable(payloadDescriptor, new String[]{"Code", "Count", "Name", "Size", "Description"});
    }

    private ResponseProtos() {
    }

    private static EnumValueDescriptorProto.Builder value(String name, int number) {
        return EnumValueDescriptorProto.newBuilder().setName(name).setNumber(number);
    }

    private static FieldDescriptorProto.Builder field(String name, int number, FieldDescriptorProto.Type type) {
        return FieldDescriptorProto.newBuilder()
                .setName(name)
                .setNumber(number)
                .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL)
                .setType(type);
    }
}
