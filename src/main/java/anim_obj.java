import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.Vector;

/*
    One drawing layer: a frame_obj for each frame of the animation. Edits work on grid points;
    points that leave the grid are kept, only not shown.
*/

class anim_obj {
    array app;
    dscreen ds;
    Vector frm = new Vector();
    int fcnt = 0;               // index of the last frame
    boolean multi_frames = false;

    // the layer is built inside dscreen's constructor, before app.ds is set
    anim_obj(array r, dscreen d, Rectangle srec) {
        app = r;
        ds = d;
        frame_obj f = new frame_obj(app);
        f.takn = true;
        frm.addElement(f);
    }

    public void addb(Point screen_p, Point grid_p, int c) {
        ((frame_obj)frm.elementAt(ds.fnum)).pntf(grid_p, c);
    }

    public void moveb(int x, int y) {
        editf(ds.fnum, 'm', x, y);
    }

    public void flipx(int f) {
        editf(f, 'x', 0, 0);
    }

    public void flipy(int f) {
        editf(f, 'y', 0, 0);
    }

    // 90 degrees clockwise about the grid centre
    public void rotb(int f) {
        editf(f, 'r', 0, 0);
    }

    // doubles the drawing of the current frame, or halves it, from its top left corner
    public void scaleb(boolean half) {
        editf(ds.fnum, half ? 'h' : 's', 0, 0);
    }

    // how: 'm' move by dx, dy; 'x', 'y' flip; 'r' rotate; 's' double; 'h' halve
    void editf(int f, char how, int dx, int dy) {
        frame_obj fo = (frame_obj)frm.elementAt(f);
        frame_obj nf = new frame_obj(app);
        int c = app.num_cols, r = app.num_rows, ox = Integer.MAX_VALUE, oy = Integer.MAX_VALUE;
        Iterator it;
        for (it = fo.pnt.values().iterator(); it.hasNext(); ) {
            lpoints lp = (lpoints)it.next();
            ox = Math.min(ox, lp.p.x);
            oy = Math.min(oy, lp.p.y);
        }
        for (it = fo.pnt.values().iterator(); it.hasNext(); ) {
            lpoints lp = (lpoints)it.next();
            int x = lp.p.x, y = lp.p.y;
            if (how == 'm') {
                nf.pntf(new Point(x + dx, y + dy), lp.col);
            } else if (how == 'x') {
                nf.pntf(new Point(c - 1 - x, y), lp.col);
            } else if (how == 'y') {
                nf.pntf(new Point(x, r - 1 - y), lp.col);
            } else if (how == 'r') {
                nf.pntf(new Point((c + r - 2)/2 - y, x - (c - r)/2), lp.col);
            } else if (how == 'h') {
                nf.pntf(new Point(ox + (x - ox)/2, oy + (y - oy)/2), lp.col);
            } else {
                for (int k = 0; k < 4; k++) {
                    nf.pntf(new Point(ox + 2*(x - ox) + k%2, oy + 2*(y - oy) + k/2), lp.col);
                }
            }
        }
        fo.pnt = nf.pnt;
        fo.pcnt = nf.pcnt;
        app.has_changed = true;
        if (f == ds.fnum) {
            ds.update();
        }
    }
}
