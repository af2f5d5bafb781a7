// Stand-in for the Smart ID Engine SWIG bindings (biz.smartengines, licensed with native libraries; not on any registry): image orientations.
package biz.smartengines.smartid.swig;

public enum ImageOrientation { Landscape, Portrait, InvertedLandscape, InvertedPortrait }
