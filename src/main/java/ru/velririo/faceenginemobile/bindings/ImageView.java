/*
 * Wraps a pointer to a native image and frees it through WrapperJNI when owned. Width, height and
 * pixel reads pass nativePtr on to native code, and after delete() the pointer is 0.
 */
package ru.velririo.faceenginemobile.bindings;

import java.nio.ByteBuffer;

public final class ImageView {
  private transient long nativePtr;
  private transient boolean owned;

  public ImageView(long ptr, boolean own) {
    this.owned = own;
    this.nativePtr = ptr;
  }

  private static long newFromBuffer(ByteBuffer byteBuffer, int width, int height) {
    return WrapperJNI.new_ImageView__SWIG_2(byteBuffer, width, height);
  }

  public ImageView(ByteBuffer byteBuffer, int width, int height) {
    this(newFromBuffer(byteBuffer, width, height), true);
  }

  /**
   * Yields 0 for a null view, so native calls receive a zero pointer instead of a Java exception.
   */
  static long getCPtr(ImageView function) {
    return function == null ? 0L : function.nativePtr;
  }

  /**
   * Frees the native image at most once: owned is cleared before the native delete and the pointer
   * is zeroed after, so a later call or finalize does nothing. A view that does not own its image
   * only drops the pointer.
   */
  public synchronized void delete() {
    if (this.nativePtr != 0L) {
      if (this.owned) {
        this.owned = false;
        WrapperJNI.delete_ImageView(this.nativePtr);
      }
      this.nativePtr = 0L;
    }
  }

  public int getHeight() {
    return WrapperJNI.ImageView_height_get(this.nativePtr, this);
  }

  public void getRecPixels(ByteBuffer buffer) {
    WrapperJNI.ImageView_getRecPixels(this.nativePtr, this, buffer);
  }

  public int getWidth() {
    return WrapperJNI.ImageView_width_get(this.nativePtr, this);
  }

  protected void finalize() throws Throwable {
    this.delete();
    super.finalize();
  }
}
