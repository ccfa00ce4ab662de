/*
 * Lists the three result codes used by the response message's type field. Each constant holds its
 * position in the descriptor's value list (index) and its wire number (value), and the two are
 * equal here. forNumber turns wire numbers into constants for the parse loop and the value map,
 * and valueOf maps a descriptor value back through index.
 */
package com.umeng.message.proguard;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.ProtocolMessageEnum;

public enum ResultCode
        implements ProtocolMessageEnum {
    SUCCESS(0, 0),
    INVALID_REQUEST(1, 1),
    SERVER_EXCEPTION(2, 2),
            ;

    public static final int SUCCESS_NUMBER = 0;
    public static final int INVALID_REQUEST_NUMBER = 1;
    public static final int SERVER_EXCEPTION_NUMBER = 2;

	@Override
	public final int getNumber() {
		return this.value;
	}

	/**
	 * Any number outside 0 to 2 returns null, for example 5, so callers must handle a missing
	 * constant.
	 */
	public static ResultCode forNumber(int value) {
        switch (value) {
            case SUCCESS_NUMBER:
                return SUCCESS;
            case INVALID_REQUEST_NUMBER:
                return INVALID_REQUEST;
            case SERVER_EXCEPTION_NUMBER:
                return SERVER_EXCEPTION;
            default:
                return null;
        }
    }

    public static EnumLiteMap internalGetValueMap() {
        return internalValueMap;
    }
    private static EnumLiteMap internalValueMap =
            new EnumLiteMap() {
                public ResultCode findValueByNumber(int number) {
                    return ResultCode.forNumber(number);
                }
            }
    ;

    @Override
    public final EnumValueDescriptor getValueDescriptor() {
        // Looks the descriptor value up by index rather than by wire number.
        return getDescriptor().getValues().get(index);
    }
    @Override
    public final EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }
    public static final EnumDescriptor
    getDescriptor() {
        // Takes the first enum type declared in the response message's descriptor.
        return ResponseMessage.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * values() returns a new array on each call, so one copy is kept for valueOf.
     */
    private static final ResultCode[] VALUES = values();

    public static ResultCode valueOf(
            EnumValueDescriptor desc) {
        // Descriptor identity is compared, so a value from any other enum type is rejected before
        // indexing VALUES.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    private ResultCode(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
