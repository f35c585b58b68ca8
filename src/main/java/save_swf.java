/*
 * Writes the animation as a Flash movie with the flagstone transform classes. The movie holds a
 * header sized to the screen with the play slider's frame rate, then the background colour. Each
 * frame then gets a shape made of one filled square per bulb, which is placed on the display list
 * and shown. Coordinates are in twips, 20 to a pixel.
 */
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import com.flagstone.transform.Background;
import com.flagstone.transform.Movie;
import com.flagstone.transform.MovieHeader;
import com.flagstone.transform.Place2;
import com.flagstone.transform.ShowFrame;
import com.flagstone.transform.datatype.Bounds;
import com.flagstone.transform.datatype.Color;
import com.flagstone.transform.fillstyle.SolidFill;
import com.flagstone.transform.shape.DefineShape;
import com.flagstone.transform.shape.Line;
import com.flagstone.transform.shape.Shape;
import com.flagstone.transform.shape.ShapeStyle;

/*
    Exports the animation as a Flash movie: a movie frame for each frame, each bulb a square of
    its colour
*/

class save_swf {
    array app;

    save_swf(array r) {
        app = r;
    }

    public void do_swf() {
        File file = app.dia.choose_file(true, "swf");
        if (file == null) {
            return;
        }
        app.ds.calc();
        animation13 a = app.ds.d_anim;
        // With bulb_size 8, tw is 160, so the bulb in column 3 starts at x 480 twips.
        int tw = 20 * app.bulb_size;    // a bulb in twips
        Bounds size = new Bounds(0, 0, 20 * app.wt, 20 * app.ht);
        Movie movie = new Movie();
        MovieHeader head = new MovieHeader();
        head.setFrameSize(size);
        head.setFrameRate(app.tview.but3.slide_speed.getValue());
        head.setFrameCount(a.totf);
        movie.add(head);
        movie.add(new Background(swf_color(a.bgcol)));
        List fills = new ArrayList();
        // There is one solid fill per palette colour, in palette order. Fill styles are numbered
        // from 1, hence col + 1 below.
        for (int i = 0; i < a.colours.size(); i++) {
            fills.add(new SolidFill(swf_color(i)));
        }
        for (int i = 0; i < a.totf; i++) {
            Shape s = new Shape();
            frames f = a.frms[i];
            for (int k = 0; k < f.p.length; k++) {
                // Each bulb is a closed square path: a move to its corner with its fill, then four
                // edges of length tw.
                s.add(new ShapeStyle().setFillStyle(f.col[k] + 1).setMove(f.p[k].x * tw, f.p[k].y * tw));
                s.add(new Line(tw, 0));
                s.add(new Line(0, tw));
                s.add(new Line(-tw, 0));
                s.add(new Line(0, -tw));
            }
            // Shape identifiers start at 1, so frame i defines shape i + 1, bounded by the whole
            // screen.
            movie.add(new DefineShape(i + 1, size, fills, new ArrayList(), s));
            // The first frame places shape 1 on layer 1 at the origin. Each later frame replaces
            // what is on layer 1 with its own shape.
            movie.add(i == 0 ? Place2.show(1, 1, 0, 0) : Place2.replace(i + 1, 1));
            movie.add(ShowFrame.getInstance());
        }
        try {
            movie.encodeToFile(file);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(app, "Could not write " + file.getName());
        }
    }

    /**
     * Converts a palette index to the library's colour, keeping red, green and blue only.
     */
    Color swf_color(int c) {
        java.awt.Color k = (java.awt.Color)app.colrs.cols.elementAt(c);
        return new Color(k.getRed(), k.getGreen(), k.getBlue());
    }
}
