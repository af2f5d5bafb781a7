/*
 * Holds a native point pointer and an ownership flag. With only the implicit constructor,
 * nativePtr starts at 0, so the delete run by finalize does nothing unless these fields are set.
 */
package ru.velririo.faceenginemobile.bindings;

final class Point {
  private transient long nativePtr;

  private transient boolean owned;

  private synchronized void delete() {
    if (this.nativePtr != 0L) {
      if (this.owned) {
        this.owned = false;
        WrapperJNI.delete_Point(this.nativePtr);
      }
      this.nativePtr = 0L;
    }

  }

  protected void finalize() throws Throwable {
    this.delete();
    super.finalize();
  }
}
