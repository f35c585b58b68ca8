/*
 * Copies in two steps: copy_dialogf asks for a 1-based range and checks it, then copyf appends one
 * new frame per source frame to each layer and copies in its points. copyf uses from and to as
 * they were left, so it should follow a dialog that set copy_ok.
 */
import java.util.Iterator;

/*
    Copy Frames: copies a range of frames, every layer, after the last frame
*/

class frame_copy {
    array app;
    boolean copy_frames = false, copy_ok = false;
    int from, to;

    frame_copy(array r) {
        app = r;
    }

    // frame numbers as the label counts them
    public void copy_dialogf() {
        int n = app.ds.fnum + 1;
        int[] v = app.dia.ask("Copy Frames", new String[] {"From", "To"}, new int[] {n, n});
        // The range is valid only when 1 ≤ From ≤ To ≤ totf: From 2, To 4 with 5 frames gives from
        // 1 and to 3.
        copy_ok = v != null && 1 <= v[0] && v[0] <= v[1] && v[1] <= app.ds.totf;
        if (copy_ok) {
            from = v[0] - 1;
            to = v[1] - 1;
        }
    }

    public void copyf() {
        // addf grows totf, but from and to index the frames that already existed, so the new
        // copies are not copied again.
        for (int i = from; i <= to; i++) {
            frame_obj[] nf = app.addf();
            for (int o = 0; o < 3; o++) {
                frame_obj f = (frame_obj)app.ds.opnts[o].frm.elementAt(i);
                for (Iterator it = f.pnt.values().iterator(); it.hasNext(); ) {
                    lpoints lp = (lpoints)it.next();
                    nf[o].pntf(lp.p, lp.col);
                }
            }
        }
        copy_frames = false;
        app.has_changed = true;
        app.showf();
        // Hides the progress display that the caller is assumed to have opened.
        app.wprogress.hide_progress();
    }
}
