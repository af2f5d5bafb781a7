// Stand-in for the Xiaomi MiPush SDK's Region (the SDK is not on any public registry).
package com.xiaomi.channel.commonutils.android;

public enum Region {
    China, Global, Europe, Russia, India
}
