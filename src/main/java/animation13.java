import java.io.Serializable;
import java.util.Vector;

/*
    The whole animation in one object: what is saved, loaded, played and exported
*/

class animation13 implements Serializable {
    private static final long serialVersionUID = 13L;
    String kind;
    int totf, bgcol, rows, cols, bulb_size;
    Vector colours;
    frames[] frms;

    animation13(int t, int bg) {
        totf = t;
        bgcol = bg;
        frms = new frames[t];
    }

    public void scrnf(int r, int c, int b, Vector cl) {
        rows = r;
        cols = c;
        bulb_size = b;
        colours = new Vector(cl);
    }

    public void frmsf(int i, int n) {
        frms[i] = new frames(n);
    }
}
