/*
 * Stand-in for the face engine's native libraries (c++_shared, flower, PhotoMaker, LivenessEngineSDK, wrapper behind
 * ru.velririo.faceenginemobile.bindings.WrapperJNI; vendor binaries, not to be had) on the Android host, Robolectric:
 * a shadow of WrapperJNI, named in src/test/resources/robolectric.properties. The libraries are not loaded, and the
 * engine initialises when the data the app unpacks from its assets (data.zip) is in place at the given path.
 * Frame processing is the PhotoProcessor stand-in's (stubs/src).
 */
package ru.ralveno.stubhost;

import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import ru.velririo.faceenginemobile.bindings.WrapperJNI;

@Implements(WrapperJNI.class)
public class ShadowWrapperJNI {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static boolean initFaceEngine(String path) {
        return new File(path).isDirectory();
    }
}
