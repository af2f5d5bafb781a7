package ru.velririo.faceenginemobile.bindings;

/**
 * Three enum-like constants whose numbers come from the native library, so first use of this class
 * runs the WrapperJNI static initializer and its library loads. toString returns the constant's
 * name.
 */
public final class Version {
  public static final Version MAJOR = new Version("VERSION_MAJOR", WrapperJNI.VERSION_MAJOR_get());
  public static final Version MINOR = new Version("VERSION_MINOR", WrapperJNI.VERSION_MINOR_get());
  public static final Version PATCH = new Version("VERSION_PATCH", WrapperJNI.VERSION_PATCH_get());
  private static Version[] VALUES = new Version[]{MAJOR, MINOR, PATCH};
  private static int nextOrdinal = 0;
  private final String name;
  private final int ordinal;

  private Version(String name, int ordinal) {
    this.name = name;
    this.ordinal = ordinal;
    nextOrdinal = ordinal + 1;
  }

  public String toString() {
    return this.name;
  }
}
