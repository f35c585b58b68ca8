/*
 * Checks a freshly opened window: its title and menus, the default grid, moving between frames by
 * button, key and slider, the painting of an empty frame, a tool's help line, and the layout of
 * the frame buttons as frames grow. Each test opens its own window, and stop disposes every window
 * afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class start_test {
    array a;

    @After
    public void stop() throws Exception {
        ui.stop();
    }

    @Test
    public void starts_with_menus_and_bulbs() throws Exception {
        a = ui.start();
        assertEquals("Array", a.getTitle());
        assertEquals(4, a.mn.getMenuCount());
        assertEquals("Options", a.mn.getMenu(2).getText());
        assertEquals(1200, a.ds.designb.length);
        assertEquals("1 of 1", a.tview.but2.cur_label.getText());
    }

    @Test
    public void next_adds_a_frame_to_every_layer_and_previous_stops_at_one() throws Exception {
        a = ui.start();
        // Next on the last frame appends a frame to each of the three layers checked below.
        ui.on(a.tview.but2.bt_next::doClick);
        assertEquals(2, a.ds.totf);
        for (int o = 0; o < 3; o++) {
            assertEquals(2, a.ds.opnts[o].frm.size());
        }
        assertEquals("2 of 2", a.tview.but2.cur_label.getText());
        // The P key steps back. Pressed twice from frame 2, the first press reaches frame 1 and
        // the second stays there.
        KeyEvent p = new KeyEvent(a.ds, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_P, 'p');
        ui.on(() -> a.ds.getKeyListeners()[0].keyPressed(p));
        ui.on(() -> a.ds.getKeyListeners()[0].keyPressed(p));
        assertEquals(0, a.ds.fnum);
        assertEquals("1 of 2", a.tview.but2.cur_label.getText());
        // The slider counts from 1, so value 2 selects fnum 1.
        ui.on(() -> a.tview.but2.slide_frames.setValue(2));
        assertEquals(1, a.ds.fnum);
    }

    @Test
    public void an_empty_frame_shows_empty() throws Exception {
        a = ui.start();
        BufferedImage im = new BufferedImage(a.wt, a.ht, BufferedImage.TYPE_INT_RGB);
        ui.on(() -> a.ds.updatef(im.getGraphics()));
        // The centre of bulb (0, 0) must show the colour of the background index.
        assertEquals(a.all_cols[a.ds.bgcol].getRGB(), im.getRGB(a.bulb_size/2, a.bulb_size/2));
    }

    @Test
    public void a_tool_shows_its_help_line() throws Exception {
        a = ui.start();
        // Entering the line tool is enough to put its help text in the status field.
        MouseEvent me = new MouseEvent(a.toolpal.bt_line, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false);
        ui.on(() -> a.toolpal.bt_line.dispatchEvent(me));
        assertEquals("Line drawing pen: Click and drag mouse on screen", a.statusField.getText());
    }

    @Test
    public void the_frame_buttons_stay_in_the_design_tab_up_to_999_frames() throws Exception {
        a = ui.start();
        frame_buttons b = a.tview.but2;
        Component design = a.tview.getComponentAt(0);
        // 999 gives the widest label the test covers, "999 of 999".
        for (int n : new int[] {10, 100, 999}) {
            ui.on(() -> {
                // Frames are appended on the event thread, and validate lays the window out again
                // before any bounds are read.
                while (a.ds.totf < n) {
                    a.nextf();
                }
                a.validate();
            });
            for (Component c : new Component[] {b.bt_next, b.cur_label}) {
                // Bounds are converted into the design tab's coordinates, so they can be tested
                // against its size.
                Rectangle r = SwingUtilities.convertRectangle(b, c.getBounds(), design);
                assertTrue(n + " frames", new Rectangle(design.getSize()).contains(r));
            }
            // The label must be at least as wide as its text needs.
            assertTrue(new JLabel(b.cur_label.getText()).getPreferredSize().width <= b.cur_label.getWidth());
        }
    }
}
