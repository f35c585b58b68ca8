/*
 * Covers screen setup, the help window, the wait window and closing with unsaved changes. Each
 * test starts from a window with bulbs drawn at (1, 1) and (30, 20). setup opens the Screen Setup
 * dialog without waiting, fills rows, columns and bulb size, presses OK and waits for idle.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class setup_test {
    array a;

    @Before
    public void start() throws Exception {
        a = ui.start();
        ui.drag(a, 1, 1, 1, 1);
        // This bulb lies outside a 10 by 20 grid, so the resize test can check that growing the
        // grid again brings it back.
        ui.drag(a, 30, 20, 30, 20);
    }

    @After
    public void stop() throws Exception {
        ui.stop();
    }

    void setup(String rows, String cols, String size) throws Exception {
        ui.menu(a, "Screen Setup");
        ui.fill(rows, cols, size);
        ui.idle(a);
    }

    @Test
    public void screen_setup_resizes_and_keeps_the_drawing() throws Exception {
        // 10 rows by 20 columns is 200 bulbs, and 20 columns of 20 pixels make the 400-pixel
        // width. The bulb icons are rescaled to 20 as well.
        setup("10", "20", "20");
        assertEquals(200, a.num_bulbs);
        assertEquals(400, a.wt);
        assertEquals(20, ((ImageIcon)a.ibulbs.elementAt(0)).getIconWidth());
        assertEquals(0, ui.col(a, 1, 1));
        // A row count that is not a number is refused, and the grid keeps its 200 bulbs.
        setup("x", "40", "14");
        assertEquals(200, a.num_bulbs);
        setup("30", "40", "14");
        // The bulb cut off by the small grid reappears at 30 by 40, so the drawing survives in the
        // stored points.
        assertEquals(0, ui.col(a, 30, 20));
    }

    @Test
    public void help_opens_and_the_progress_window_closes() throws Exception {
        ui.menu(a, "Array Help");
        ui.idle(a);
        // The help window appears after the menu action, so hp is polled for up to 40 times 50 ms.
        for (int t = 0; t < 40 && a.hp == null; t++) {
            Thread.sleep(50);
        }
        assertTrue(a.hp.frame.isShowing());
        assertEquals("Array Help", a.hp.frame.getTitle());
        assertFalse(a.is_waiting);
    }

    @Test
    public void the_wait_window_paints_its_message_and_bar() throws Exception {
        // An array, so the lambda on the event thread can hand its two results back.
        boolean[] seen = new boolean[2];
        ui.on(() -> {
            // Showing, painting and hiding run inside one event-thread task, so the window cannot
            // be hidden before it is painted.
            a.wprogress.show_progress("Wait");
            seen[0] = drawn(a.wprogress.progress_frame.getContentPane().getComponent(0));
            seen[1] = drawn(a.wprogress.progress_frame.getContentPane().getComponent(1));
            a.wprogress.hide_progress();
        });
        assertTrue(seen[0]);
        assertTrue(seen[1]);
    }

    // whether c paints more than one colour
    static boolean drawn(Component c) {
        // c must already have a non-zero size, since BufferedImage rejects zero dimensions. It
        // counts as drawn when any pixel differs from the top-left one.
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        c.paint(img.getGraphics());
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                if (img.getRGB(x, y) != img.getRGB(0, 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void quit_with_changes_asks_and_cancel_goes_on() throws Exception {
        assertFalse(a.file_saved);
        // Queued without waiting, because closing with unsaved changes opens a modal dialog that
        // would block invokeAndWait.
        ui.later(() -> a.dispatchEvent(new WindowEvent(a, WindowEvent.WINDOW_CLOSING)));
        ui.press("Cancel");
        ui.idle(a);
        // Cancel closes the question but leaves the main window showing.
        assertFalse(a.dia.dialog.isShowing());
        assertTrue(a.isShowing());
    }
}
