import java.awt.Point;

/*
    One lit bulb of a frame: its grid point and its colour index into app.colrs.cols
*/

class lpoints {
    Point p;
    int col;

    lpoints(Point pt, int c) {
        // keeps its own copy, so the caller's point may be reused
        p = new Point(pt);
        col = c;
    }
}
