import java.awt.Point;

/*
    A bulb of the design screen: pixel top-left and the colour it shows
*/

class screen_bulb {
    Point p;
    int w, h, col;

    screen_bulb(Point pt, int wd, int ht) {
        p = pt;
        w = wd;
        h = ht;
    }

    public void addc(int c) {
        col = c;
    }
}
