import java.awt.Point;
import java.util.HashMap;

/*
    One frame of one layer: the lit bulbs keyed by grid point
*/

class frame_obj {
    array app;
    HashMap pnt = new HashMap();
    int pcnt = 0;
    boolean takn = false;

    frame_obj(array r) {
        app = r;
    }

    // adds the point, or gives it the new colour when it is there already
    public void pntf(Point p, int c) {
        lpoints lp = new lpoints(p, c);
        pnt.put(lp.p, lp);
        pcnt = pnt.size();
    }

    public void tran2f(Point p, int c) {
        pntf(p, c);
    }

    public void removef() {
        pnt.clear();
        pcnt = 0;
    }
}
