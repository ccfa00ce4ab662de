package com.umeng.message.proguard;

/**
 * Values of ResponseMessage field 1. index is the position among the descriptor's values and value
 * is the wire number; here the two coincide.
 */
public enum ResultCode
        implements C {
    SUCCESS(0, 0),
    INVALID_REQUEST(1, 1),
    SERVER_EXCEPTION(2, 2),
            ;

    public static final int SUCCESS_NUMBER = 0;
    public static final int INVALID_REQUEST_NUMBER = 1;
    public static final int SERVER_EXCEPTION_NUMBER = 2;

	@Override
	public final int a() {
		return this.value;
	}

	public static ResultCode forNumber(int value) {
        switch (value) {
            case 0:
                return SUCCESS;
            case 1:
                return INVALID_REQUEST;
            case 2:
                return SERVER_EXCEPTION;
            default:
                // Unknown numbers give null. The ResponseMessage parser keeps such values as
                // unknown fields instead of failing.
                return null;
        }
    }

    public static r$b internalGetValueMap() {
        return internalValueMap;
    }
    private static r$b internalValueMap =
            new r$b() {
                public ResultCode a(int number) {
                    return ResultCode.forNumber(number);
                }
            }
    ;

    @Override
    public final k$e c() {
        return (k$e) getDescriptor().h().get(index);
    }
    @Override
    public final k$d d() {
        return getDescriptor();
    }
    public static final k$d
    getDescriptor() {
        return (k$d) ResponseMessage.getDescriptor().k().get(0);
    }

    /**
     * Cached because values() returns a new array on every call.
     */
    private static final ResultCode[] VALUES = values();

    public static ResultCode fromValueDescriptor(
            k$e desc) {
        if (desc.g() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.b()];
    }

    private final int index;
    private final int value;

    private ResultCode(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
