/*
 * Renders frames to JPEG files through the play screen's paint_frame, one picture of the whole
 * grid per frame. Each dialog stores the chosen file, which do_jpeg or do_jpeg_seq then uses.
 */
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

/*
    Exports the current frame, or every frame, as JPEG pictures of the screen
*/

class save_jpeg {
    array app;
    File file;

    save_jpeg(array r) {
        app = r;
    }

    public void do_jpeg_dialog() {
        file = app.dia.choose_file(true, "jpg", "jpeg");
        // With no file chosen, the cursor goes back to normal here; otherwise do_jpeg resets it
        // after writing.
        if (file == null) {
            app.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    public void do_jpeg() {
        app.ds.calc();
        write(app.ds.d_anim.frms[app.ds.fnum], file);
        app.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    // the base name of the numbered files: name_1.jpg, name_2.jpg ...
    public void do_jpeg_seq_dialog() {
        file = app.dia.choose_file(true, "jpg", "jpeg");
    }

    public void do_jpeg_seq() {
        app.ds.calc();
        app.wprogress.set_max_value(app.ds.totf);
        // A .jpg or .jpeg ending is stripped, so anim.jpg gives anim_1.jpg, anim_2.jpg and so on.
        // Other names keep their ending, so anim.png gives anim.png_1.jpg.
        String base = file.getPath().replaceFirst("\\.(jpg|jpeg)$", "");
        for (int i = 0; i < app.ds.totf; i++) {
            write(app.ds.d_anim.frms[i], new File(base + "_" + (i + 1) + ".jpg"));
            app.wprogress.set_current_value(i + 1);
        }
        app.wprogress.hide_progress();
    }

    void write(frames f, File to) {
        // The image is wt by ht pixels, the full grid, painted by paint_frame with no component on
        // screen.
        BufferedImage im = new BufferedImage(app.wt, app.ht, BufferedImage.TYPE_INT_RGB);
        Graphics g = im.getGraphics();
        app.ps.paint_frame(g, f);
        g.dispose();
        try {
            ImageIO.write(im, "jpg", to);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(app, "Could not write " + to.getName());
        }
    }
}
