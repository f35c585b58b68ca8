/*
 * Lays out the row under the design screen. The < and > buttons step frames through app.nextf and
 * app.prevf, Insert, Delete and Copy reuse menu_listen by carrying the menu's command names, and
 * the slider jumps to a frame. showf sets the slider range and the label.
 */
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*
    Frame buttons under the design screen: previous, next, insert, delete, copy, the frame
    slider and the "n of m" label
*/

class frame_buttons extends JPanel {
    array app;
    JButton bt_prev, bt_next, bt_insert, bt_delete, bt_duplicate;
    JSlider slide_frames;
    JLabel cur_label;
    boolean frame_slide_mv = true;  // false while code sets the slider

    frame_buttons(array r) {
        app = r;
        bt_prev = new JButton("<");
        bt_next = new JButton(">");
        ActionListener step = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getSource() == bt_next) {
                    app.nextf();
                } else {
                    app.prevf();
                }
            }
        };
        bt_prev.addActionListener(step);
        bt_next.addActionListener(step);
        // the menu's own commands
        menu_listen lmenu_listen = new menu_listen(app);
        bt_insert = new JButton("Insert");
        bt_insert.setActionCommand("Insert Frame");
        bt_delete = new JButton("Delete");
        bt_delete.setActionCommand("Delete Frame");
        bt_duplicate = new JButton("Copy");
        bt_duplicate.setActionCommand("Copy Frames");
        bt_insert.addActionListener(lmenu_listen);
        bt_delete.addActionListener(lmenu_listen);
        bt_duplicate.addActionListener(lmenu_listen);
        // The range is 1 to 1 until showf sets the maximum to totf.
        slide_frames = new JSlider(1, 1, 1);
        slide_frames.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (frame_slide_mv) {
                    // The slider counts from 1 and fnum from 0.
                    app.ds.fnum = slide_frames.getValue() - 1;
                    app.showf();
                }
            }
        });
        // the label keeps room for "999 of 999", taken from the slider, so the row keeps its width
        cur_label = new JLabel("999 of 999");
        Dimension d = slide_frames.getPreferredSize();
        // The slider loses the width gap between the two label texts: if they were 70 and 40
        // pixels wide, it would lose 30.
        d.width -= cur_label.getPreferredSize().width - new JLabel("1 of 1").getPreferredSize().width;
        slide_frames.setPreferredSize(d);
        // The size is fixed while the long text is still set, so the later shorter text keeps the
        // room.
        cur_label.setPreferredSize(cur_label.getPreferredSize());
        cur_label.setText("1 of 1");
        add(bt_prev);
        add(bt_next);
        add(bt_insert);
        add(bt_delete);
        add(bt_duplicate);
        add(slide_frames);
        add(cur_label);
    }
}
