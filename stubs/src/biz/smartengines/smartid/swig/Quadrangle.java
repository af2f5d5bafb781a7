// Stand-in for the Smart ID Engine SWIG bindings (biz.smartengines, licensed with native libraries; not on any registry): four corner points.
package biz.smartengines.smartid.swig;

public class Quadrangle {
    private final Point[] points = {new Point(0, 0), new Point(0, 0), new Point(0, 0), new Point(0, 0)};

    public Point GetPoint(int index) {
        return points[index];
    }
}
