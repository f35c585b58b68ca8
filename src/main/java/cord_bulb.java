import java.awt.Point;

/*
    The grid point (column, row) of a bulb of the design screen
*/

class cord_bulb {
    Point p;
    int col;

    cord_bulb(Point pt) {
        p = pt;
    }

    public void addc(int c) {
        col = c;
    }
}
