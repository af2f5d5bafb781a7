/*
 * Declares the native entry points behind the binding classes and loads the shared libraries that
 * implement them. Handle-based functions are grouped by native type: a new_ function returns a
 * pointer as a long, instance functions take that pointer plus the Java wrapper, and a delete_
 * function frees it. The static block runs on first use of the class, before any native method can
 * be called. The face engine and liveness functions at the end take no handle and work on state
 * kept inside the native library.
 */
package ru.velririo.faceenginemobile.bindings;

import android.util.Log;

import java.nio.ByteBuffer;

public final class WrapperJNI
{
    static {
        // Libraries load in the listed order, so each can resolve symbols from those loaded before
        // it; the C++ runtime comes first.
        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("flower");
            System.loadLibrary("PhotoMaker");
            System.loadLibrary("LivenessEngineSDK");
            System.loadLibrary("wrapper");
        } catch (UnsatisfiedLinkError e) {
            // A failed load logs the error and ends the process with status 1, rather than letting
            // the link error reach the caller.
            Log.e("Luna Mobile", "Native library failed to load: " + e);
            System.exit(1);
        }
    }
    /**
     * Returns a native pointer that PhotoMaker owns; delete_PhotoMaker must be called on it
     * exactly once.
     */
    public static native long new_PhotoMaker(String directoryPath);
    public static native void delete_PhotoMaker(long nativePtr);

    public static native final void PhotoMaker_disableOpenEyesCheck(long nativePtr, PhotoMaker function, boolean disable);
    /**
     * PhotoMaker wraps the returned pointer as an owned ImageView, so delete_ImageView later frees
     * it; getBestShot below is handled the same way.
     */
    public static native final long PhotoMaker_getBestFrame(long nativePtr, PhotoMaker function);
    public static native final int PhotoMaker_getBestShotFrameNumber(long nativePtr, PhotoMaker function);
    public static native final float PhotoMaker_getBestShotScoreThreshold(long nativePtr, PhotoMaker function);
    public static native final long PhotoMaker_getBestShot(long nativePtr, PhotoMaker function);
    public static native final long PhotoMaker_getBestWarpedShot(long nativePtr, PhotoMaker function);
    public static native final int PhotoMaker_getCurrentFrameNumber(long nativePtr, PhotoMaker function);
    public static native final int[] PhotoMaker_getEyesState(long nativePtr, PhotoMaker function);
    public static native final long PhotoMaker_getFaceDetection(long nativePtr, PhotoMaker function);
    public static native final float PhotoMaker_getFrameScaleFactor(long nativePtr, PhotoMaker function);
    public static native final int PhotoMaker_getLastFrameWithDetectionNumber(long nativePtr, PhotoMaker function);
    public static native final boolean[] PhotoMaker_getQualityStates(long nativePtr, PhotoMaker function);
    public static native final float PhotoMaker_getRotationThreshold(long nativePtr, PhotoMaker function);
    public static native final boolean PhotoMaker_getStopAfterBestShot(long nativePtr, PhotoMaker function);
    public static native final boolean PhotoMaker_haveBestShot(long nativePtr, PhotoMaker function);
    public static native final boolean PhotoMaker_haveFaceDetection(long nativePtr, PhotoMaker function);
    public static native final boolean PhotoMaker_isFrontalPose(long nativePtr, PhotoMaker function);
    public static native final boolean PhotoMaker_isLoaded(long nativePtr, PhotoMaker function );
    public static native final boolean PhotoMaker_load(long nativePtr, PhotoMaker function, String enginePath);
    public static native final boolean PhotoMaker_primaryDetectionChanged(long nativePtr, PhotoMaker function);
    public static native final void PhotoMaker_reset(long nativePtr, PhotoMaker function);
    public static native final void PhotoMaker_setBestShotScoreThreshold(long nativePtr, PhotoMaker function, float threshold);
    public static native final void PhotoMaker_setFrameScaleFactor(long nativePtr, PhotoMaker function, float scaleFactor);
    public static native final void PhotoMaker_setPortraitMaxHeight(long nativePtr, PhotoMaker function, int maxHeight);
    public static native final void PhotoMaker_setRotationThreshold(long nativePtr, PhotoMaker function, float threshold);
    public static native final void PhotoMaker_setSaveBestFrameEnabled(long nativePtr, PhotoMaker function, boolean enabled);
    public static native final void PhotoMaker_setStopAfterBestShot(long nativePtr, PhotoMaker function, boolean stopAfterBestShot);
    /**
     * cPtr is the frame's pointer from ImageView.getCPtr, 0 for a null frame, and view is that
     * same frame object.
     */
    public static native final void PhotoMaker_submit(long nativePtr, PhotoMaker function, long cPtr, ImageView view);
    public static native final void PhotoMaker_update(long nativePtr, PhotoMaker function);


    /**
     * Three native constructor overloads told apart by suffix: no arguments, a buffer with a
     * format code and size, and a buffer with size only. ImageView's buffer constructor calls the
     * last one.
     */
    public static native long new_ImageView__SWIG_0();
    public static native long new_ImageView__SWIG_1(ByteBuffer byteBuffer, int format, int width, int height);
    public static native long new_ImageView__SWIG_2(ByteBuffer byteBuffer, int width, int height);
    public static native void delete_ImageView(long nativePtr);

    public static native final void ImageView_width_set(long nativePtr, ImageView function, int width);
    public static native final void ImageView_height_set(long nativePtr, ImageView function, int height);
    public static native final int ImageView_format_get(long nativePtr, ImageView function);
    public static native final void ImageView_format_set(long nativePtr, ImageView function, int format);
    public static native final ByteBuffer ImageView_pixels_get(long nativePtr, ImageView function);
    public static native final void ImageView_pixels_set(long nativePtr, ImageView function, ByteBuffer byteBuffer);

    public static native final int ImageView_width_get(long nativePtr, ImageView function);
    public static native final int ImageView_height_get(long nativePtr, ImageView function);
    public static native final void ImageView_getRecPixels(long nativePtr, ImageView function, ByteBuffer byteBuffer);

    public static native final long ImageView_getRect(long nativePtr, ImageView function);
    public static native final boolean ImageView_isValid(long nativePtr, ImageView function);
    /**
     * Source and destination are each passed as a pointer and wrapper pair.
     */
    public static native final void ImageView_copyTo(long cPtr, ImageView src, long nativeDst, ImageView dst);

    /**
     * Byte sizes computed in native code; only getNumBytesPerImageView takes an image handle,
     * while the other two take plain ints.
     */
    public static native final int getNumBytesPerImageRow(int rowNum, int orientation);
    public static native final int getNumBytesPerImageView(long nativePtr, ImageView function);
    public static native final int getNumBytesPerPixel(int rowNum);


    /**
     * Edge getters used by Rect, each taking the rect's pointer plus its wrapper.
     */
    public static native final int Rect_getTop(long nativePtr, Rect rect);
    public static native final int Rect_getLeft(long nativePtr, Rect rect);
    public static native final int Rect_getBottom(long nativePtr, Rect rect);
    public static native final int Rect_getRight(long nativePtr, Rect rect);

    /**
     * Points are passed as pointer and Point object pairs, as in the Rect constructors below.
     */
    public static native final void Rect_topLeft_set(long nativePtr, Rect rect, long topLeftPtr, Point p);
    public static native final long Rect_topLeft_get(long nativePtr, Rect rect);
    public static native final void Rect_bottomRight_set(long nativePtr, Rect rect, long bottomRightPtr, Point p);
    public static native final long Rect_bottomRight_get(long nativePtr, Rect rect);
    public static native final int Rect_getArea(long nativePtr, Rect rect);
    public static native final boolean Rect_isValid(long nativePtr, Rect rect);
    public static native final int Rect_getWidth(long nativePtr, Rect rect);
    public static native final int Rect_getHeight(long nativePtr, Rect rect);


    /**
     * Rect constructors: empty, from a top-left point with width and height, and from two corner
     * points. Each returns a pointer for Rect(long, boolean) to wrap.
     */
    public static native long new_Rect__SWIG_0();
    public static native long new_Rect__SWIG_1(long topLeftPtr, Point p, int width, int height);
    public static native long new_Rect__SWIG_2(long topLeftPtr, Point p1, long bottomRightPtr, Point p2);
    public static native void delete_Rect(long nativePtr);


    /**
     * Point constructors and accessors; x and y are read and written one at a time through the
     * point's pointer.
     */
    public static native long new_Point__SWIG_0();
    public static native long new_Point__SWIG_1(int x, int y);
    public static native void delete_Point(long nativePtr);
    public static native int Point_x_get(long nativePtr, Point point);
    public static native void Point_x_set(long nativePtr, Point point, int x);
    public static native int Point_y_get(long nativePtr, Point point);
    public static native void Point_y_set(long nativePtr, Point point, int y);

    /**
     * Version values compiled into the native library; Version reads the three numbers during its
     * class initialization.
     */
    public static native final String VERSION_HASH_get();
    public static native final int VERSION_MAJOR_get();
    public static native final int VERSION_MINOR_get();
    public static native final int VERSION_PATCH_get();




    /**
     * Takes a path, as PhotoMaker's constructor does, and reports the native outcome as a boolean.
     */
    public static native boolean initFaceEngine(String path);
    /**
     * Frames arrive here as raw byte arrays with their width and height, not as ImageView
     * pointers.
     */
    public static native void submitImage(final byte[] data, int width, int height);
    public static native int checkCurrentStage();
    /**
     * Returns the box as an int array whose layout is fixed by native code.
     */
    public static native int[] getFaceBBOX(final byte[] data, int width, int height);

    /**
     * Each set call selects a liveness action kind, and startCheck, resetLiveness and
     * getLivenessAction act on the same native state.
     */
    public static native void setEyeLiveness();
    public static native void setZoomLiveness();
    public static native void setSmileLiveness();
    public static native void startCheck();
    public static native void resetLiveness();

    /**
     * Returns the current action as an int code defined by the native side.
     */
    public static native int getLivenessAction();

}
