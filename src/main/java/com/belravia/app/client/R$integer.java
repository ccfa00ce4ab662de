package com.belravia.app.client;

public final class R$integer {
    /**
     * Holds the resource id, not the duration; read the value with Resources.getInteger.
     */
    public static final int anim_duration=0x7f0a0000;
    public static final int default_circle_indicator_orientation=0x7f0a0001;
}
