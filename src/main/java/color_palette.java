/*
 * Holds the pen and background swatches, the Fill and Dropper toggles and sixteen palette buttons.
 * A palette press maps its button index through pal_col_val to a colour index and writes that
 * index into dscreen: the pen (cval, or prev_cval while erasing) or the background (bgcol, every
 * design bulb, and cval while erasing). set_pal needs app.ds to exist. color_chooser is modal and
 * reports OK through cc_ok.
 */
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JToggleButton;
import javax.swing.JPanel;

/*
    The colour palette: pen and background swatches, fill and dropper tools, sixteen colours
*/

class color_palette extends JPanel {
    array app;
    JToggleButton[] pal = new JToggleButton[16];
    int[] pal_col_val = new int[16];    // palette button to colour index
    JToggleButton cur_col_button, cur_bg_button, bt_fill, bt_dropper;
    boolean cur_selected = true;        // a palette click sets the pen, else the background
    boolean cc_ok = false;
    JColorChooser cchooser = new JColorChooser();

    color_palette(array r) {
        app = r;
        setLayout(new GridLayout(0, 2, 2, 2));
        // The group keeps one swatch selected; the pen swatch starts selected to match
        // cur_selected.
        ButtonGroup cur = new ButtonGroup();
        cur_col_button = new JToggleButton("", true);
        cur_bg_button = new JToggleButton();
        cur.add(cur_col_button);
        cur.add(cur_bg_button);
        ActionListener cur_listn = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cur_selected = cur_col_button.isSelected();
            }
        };
        cur_col_button.addActionListener(cur_listn);
        cur_bg_button.addActionListener(cur_listn);
        bt_fill = new JToggleButton("Fill");
        bt_dropper = new JToggleButton("Dropper");
        // A JToggleButton's command defaults to its text, so toggle_offs gets "Fill" or "Dropper"
        // and clears every other tool.
        ActionListener tool_listn = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                app.toggle_offs(e.getActionCommand());
            }
        };
        bt_fill.addActionListener(tool_listn);
        bt_dropper.addActionListener(tool_listn);
        add(cur_col_button);
        add(cur_bg_button);
        add(bt_fill);
        add(bt_dropper);

        ActionListener pal_listn = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The command is the button's index set below: button 3 gives pal_col_val[3].
                int v = pal_col_val[Integer.parseInt(e.getActionCommand())];
                boolean erasing = app.toolpal.bt_eraser.isSelected();
                if (cur_selected) {
                    // the eraser keeps the background until it is left
                    if (erasing) {
                        app.ds.prev_cval = v;
                    } else {
                        app.ds.cval = v;
                    }
                } else {
                    app.ds.bgcol = v;
                    cur_bg_button.setIcon(app.colrs.chg_cur_col(col(v)));
                    // Every one of num_bulbs design bulbs takes the new background, whatever
                    // colour it held.
                    for (int i = 0; i < app.num_bulbs; i++) {
                        app.ds.designb[i].col = v;
                    }
                    // While erasing, the pen colour is the background, so it follows the change.
                    if (erasing) {
                        app.ds.cval = v;
                    }
                    app.ds.update();
                    app.ds.repaint();
                }
                app.pen_icon();
            }
        };
        // A second group keeps one palette button selected at a time.
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < pal.length; i++) {
            pal[i] = new JToggleButton();
            pal[i].setActionCommand("" + i);
            pal[i].addActionListener(pal_listn);
            group.add(pal[i]);
            add(pal[i]);
        }
    }

    Color col(int i) {
        return (Color)app.colrs.cols.elementAt(i);
    }

    // the first sixteen colours of the animation on the palette, and the pen and background
    public void set_pal() {
        for (int i = 0; i < pal.length; i++) {
            // The clamp stops an index past the end: with 10 colours, buttons 9 to 15 would all
            // show colour 9.
            pal_col_val[i] = Math.min(i, app.colrs.cols.size() - 1);
            ImageIcon[] icons = app.colrs.chg_pal_col(col(pal_col_val[i]));
            pal[i].setIcon(icons[0]);
            pal[i].setSelectedIcon(icons[1]);
        }
        app.pen_icon();
        cur_bg_button.setIcon(app.colrs.chg_cur_col(col(app.ds.bgcol)));
    }

    // opens the chooser on the colour of palette button command; cc_ok after OK
    public void color_chooser(String command) {
        // Reset first, so Cancel or closing the window leaves cc_ok false.
        cc_ok = false;
        cchooser.setColor(col(pal_col_val[Integer.parseInt(command)]));
        // The dialog is modal, so setVisible blocks until it closes; only the OK listener sets
        // cc_ok, and Cancel has no listener.
        JColorChooser.createDialog(app, "Choose a Colour", true, cchooser, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cc_ok = true;
            }
        }, null).setVisible(true);
    }
}
