/*
 * Enum-like constants for three pixel formats, each carrying a native format name that toString
 * returns. The private constructor numbers them 0, 1 and 2 in declaration order.
 */
package ru.velririo.faceenginemobile.bindings;

final class ImageFormat {
  public static final ImageFormat RGBA8888 = new ImageFormat("FMT_R8G8B8A8");
  public static final ImageFormat GRAY8 = new ImageFormat("FMT_Y8");
  public static final ImageFormat YUV420SP = new ImageFormat("FMT_YUV420sp");
  private static ImageFormat[] VALUES = new ImageFormat[]{RGBA8888, GRAY8, YUV420SP};
  private static int nextOrdinal = 0;
  private final String name;
  private final int ordinal;
  private ImageFormat(String name) {
    this.name = name;
    this.ordinal = nextOrdinal++;
  }

  public String toString() {
    return this.name;
  }
}
