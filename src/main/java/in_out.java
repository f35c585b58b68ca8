/*
 * Writes the animation as one serialized animation13 object to an .arr file and reads such a file
 * back. A read either replaces the open animation or appends the file's frames after the last one.
 * The two dialog methods store the chosen file in file, which savefile and openfile then use.
 * openfile reads wherever it is called, then hands the result to apply on the event thread. The
 * app flags load_file and add_file choose between replacing and appending, and they are cleared
 * once apply has finished.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/*
    Saves the animation as an animation13 file, loads one in its place or adds one after the
    last frame
*/

class in_out {
    array app;
    File file;
    /**
     * This becomes false once a Load has been applied.
     */
    boolean first_load = true;

    in_out(array r) {
        app = r;
    }

    public void savefile_dialog() {
        file = app.dia.choose_file(true, "arr");
    }

    public void openfile_dialog() {
        file = app.dia.choose_file(false, "arr");
    }

    public void savefile() {
        // d_anim is written right after calc, the same order that play and the exports follow.
        app.ds.calc();
        boolean ok = false;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(app.ds.d_anim);
            ok = true;
            app.file_saved = true;
            app.has_changed = false;
        } catch (IOException e) {
            // reported once the progress window is closed
        }
        // The progress window closes whether or not the write worked, and before any error message
        // appears.
        app.wprogress.hide_progress();
        if (!ok) {
            JOptionPane.showMessageDialog(app, "Could not save " + file.getName());
        }
    }

    // Load (app.load_file) or Add (app.add_file) the animation in file
    public void openfile() {
        animation13 a = null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // Any failure, such as an unreadable file, an unknown class or a failed cast to
            // animation13, leaves a as null and is reported as not an animation.
            a = (animation13)in.readObject();
        } catch (Exception e) {
            // not an animation: reported below
        }
        if (a != null) {
            // the screen is rebuilt on the event thread, so no paint sees it half done
            final animation13 anim = a;
            try {
                // invokeAndWait blocks until apply returns, so the flags below are cleared only
                // after apply has read them.
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        apply(anim);
                    }
                });
            } catch (Exception e) {
                a = null;   // its frames do not fit its colours: reported below
            }
        }
        app.load_file = false;
        app.add_file = false;
        app.wprogress.hide_progress();
        if (a == null) {
            JOptionPane.showMessageDialog(app, file.getName() + " is not an animation file");
        }
    }

    /**
     * With load_file set, the grid, bulb icons, palette and all three layers are rebuilt from a
     * and emptied first. In both modes, a's colours are merged into app.colrs and its frames are
     * appended as new frames.
     */
    void apply(animation13 a) {
        if (app.load_file) {
            app.num_rows = a.rows;
            app.num_cols = a.cols;
            app.bulb_size = a.bulb_size;
            app.old_bulb_size = 0;     // new colours, so new bulbs
            app.colrs.cols = new Vector(a.colours);
            app.ss.make_screen();
            app.ds.initial_screen_setup();
            app.ps.initial_screen_setup();
            JComponent[] sized = {app.ds, app.ps, app.tview.ds_panel, app.tview.ps_panel};
            // Each panel holding a screen takes the new pixel size and is laid out again.
            for (int i = 0; i < sized.length; i++) {
                sized[i].setPreferredSize(new Dimension(app.wt, app.ht));
                sized[i].revalidate();
            }
            app.ds.bgcol = a.bgcol;
            app.ds.cval = app.ds.prev_cval = 0;
            app.colpal.set_pal();
            for (int o = 0; o < 3; o++) {
                app.ds.opnts[o].frm.removeAllElements();
            }
            app.ds.totf = 0;
            app.ds.fnum = 0;
        }
        // map[i] is the index that addcolor gives colour i of a here. Each bulb's colour index is
        // translated through it before being stored.
        int[] map = new int[a.colours.size()];
        for (int i = 0; i < map.length; i++) {
            map[i] = app.colrs.addcolor((Color)a.colours.elementAt(i));
        }
        for (int i = 0; i < a.totf; i++) {
            // Every bulb of frame i goes into the first frame_obj that addf returns.
            frame_obj f = app.addf()[0];
            for (int k = 0; k < a.frms[i].p.length; k++) {
                f.pntf(a.frms[i].p[k], map[a.frms[i].col[k]]);
            }
        }
        // An Add leaves unsaved changes. A Load matches the file on disk, so it counts as saved.
        app.has_changed = app.add_file;
        if (app.load_file) {
            app.file_saved = true;
            first_load = false;
        }
        app.showf();
    }
}
