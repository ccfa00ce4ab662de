/*
 * Stand-in for the Umeng push SDK's IUmengRegisterCallback (outside code that cannot be had here):
 * told the device token once PushAgent.register has registered the device.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onRegistered(String registrationId);
}
