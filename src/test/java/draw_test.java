/*
 * Drives the drawing tools, the palette, the layers and the text dialog through the running
 * program. Each test clicks buttons and then checks the state they leave in ds, the palette and
 * the layer frames. ui.start before and ui.stop after bracket every test, and start returns the
 * array window the test drives. Meta is simulated by setting a.meta_key_pressed directly, and it
 * is set back to false where a later step should act without it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class draw_test {
    array a;

    @Before
    public void start() throws Exception {
        a = ui.start();
    }

    @After
    public void stop() throws Exception {
        ui.stop();
    }

    /**
     * Clicks go through ui.on, like every other change to Swing state in these tests.
     */
    void click(javax.swing.AbstractButton b) throws Exception {
        ui.on(b::doClick);
    }

    @Test
    public void free_pen_two_wide_without_gaps() throws Exception {
        // Menu index 1 is pen size 2, following the listener in tool_palette.
        ui.on(() -> ((javax.swing.JComboBox)a.toolpal.comps[1]).setSelectedIndex(1));
        ui.drag(a, 1, 1, 6, 1);
        assertEquals(0, ui.pt(a, 0, 0, 3, 1));
        assertEquals(0, ui.pt(a, 0, 0, 7, 2));
        assertEquals(-1, ui.pt(a, 0, 0, 8, 1));
        assertEquals(0, ui.col(a, 4, 2));
    }

    @Test
    public void line_rectangle_and_oval() throws Exception {
        click(a.toolpal.bt_line);
        ui.drag(a, 0, 0, 4, 4);
        assertEquals(0, ui.pt(a, 0, 0, 2, 2));
        assertEquals(-1, ui.pt(a, 0, 0, 2, 3));
        // The line preview flag is off again once the drag ends.
        assertFalse(a.toolpal.draw_line);
        click(a.toolpal.bt_rect);
        ui.drag(a, 10, 10, 14, 13);
        assertEquals(0, ui.pt(a, 0, 0, 14, 12));
        assertEquals(-1, ui.pt(a, 0, 0, 12, 11));
        // Meta makes this rectangle filled, as the help text says; it is reset right after so the
        // oval is drawn without it.
        a.meta_key_pressed = true;
        ui.drag(a, 20, 10, 24, 13);
        assertEquals(0, ui.pt(a, 0, 0, 22, 11));
        a.meta_key_pressed = false;
        click(a.toolpal.bt_circle);
        ui.drag(a, 0, 20, 8, 28);
        assertEquals(0, ui.pt(a, 0, 0, 4, 20));
        assertEquals(0, ui.pt(a, 0, 0, 0, 24));
        assertEquals(-1, ui.pt(a, 0, 0, 4, 24));
    }

    @Test
    public void eraser_paints_background_and_gives_the_pen_back() throws Exception {
        ui.drag(a, 1, 1, 1, 1);
        click(a.colpal.pal[3]);
        click(a.toolpal.bt_eraser);
        // Selecting the eraser turns the pen colour into the background colour.
        assertEquals(a.ds.bgcol, a.ds.cval);
        ui.drag(a, 1, 1, 1, 1);
        assertEquals(a.ds.bgcol, ui.pt(a, 0, 0, 1, 1));
        click(a.toolpal.bt_free);
        // After the eraser, the pen colour chosen before it, 3, is back.
        assertEquals(3, a.ds.cval);
        // Meta together with the eraser empties the frame.
        a.meta_key_pressed = true;
        click(a.toolpal.bt_eraser);
        assertEquals(0, ui.count(a, 0, 0));
    }

    @Test
    public void fill_and_dropper() throws Exception {
        click(a.toolpal.bt_rect);
        ui.drag(a, 10, 10, 14, 13);
        click(a.colpal.pal[5]);
        click(a.colpal.bt_fill);
        ui.drag(a, 12, 11, 12, 11);
        assertEquals(5, ui.pt(a, 0, 0, 13, 12));
        assertEquals(0, ui.pt(a, 0, 0, 14, 12));
        assertEquals(a.ds.bgcol, ui.col(a, 9, 9));
        click(a.colpal.bt_dropper);
        ui.drag(a, 10, 10, 10, 10);
        // The dropper picks up 0, the colour the rectangle was drawn in, even though the pen had
        // been set to 5.
        assertEquals(0, a.ds.cval);
    }

    @Test
    public void move_rotate_and_scale() throws Exception {
        ui.drag(a, 5, 5, 5, 5);
        click(a.toolpal.bt_move);
        // Selecting Move sets the palette's move flag.
        assertTrue(a.toolpal.move);
        ui.drag(a, 5, 5, 7, 6);
        assertEquals(0, ui.pt(a, 0, 0, 7, 6));
        assertEquals(a.ds.bgcol, ui.col(a, 5, 5));
        click(a.toolpal.bt_spin);
        assertEquals(0, ui.pt(a, 0, 0, 28, 2));
        // Scale runs first without Meta and then with it; the help text says Meta halves.
        click(a.toolpal.bt_scale);
        assertEquals(4, ui.count(a, 0, 0));
        assertEquals(0, ui.col(a, 29, 3));
        a.meta_key_pressed = true;
        click(a.toolpal.bt_scale);
        assertEquals(1, ui.count(a, 0, 0));
    }

    @Test
    public void layer_two_and_merge() throws Exception {
        click(a.toolpal.bt_lay2);
        ui.drag(a, 1, 1, 1, 1);
        assertEquals(0, ui.pt(a, 1, 0, 1, 1));
        assertEquals(-1, ui.pt(a, 0, 0, 1, 1));
        // Merge runs while layer II holds the only drawing.
        click(a.toolpal.bt_merge);
        assertEquals(0, ui.pt(a, 0, 0, 1, 1));
        assertEquals(-1, ui.pt(a, 1, 0, 1, 1));
        assertEquals(0, ui.col(a, 1, 1));
    }

    @Test
    public void palette_sets_pen_or_background_and_adds_a_colour() throws Exception {
        click(a.colpal.pal[3]);
        assertEquals(3, a.ds.cval);
        // After the background swatch is clicked, a palette click sets bgcol instead of the pen
        // colour.
        click(a.colpal.cur_bg_button);
        click(a.colpal.pal[5]);
        assertEquals(5, a.ds.bgcol);
        assertEquals(5, ui.col(a, 0, 0));
        click(a.colpal.cur_col_button);
        // This is a synthetic click with a click count of 2 on palette button 4. It goes through
        // ui.later, and the test then polls cchooser.isShowing every 20 ms until the chooser is
        // up.
        MouseEvent me = new MouseEvent(a.colpal.pal[4], MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false);
        ui.later(() -> a.colpal.pal[4].dispatchEvent(me));
        while (!a.colpal.cchooser.isShowing()) {
            Thread.sleep(20);
        }
        ui.on(() -> a.colpal.cchooser.setColor(new Color(1, 2, 3)));
        ui.press("OK");
        ui.on(() -> { });
        // The new colour is appended as index 16 and becomes both button 4's colour and the pen
        // colour. ibulbs also gains an icon, so both lists keep the same length.
        assertEquals(16, a.colpal.pal_col_val[4]);
        assertEquals(new Color(1, 2, 3), a.colrs.cols.elementAt(16));
        assertEquals(16, a.ds.cval);
        assertEquals(a.colrs.cols.size(), a.ibulbs.size());
    }

    @Test
    public void text_on_layer_two() throws Exception {
        click(a.toolpal.bt_type);
        ui.on(() -> {
            a.typ.text_input_field.setText("H");
            a.typ.layer_combo.setSelectedIndex(1);
        });
        ui.press("OK");
        // Pressing OK in the text dialog deselects the text tool.
        assertFalse(a.toolpal.bt_type.isSelected());
        assertTrue(ui.count(a, 1, 0) > 5);
        assertEquals(0, ui.count(a, 0, 0));
        click(a.toolpal.bt_type);
        ui.on(() -> {
            a.typ.text_input_field.setText("H");
            // The second pass empties the size field and chooses combo index 2.
            a.typ.size_input_field.setText("");
            a.typ.layer_combo.setSelectedIndex(2);
        });
        ui.press("OK");
        assertTrue(ui.count(a, 2, 0) > 5);
    }
}
