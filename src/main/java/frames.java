import java.awt.Point;
import java.io.Serializable;

/*
    One frame of an animation13: bulb k lights grid point p[k] in colour col[k]
*/

class frames implements Serializable {
    private static final long serialVersionUID = 13L;
    Point[] p;
    int[] col;

    frames(int n) {
        p = new Point[n];
        col = new int[n];
    }

    public void blbf(int k, Point pt, int c) {
        p[k] = new Point(pt);
        col[k] = c;
    }
}
