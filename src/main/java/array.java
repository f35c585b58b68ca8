/*
 * Builds the main window: it fills the colour table, then creates the helper objects, the design
 * screen, the palettes, the tab view and the menu, and passes each one this window so they can
 * reach one another through its fields. The order of construction matters, because later parts
 * read fields that earlier parts set. Frame navigation goes through nextf, prevf and addf, which
 * change ds.fnum and ds.totf across all three layers, and showf, which redraws the frame and
 * brings the slider and label into line. A window close is handed to the menu's Quit command.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/*
    Main window: draws animations on a grid of light bulbs, frame by frame, in three layers
*/

public class array extends JFrame {
    // screen
    int num_rows = 30, num_cols = 40, bulb_size = 14, old_bulb_size = 0, num_bulbs, wt, ht, winH;
    Point[] pnt, cordpnt;       // each bulb's pixel top left and grid point, row by row
    /**
     * srec is tested against mouse pixels and cordsrec against grid points, both in draw_listen.
     */
    Rectangle srec, cordsrec;
    // colour
    Color[] all_cols = new Color[31];
    colors colrs;
    Vector ibulbs = new Vector();
    // flags
    boolean file_saved = true, has_changed = false, comp_resizing = false, meta_key_pressed = false,
        control_key_pressed = false, ver1 = false, is_waiting = false, load_file = false,
        add_file = false, g_delete = true, g_clear = true;
    // parts
    dscreen ds;
    pscreen ps;
    menu mn;
    tab_view tview;
    tool_palette toolpal;
    color_palette colpal;
    JTextField statusField;
    Timer tip_timer;
    wait_progress wprogress;
    in_out in_out;
    save_swf sswf;
    save_jpeg sjpeg;
    get_raster grast;
    confirm cnf;
    frame_copy cp;
    goto_frame gotof;
    help hp;
    screen_setup ss;
    dialogs dia;
    JPanel exit_verify;
    MouseListener mouse_listn;
    MouseMotionListener mouse_motion_listn;
    ActionListener type_font_listn, type_layer_listn;
    type typ;
    frame_popup_menu pop;

    array() {
        super("Array");
        int[] rgb = {0xffee00, 0xffffff, 0x303030, 0xff0000, 0xff8800, 0x00dd00, 0x00ffff, 0x2060ff,
            0xff00ff, 0xff99cc, 0xc0c0c0, 0x808080, 0x000000, 0x996633, 0x99ff66, 0x9933ff, 0xffcc99,
            0x660000, 0x006600, 0x000099, 0x666600, 0x006666, 0x660066, 0xffff99, 0x99ffff, 0xccccff,
            0xff3333, 0xff9933, 0xffff33, 0x33cc33, 0x3399ff};
        // rgb must hold at least all_cols.length (31) entries, or this loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < all_cols.length; i++) {
            all_cols[i] = new Color(rgb[i]);
        }
        // colors copies from all_cols in its constructor, so it must come after the loop above.
        colrs = new colors(this);
        ss = new screen_setup(this);
        ss.make_screen();
        wprogress = new wait_progress(this);
        dia = new dialogs(this);
        in_out = new in_out(this);
        sswf = new save_swf(this);
        sjpeg = new save_jpeg(this);
        grast = new get_raster(this);
        cnf = new confirm(this);
        cp = new frame_copy(this);
        gotof = new goto_frame(this);
        typ = new type(this);
        draw_listen draw_listn = new draw_listen(this);
        mouse_listn = draw_listn;
        mouse_motion_listn = draw_listn;
        type_font_listn = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox)e.getSource();
                typ.font_name = (String)cb.getSelectedItem();
                typ.current_font_index = cb.getSelectedIndex();
            }
        };
        type_layer_listn = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                typ.type_layer = ((JComboBox)e.getSource()).getSelectedIndex();
            }
        };
        // dscreen is built after colrs and ss.make_screen, and before the palettes, because
        // set_pal reads ds.bgcol and pen_icon reads ds.cval.
        ds = new dscreen(this);
        ps = new pscreen(this);
        toolpal = new tool_palette(this);
        colpal = new color_palette(this);
        colpal.set_pal();
        tview = new tab_view(this);
        mn = new menu(this);
        pop = new frame_popup_menu(this);
        statusField = new JTextField(" ");
        statusField.setEditable(false);
        tip_timer = new Timer(3000, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                statusField.setText(" ");
            }
        });
        tip_timer.setRepeats(false);

        JPanel palettes = new JPanel();
        palettes.setLayout(new BoxLayout(palettes, BoxLayout.Y_AXIS));
        palettes.add(toolpal);
        palettes.add(colpal);
        getContentPane().add(palettes, BorderLayout.WEST);
        getContentPane().add(tview, BorderLayout.CENTER);
        getContentPane().add(statusField, BorderLayout.SOUTH);

        key_listen key_listn = new key_listen(this);
        cursor_listen cursor_listn = new cursor_listen(this);
        double_click_listen double_listn = new double_click_listen(this);
        addKeyListener(key_listn);
        ds.addKeyListener(key_listn);
        frame_buttons b = tview.but2;
        // These controls need toolpal, colpal and tview to exist already; each one gets the key
        // listener so that keys are heard whichever of them has focus.
        Component[] widgets = {colpal.cur_col_button, colpal.cur_bg_button, colpal.bt_fill,
            colpal.bt_dropper, toolpal.bt_free, toolpal.bt_line, toolpal.bt_rect, toolpal.bt_circle,
            toolpal.bt_type, toolpal.bt_eraser, toolpal.comps[0], toolpal.comps[1], toolpal.bt_move,
            toolpal.bt_spin, toolpal.bt_scale, toolpal.bt_merge, toolpal.bt_lay1, toolpal.bt_lay2,
            toolpal.bt_lay3, b.bt_duplicate, b.bt_insert, b.bt_delete, b.bt_next, b.bt_prev,
            b.slide_frames, tview.but3.slide_speed};
        for (int i = 0; i < widgets.length; i++) {
            widgets[i].addMouseListener(cursor_listn);
            widgets[i].addKeyListener(key_listn);
        }
        // Palette buttons also get the double-click listener, which the other widgets do not.
        for (int i = 0; i < colpal.pal.length; i++) {
            colpal.pal[i].addMouseListener(cursor_listn);
            colpal.pal[i].addMouseListener(double_listn);
            colpal.pal[i].addKeyListener(key_listn);
        }

        // A close does nothing by itself; the listener below turns it into a Quit action for
        // menu_listen, which decides whether the program ends.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                new menu_listen(array.this).actionPerformed(
                    new ActionEvent(array.this, ActionEvent.ACTION_PERFORMED, "Quit"));
            }
        });
        pack();
        setVisible(true);
    }

    // to the next frame, adding an empty one to every layer at the last
    public void nextf() {
        // On the last frame a new one is added first, so fnum never passes totf - 1: with totf 5
        // and fnum 4, totf becomes 6 and fnum 5.
        if (ds.fnum == ds.totf - 1) {
            addf();
        }
        ds.fnum++;
        showf();
    }

    public void prevf() {
        // At frame 0 the frame stays put, but showf still runs.
        if (ds.fnum > 0) {
            ds.fnum--;
        }
        showf();
    }

    // adds an empty frame to the end of every layer; returns the three
    frame_obj[] addf() {
        // The code assumes exactly three layers in ds.opnts; each gets its own new frame, while
        // totf goes up once for all of them.
        frame_obj[] f = new frame_obj[3];
        for (int o = 0; o < 3; o++) {
            f[o] = new frame_obj(this);
            f[o].takn = true;
            ds.opnts[o].frm.addElement(f[o]);
            // fcnt is kept as the index of the last frame in that layer.
            ds.opnts[o].fcnt = ds.opnts[o].frm.size() - 1;
        }
        ds.totf++;
        // Callers such as frame_copy fill the returned frames, one for each layer.
        return f;
    }

    // shows frame ds.fnum, with the slider and the "n of m" label
    public void showf() {
        ds.update();
        frame_buttons b = tview.but2;
        // With frame_slide_mv false, the slider's change listener ignores the setValue below, so
        // it neither resets fnum nor calls showf again.
        b.frame_slide_mv = false;
        b.slide_frames.setMinimum(1);
        b.slide_frames.setMaximum(ds.totf);
        // The slider and label count from 1: fnum 0 shows as 1.
        b.slide_frames.setValue(ds.fnum + 1);
        b.cur_label.setText("" + (ds.fnum + 1) + " of " + ds.totf);
        b.frame_slide_mv = true;
    }

    // deselects the tool toggles but the one whose command is named ("null": all); leaving the
    // eraser gives the pen its colour back
    public void toggle_offs(String name) {
        JToggleButton[] t = {toolpal.bt_free, toolpal.bt_line, toolpal.bt_rect, toolpal.bt_circle,
            toolpal.bt_type, toolpal.bt_eraser, toolpal.bt_move, colpal.bt_fill, colpal.bt_dropper};
        for (int i = 0; i < t.length; i++) {
            // A null name also clears every toggle, since equals(null) is false.
            if (t[i].isSelected() && !t[i].getActionCommand().equals(name)) {
                t[i].setSelected(false);
                // While the eraser is on, colour picks go to prev_cval, so leaving it restores the
                // pen colour chosen last.
                if (t[i] == toolpal.bt_eraser) {
                    ds.cval = ds.prev_cval;
                    pen_icon();
                }
            }
        }
        // toolpal.move follows the move toggle after the loop, whether or not that toggle was
        // cleared.
        toolpal.move = toolpal.bt_move.isSelected();
    }

    // the pen colour on its swatch
    void pen_icon() {
        // ds.cval is an index into colrs.cols and must be in range.
        colpal.cur_col_button.setIcon(colrs.chg_cur_col((Color)colrs.cols.elementAt(ds.cval)));
    }

    public void error1() {
        JOptionPane.showMessageDialog(this, "Out of memory: save your work and try fewer frames.");
    }

    public static void main(String[] args) {
        // The window is built on the Swing event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new array();
            }
        });
    }
}
