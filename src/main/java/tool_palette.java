/*
 * Lays out the tool buttons and the pen size menu in a two-column grid, and creates the three
 * layer toggles that tab_view places under the design screen. One listener serves all ten tool
 * buttons and tells them apart by their label. For toggles it first calls app.toggle_offs with
 * that label. Eraser, Text, Rotate, Scale and Merge then act on ds at once, while Pen, Line, Rect,
 * Oval and Move only change selection here. Choosing a layer sets ds.anim_obj_num, the layer that
 * drawing goes to.
 */
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/*
    The drawing tools, the pen size and the layer toggles (laid out under the design screen)
*/

class tool_palette extends JPanel {
    array app;
    JToggleButton bt_free, bt_line, bt_rect, bt_circle, bt_type, bt_eraser, bt_move;
    JToggleButton bt_lay1, bt_lay2, bt_lay3;
    JButton bt_spin, bt_scale, bt_merge;
    /**
     * comps holds the pen size label and, in comps[1], the menu.
     */
    JComponent[] comps = new JComponent[2];
    // outline previews that dscreen paints while a shape is dragged
    boolean draw_line = false, draw_rect = false, draw_circle = false, move = false;

    tool_palette(array r) {
        app = r;
        setLayout(new GridLayout(0, 2, 2, 2));
        ActionListener tool_listn = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String cmd = e.getActionCommand();
                if (e.getSource() instanceof JToggleButton) {
                    // Only toggles call toggle_offs; Rotate, Scale and Merge are plain buttons and
                    // skip it.
                    app.toggle_offs(cmd);
                }
                if (cmd.equals("Eraser")) {
                    if (bt_eraser.isSelected()) {
                        // Selecting the eraser keeps the pen colour in prev_cval and draws with
                        // the background colour; deselecting it restores the pen colour.
                        app.ds.prev_cval = app.ds.cval;
                        app.ds.cval = app.ds.bgcol;
                        // With Meta held, the current frame is emptied in all three layers.
                        if (app.meta_key_pressed) {
                            // erases the frame, every layer
                            for (int o = 0; o < 3; o++) {
                                ((frame_obj)app.ds.opnts[o].frm.elementAt(app.ds.fnum)).removef();
                            }
                            app.has_changed = true;
                            app.ds.update();
                        }
                    } else {
                        app.ds.cval = app.ds.prev_cval;
                    }
                    app.pen_icon();
                } else if (cmd.equals("Text") && bt_type.isSelected()) {
                    // The progress window appears only when Meta is held and the fonts are not yet
                    // loaded.
                    if (app.meta_key_pressed && !app.typ.fonts_loaded) {
                        app.wprogress.show_progress("Loading Fonts");
                    }
                    app.typ.fonts = app.typ.get_sys_fonts();
                    // An index past the end of the fresh font list is reset to -1.
                    if (app.typ.current_font_index >= app.typ.fonts.size()) {
                        app.typ.current_font_index = -1;
                    }
                    app.typ.type_dialogf();
                } else if (cmd.equals("Rotate")) {
                    // Rotate and Scale act on the selected layer; Rotate also takes the current
                    // frame, and Scale takes the Meta state.
                    app.ds.opnts[app.ds.anim_obj_num].rotb(app.ds.fnum);
                } else if (cmd.equals("Scale")) {
                    app.ds.opnts[app.ds.anim_obj_num].scaleb(app.meta_key_pressed);
                } else if (cmd.equals("Merge")) {
                    // Merging counts as a change and redraws the screen.
                    app.ds.flatn();
                    app.has_changed = true;
                    app.ds.update();
                }
            }
        };
        bt_free = new JToggleButton("Pen", true);
        bt_line = new JToggleButton("Line");
        bt_rect = new JToggleButton("Rect");
        bt_circle = new JToggleButton("Oval");
        bt_type = new JToggleButton("Text");
        bt_eraser = new JToggleButton("Eraser");
        bt_move = new JToggleButton("Move");
        bt_spin = new JButton("Rotate");
        bt_scale = new JButton("Scale");
        bt_merge = new JButton("Merge");
        AbstractButton[] tools = {bt_free, bt_line, bt_rect, bt_circle, bt_type, bt_eraser, bt_move,
            bt_spin, bt_scale, bt_merge};
        for (int i = 0; i < tools.length; i++) {
            tools[i].addActionListener(tool_listn);
            add(tools[i]);
        }
        comps[0] = new JLabel("Pen size", JLabel.CENTER);
        final JComboBox sizes = new JComboBox(new String[] {"1", "2", "3", "4", "5"});
        sizes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Menu index 0 to 4 gives pen size 1 to 5.
                app.ds.pen_size = sizes.getSelectedIndex() + 1;
            }
        });
        comps[1] = sizes;
        add(comps[0]);
        add(comps[1]);

        ButtonGroup layers = new ButtonGroup();
        bt_lay1 = new JToggleButton("I", true);
        bt_lay2 = new JToggleButton("II");
        bt_lay3 = new JToggleButton("III");
        final JToggleButton[] lay = {bt_lay1, bt_lay2, bt_lay3};
        for (int i = 0; i < 3; i++) {
            layers.add(lay[i]);
            lay[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The listener sets anim_obj_num from whichever toggle is selected, not from
                    // the one that fired.
                    for (int k = 0; k < 3; k++) {
                        if (lay[k].isSelected()) {
                            app.ds.anim_obj_num = k;
                        }
                    }
                }
            });
        }
    }
}
