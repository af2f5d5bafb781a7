/*
 * Holds a native PhotoMaker created from a directory path and forwards each public call, with
 * nativePtr and this, to the matching WrapperJNI function. The best shot, best frame and face
 * detection come back as new native pointers wrapped as owned ImageView and Rect objects, so each
 * frees its own native memory. The PhotoMaker itself is released only when finalized, since delete
 * is private.
 */
package ru.velririo.faceenginemobile.bindings;

public final class PhotoMaker {
  private transient long nativePtr;
  private transient boolean owned;

  /**
   * The ownership flag decides whether delete frees the native object, and the public constructor
   * always passes true.
   */
  private PhotoMaker(long ptr, boolean own) {
    this.owned = own;
    this.nativePtr = ptr;
  }

  private synchronized void delete() {
    if (this.nativePtr != 0L) {
      if (this.owned) {
        this.owned = false;
        WrapperJNI.delete_PhotoMaker(this.nativePtr);
      }

      this.nativePtr = 0L;
    }

  }

  public PhotoMaker(String directoryPath) {
    this(WrapperJNI.new_PhotoMaker(directoryPath), true);
  }

  public void disableOpenEyesCheck(boolean disable) {
    WrapperJNI.PhotoMaker_disableOpenEyesCheck(this.nativePtr, this, disable);
  }

  /**
   * Each call wraps a fresh native pointer as owned, and the caller may call delete() on the
   * returned view to free it without waiting for finalization.
   */
  public ImageView getBestFrame() {
    return new ImageView(WrapperJNI.PhotoMaker_getBestFrame(this.nativePtr, this), true);
  }

  public ImageView getBestShot() {
    return new ImageView(WrapperJNI.PhotoMaker_getBestShot(this.nativePtr, this), true);
  }

  public int[] getEyesState() {
    return WrapperJNI.PhotoMaker_getEyesState(this.nativePtr, this);
  }

  /**
   * Returns this package's native-backed Rect, not android.graphics.Rect.
   */
  public Rect getFaceDetection() {
    return new Rect(WrapperJNI.PhotoMaker_getFaceDetection(this.nativePtr, this), true);
  }


  /**
   * Garbage collection is the only path to the private delete, so the native object lives until
   * then.
   */
  protected void finalize() throws Throwable {
    this.delete();
    super.finalize();
  }

  public boolean[] getQualityStates() {
    return WrapperJNI.PhotoMaker_getQualityStates(this.nativePtr, this);
  }

  public boolean hasBestShot() {
    return WrapperJNI.PhotoMaker_haveBestShot(this.nativePtr, this);
  }

  public boolean hasFaceDetection() {
    return WrapperJNI.PhotoMaker_haveFaceDetection(this.nativePtr, this);
  }

  public boolean isFrontalPose() {
    return WrapperJNI.PhotoMaker_isFrontalPose(this.nativePtr, this);
  }

  public boolean isLoaded() {
    return WrapperJNI.PhotoMaker_isLoaded(this.nativePtr, this);
  }

  public boolean load(String enginePath) {
    return WrapperJNI.PhotoMaker_load(this.nativePtr, this, enginePath);
  }

  public void reset() {
    WrapperJNI.PhotoMaker_reset(this.nativePtr, this);
  }

  public void setBestShotScoreThreshold(float threshold) {
    WrapperJNI.PhotoMaker_setBestShotScoreThreshold(this.nativePtr, this, threshold);
  }

  public void setFrameScaleFactor(float factor) {
    WrapperJNI.PhotoMaker_setFrameScaleFactor(this.nativePtr, this, factor);
  }

  public void setPortraitMaxHeight(int maxHeight) {
    WrapperJNI.PhotoMaker_setPortraitMaxHeight(this.nativePtr, this, maxHeight);
  }

  public void setRotationThreshold(float threshold) {
    WrapperJNI.PhotoMaker_setRotationThreshold(this.nativePtr, this, threshold);
  }

  public void setSaveBestFrameEnabled(boolean enabled) {
    WrapperJNI.PhotoMaker_setSaveBestFrameEnabled(this.nativePtr, this, enabled);
  }

  public void setStopAfterBestShot(boolean stopAfterBestShot) {
    WrapperJNI.PhotoMaker_setStopAfterBestShot(this.nativePtr, this, stopAfterBestShot);
  }

  /**
   * A null frame is sent as pointer 0 through getCPtr, and the frame object travels along with its
   * pointer.
   */
  public void submit(ImageView frame) {
    WrapperJNI.PhotoMaker_submit(this.nativePtr, this, ImageView.getCPtr(frame), frame);
  }

  public void update() {
    WrapperJNI.PhotoMaker_update(this.nativePtr, this);
  }
}
