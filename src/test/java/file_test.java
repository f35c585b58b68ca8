/*
 * Drives the file menu end to end. Each test starts from a two-frame drawing made in start, runs a
 * command that opens a file chooser, and picks a file in a fresh temporary directory. It then
 * checks what was loaded, exported or imported. run joins the steps: the menu item is queued
 * without waiting because the chooser is modal, choose approves the file, and idle waits out the
 * progress window and the event queue.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.flagstone.transform.Movie;
import com.flagstone.transform.ShowFrame;

public class file_test {
    array a;
    File dir;

    @Before
    public void start() throws Exception {
        // A new directory for each test, so fixed names such as a.arr never meet a file left by
        // another test.
        dir = Files.createTempDirectory("array").toFile();
        a = ui.start();
        // frame 1: a red bulb at (1, 1); frame 2: a new colour at (2, 2)
        ui.on(a.colpal.pal[3]::doClick);
        ui.drag(a, 1, 1, 1, 1);
        ui.on(a::nextf);
        // The colour's index is whatever addcolor returns, so the load test looks the colour up
        // through colrs.cols instead of expecting a fixed index.
        ui.on(() -> a.ds.cval = a.colrs.addcolor(new Color(1, 2, 3)));
        ui.drag(a, 2, 2, 2, 2);
    }

    @After
    public void stop() throws Exception {
        ui.stop();
    }

    File run(String command, String name) throws Exception {
        File f = new File(dir, name);
        ui.menu(a, command);
        ui.choose(f);
        ui.idle(a);
        // idle runs twice around a short sleep, so work queued after the first idle returns is
        // also finished before the file is read.
        Thread.sleep(200);
        ui.idle(a);
        return f;
    }

    @Test
    public void save_then_load_and_add() throws Exception {
        // 10 rows by 20 columns gives the 200 bulbs checked after loading, which shows the grid
        // size travels in the saved file.
        ui.menu(a, "Screen Setup");
        ui.fill("10", "20", "14");
        ui.idle(a);
        run("Save", "a.arr");
        assertTrue(a.file_saved);
        // A fresh window, so whatever the checks find can only have come from the file.
        a = ui.start();
        run("Load", "a.arr");
        assertEquals(200, a.num_bulbs);
        assertEquals(2, a.ds.totf);
        assertEquals(3, ui.pt(a, 0, 0, 1, 1));
        assertEquals(new Color(1, 2, 3), a.colrs.cols.elementAt(ui.pt(a, 0, 1, 2, 2)));
        assertEquals(3, ui.col(a, 1, 1));
        assertTrue(a.file_saved);
        // Add appends the file's two frames after the current two, giving 4, and frame index 2
        // holds the first saved frame with its point at (1, 1).
        run("Add", "a.arr");
        assertEquals(4, a.ds.totf);
        assertEquals(3, ui.pt(a, 0, 2, 1, 1));
        assertEquals(17, a.colrs.cols.size());
        // Neither flag may stay set once the load or add has finished.
        assertFalse(a.load_file || a.add_file);
    }

    @Test
    public void a_file_that_is_no_animation_changes_nothing() throws Exception {
        // Text that is not an animation: after the dialog's OK the drawing must still have both
        // frames and its point.
        Files.writeString(new File(dir, "no.arr").toPath(), "no animation");
        ui.menu(a, "Load");
        ui.choose(new File(dir, "no.arr"));
        ui.press("OK");
        ui.idle(a);
        assertFalse(a.is_waiting);
        assertEquals(2, a.ds.totf);
        assertEquals(3, ui.pt(a, 0, 0, 1, 1));
    }

    @Test
    public void play_steps_through_the_frames() throws Exception {
        ui.on(() -> a.tview.setSelectedIndex(1));
        assertEquals(2, a.ps.frm_v.size());
        for (int t = 0; t < 40 && a.ps.pf == 0; t++) {
            Thread.sleep(50);
        }
        assertEquals(1, a.ps.pf);
        ui.on(() -> a.tview.setSelectedIndex(0));
        assertFalse(a.ps.timer.isRunning());
    }

    @Test
    public void jpeg_of_the_current_frame_and_a_sequence() throws Exception {
        // Back to frame 1, where the red bulb is. With a bulb_size of 14, for example, pixel (21,
        // 21) is the centre of bulb (1, 1).
        ui.on(a::prevf);
        BufferedImage im = ImageIO.read(run("Export JPEG", "one.jpg"));
        assertEquals(a.wt, im.getWidth());
        Color c = new Color(im.getRGB(a.bulb_size * 3/2, a.bulb_size * 3/2));
        // Loose bounds on the channels, because JPEG compression shifts colours slightly.
        assertTrue(c.getRed() > 200 && c.getGreen() < 80);
        // A sequence named seq.jpg is expected as seq_1.jpg and seq_2.jpg, one file per frame.
        run("Export JPEG Sequence", "seq.jpg");
        assertTrue(new File(dir, "seq_1.jpg").exists() && new File(dir, "seq_2.jpg").exists());
        assertFalse(a.is_waiting);
    }

    @Test
    public void flash_has_a_movie_frame_for_each_frame() throws Exception {
        Movie m = new Movie();
        m.decodeFromFile(run("Export Flash", "a.swf"));
        // Counts the ShowFrame records in the decoded movie: one for each of the two frames.
        assertEquals(2, m.getObjects().stream().filter(o -> o instanceof ShowFrame).count());
    }

    @Test
    public void an_image_drawn_onto_the_grid() throws Exception {
        // An 8 by 6 image with only its left half red, loaded into frame index 1, which is the
        // current frame.
        BufferedImage im = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = im.getGraphics();
        g.setColor(Color.red);
        g.fillRect(0, 0, 4, 6);
        ImageIO.write(im, "png", new File(dir, "i.png"));
        run("Load Image", "i.png");
        assertEquals(3, ui.pt(a, 0, 1, 0, 0));
        // Bulb (39, 29) is the opposite corner, which takes its colour from the image's unfilled
        // right half.
        assertEquals(12, ui.col(a, 39, 29));
    }
}
