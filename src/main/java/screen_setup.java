/*
 * Asks for the rows, columns and bulb size, then builds the grid geometry the screens use. This
 * covers the pixel corner and the cell of every bulb, the screen size in pixels and in cells, and
 * the bulb icons. ss_dialogf only stores accepted values; make_screen has to be called to rebuild.
 */
import java.awt.Point;
import java.awt.Rectangle;

/*
    Screen Setup: rows, columns and bulb size, and the screen geometry built from them
*/

class screen_setup {
    array app;
    boolean resize_ok = false;

    screen_setup(array r) {
        app = r;
    }

    public void ss_dialogf() {
        int[] v = app.dia.ask("Screen Setup", new String[] {"Rows", "Columns", "Bulb size"},
            new int[] {app.num_rows, app.num_cols, app.bulb_size});
        // All three values must be positive. A cancelled answer, or any zero or negative value,
        // leaves the old values and sets resize_ok to false.
        resize_ok = v != null && v[0] > 0 && v[1] > 0 && v[2] > 0;
        if (resize_ok) {
            app.num_rows = v[0];
            app.num_cols = v[1];
            app.bulb_size = v[2];
        }
    }

    // bulbs row by row: pixel top-left in pnt, grid point in cordpnt
    public void make_screen() {
        app.num_bulbs = app.num_rows * app.num_cols;
        app.pnt = new Point[app.num_bulbs];
        app.cordpnt = new Point[app.num_bulbs];
        for (int i = 0; i < app.num_bulbs; i++) {
            // Bulbs run row by row; with 4 columns, bulb 6 is column 2, row 1.
            int c = i % app.num_cols, r = i / app.num_cols;
            app.pnt[i] = new Point(c * app.bulb_size, r * app.bulb_size);
            app.cordpnt[i] = new Point(c, r);
        }
        app.wt = app.num_cols * app.bulb_size;
        app.ht = app.num_rows * app.bulb_size;
        app.srec = new Rectangle(0, 0, app.wt, app.ht);
        app.cordsrec = new Rectangle(0, 0, app.num_cols, app.num_rows);
        // Icons are remade only when the bulb size differs from old_bulb_size. The loader sets
        // old_bulb_size to 0 to force this, because its colours are new.
        if (app.bulb_size != app.old_bulb_size) {
            app.ibulbs.removeAllElements();
            for (int i = 0; i < app.colrs.cols.size(); i++) {
                app.ibulbs.addElement(app.colrs.bulb((java.awt.Color)app.colrs.cols.elementAt(i)));
            }
        }
    }
}
