/*
 * Read-only Java handle on a native rectangle. Each getter fetches one edge from native code, and
 * an owned handle frees the native rect once, on finalize.
 */
package ru.velririo.faceenginemobile.bindings;

public class Rect {
  public int getBottom() {
    return WrapperJNI.Rect_getBottom(this.nativePtr, this);
  }
  public int getLeft() {
    return WrapperJNI.Rect_getLeft(this.nativePtr, this);
  }
  public int getRight() {
    return WrapperJNI.Rect_getRight(this.nativePtr, this);
  }
  public int getTop() {
    return WrapperJNI.Rect_getTop(this.nativePtr, this);
  }

  private transient long nativePtr;
  private transient boolean owned;

  /**
   * Takes an existing native pointer; owned true makes this object responsible for deleting it, as
   * PhotoMaker.getFaceDetection requests.
   */
  public Rect(long nativePtr, boolean owned) {
    this.owned = owned;
    this.nativePtr = nativePtr;
  }

  private synchronized void delete() {
    if (this.nativePtr != 0L) {
      if (this.owned) {
        this.owned = false;
        WrapperJNI.delete_Rect(this.nativePtr);
      }

      this.nativePtr = 0L;
    }

  }

  protected void finalize() throws Throwable {
    this.delete();
    super.finalize();
  }
}
