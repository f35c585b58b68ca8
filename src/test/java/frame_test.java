/*
 * Checks the frame commands on a two-frame drawing with bulb (1, 1) set in frame 1 and bulb (2, 2)
 * in frame 2, which is on screen. run opens a command without waiting, presses the chosen answer
 * (All, Current or Yes), then waits for idle. The assertions read both the screen through ui.col
 * and the stored points through ui.pt. This shows whether a command changed the display, the data
 * or both.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class frame_test {
    array a;

    @Before
    public void start() throws Exception {
        // The default pen: the assertions expect colour index 0 in the drawn points.
        a = ui.start();
        // a bulb at (1, 1) in frame 1 and at (2, 2) in frame 2, which is shown
        ui.drag(a, 1, 1, 1, 1);
        ui.on(a::nextf);
        ui.drag(a, 2, 2, 2, 2);
    }

    @After
    public void stop() throws Exception {
        ui.stop();
    }

    void run(String command, String button) throws Exception {
        ui.menu(a, command);
        ui.press(button);
        ui.idle(a);
    }

    @Test
    public void flip_horizontal_all_then_current() throws Exception {
        run("Flip Horizontal", "All");
        assertFalse(a.is_waiting);
        // A horizontal flip across 40 columns maps x to 39 - x. So stored point (1, 1) in frame 1
        // becomes (38, 1), and bulb (2, 2) on screen moves to (37, 2).
        assertEquals(0, ui.pt(a, 0, 0, 38, 1));
        assertEquals(0, ui.col(a, 37, 2));
        // Flipping only the current frame again returns (37, 2) to (2, 2), while frame 1 keeps its
        // point at (38, 1).
        run("Flip Horizontal", "Current");
        assertEquals(0, ui.col(a, 2, 2));
        assertEquals(0, ui.pt(a, 0, 0, 38, 1));
    }

    @Test
    public void flip_vertical_current() throws Exception {
        run("Flip Vertical", "Current");
        // A vertical flip across 30 rows maps y to 29 - y, so 2 becomes 27 and frame 1's point
        // stays at (1, 1).
        assertEquals(0, ui.col(a, 2, 27));
        assertEquals(0, ui.pt(a, 0, 0, 1, 1));
    }

    @Test
    public void rotate_all_then_current() throws Exception {
        run("Rotate 90", "All");
        // After rotating all frames, frame 1's point at (1, 1) is stored at (33, -4), and bulb (2,
        // 2) on screen shows the background.
        assertEquals(0, ui.pt(a, 0, 0, 33, -4));
        assertEquals(a.ds.bgcol, ui.col(a, 2, 2));
        run("Rotate 90", "Current");
        // A second rotation of only the current frame turns (2, 2) a half turn in total, to (39 -
        // 2, 29 - 2) = (37, 27).
        assertEquals(0, ui.col(a, 37, 27));
    }

    @Test
    public void insert_adds_an_empty_frame_to_every_layer() throws Exception {
        // Set beforehand, so the assertion proves that inserting clears it.
        a.file_saved = true;
        ui.on(a.tview.but2.bt_insert::doClick);
        assertFalse(a.file_saved);
        assertEquals(3, a.ds.totf);
        assertEquals("2 of 3", a.tview.but2.cur_label.getText());
        // The empty frame takes the current position, so the screen is blank, while the old second
        // frame moves to index 2 with its point.
        assertEquals(a.ds.bgcol, ui.col(a, 2, 2));
        assertEquals(0, ui.pt(a, 0, 2, 2, 2));
        // Each layer must get its own frame object, not one shared instance.
        assertNotSame(a.ds.opnts[0].frm.elementAt(1), a.ds.opnts[1].frm.elementAt(1));
    }

    @Test
    public void delete_asks_first_unless_told_not_to() throws Exception {
        // Moving past the last frame appends a third, empty one, which the delete below removes,
        // leaving "2 of 2".
        ui.on(a::nextf);
        run("Delete Frame", "Yes");
        assertEquals(2, a.ds.totf);
        assertEquals("2 of 2", a.tview.but2.cur_label.getText());
        // With this flag off, no confirmation dialog opens, so nothing is pressed and the second
        // frame goes straight away.
        a.g_delete = false;
        ui.menu(a, "Delete Frame");
        ui.idle(a);
        assertEquals(1, a.ds.totf);
        assertEquals(0, ui.pt(a, 0, 0, 1, 1));
    }

    @Test
    public void clear_empties_the_frame_on_screen() throws Exception {
        run("Clear Frame", "Yes");
        assertEquals(a.ds.bgcol, ui.col(a, 2, 2));
        // Clearing keeps the stored point but gives it the background index, so pt returns bgcol
        // instead of -1.
        assertEquals(a.ds.bgcol, ui.pt(a, 0, 1, 2, 2));
    }

    @Test
    public void copy_a_range_after_the_last_frame() throws Exception {
        ui.menu(a, "Copy Frames");
        // Copies frames 1 to 2 after frame 2, making 4. Frame index 2 repeats (1, 1) and index 3
        // repeats (2, 2).
        ui.fill("1", "2");
        ui.idle(a);
        assertEquals(4, a.ds.totf);
        assertEquals(3, a.ds.opnts[2].fcnt);
        assertEquals(0, ui.pt(a, 0, 2, 1, 1));
        assertEquals(0, ui.pt(a, 0, 3, 2, 2));
        // The copies are new frame objects, not the originals.
        assertNotSame(a.ds.opnts[0].frm.elementAt(0), a.ds.opnts[0].frm.elementAt(2));
        ui.menu(a, "Copy Frames");
        // A range ending at 5 with only 4 frames is refused, and the count stays at 4.
        ui.fill("1", "5");
        ui.idle(a);
        assertEquals(4, a.ds.totf);
    }

    @Test
    public void go_to_a_frame_in_range_only() throws Exception {
        ui.menu(a, "Go to Frame");
        // Frame numbers typed here start at 1, while fnum starts at 0. A 3 with only two frames
        // leaves fnum at 0.
        ui.fill("1");
        ui.idle(a);
        assertEquals("1 of 2", a.tview.but2.cur_label.getText());
        assertEquals(0, ui.col(a, 1, 1));
        ui.menu(a, "Go to Frame");
        ui.fill("3");
        ui.idle(a);
        assertEquals(0, a.ds.fnum);
    }
}
