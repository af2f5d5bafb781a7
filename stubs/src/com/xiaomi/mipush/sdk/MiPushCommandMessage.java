// Stand-in for the Xiaomi MiPush SDK's MiPushCommandMessage (the SDK is not on any public registry).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushCommandMessage implements Serializable {
}
