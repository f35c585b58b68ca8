/*
 * Plays the animation's frames in a loop with a Swing timer. play copies the frames of ds.d_anim
 * into frm_v, each tick advances pf and repaints, and paintComponent draws frame pf. paint_frame
 * also draws frames into images for save_jpeg. tab_view calls play and stop as the Play tab is
 * shown or left.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.Timer;

/*
    The play screen: plays the animation in a loop while the Play tab shows
*/

class pscreen extends JPanel {
    array app;
    Vector frm_v = new Vector();    // the frames being played
    int pf = 0;                     // the one on screen
    Timer timer;

    pscreen(array r) {
        app = r;
        setBackground(Color.black);
        // The 100 ms starting delay is replaced through speed each time play starts.
        timer = new Timer(100, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (frm_v.size() > 0) {
                    // The index wraps to 0 after the last frame; with 4 frames pf goes 0, 1, 2, 3,
                    // 0.
                    pf = (pf + 1) % frm_v.size();
                    repaint();
                }
            }
        });
        initial_screen_setup();
    }

    public void initial_screen_setup() {
        frm_v = new Vector();
        pf = 0;
        setPreferredSize(new Dimension(app.wt, app.ht));
    }

    public void play() {
        app.ds.calc();
        frm_v = new Vector(Arrays.asList(app.ds.d_anim.frms));
        pf = 0;
        speed();
        timer.start();
        repaint();
    }

    public void stop() {
        timer.stop();
    }

    // frames a second from the speed slider
    public void speed() {
        // The delay is 1000 divided by the slider value in integer division: 10 gives 100 ms, 30
        // gives 33 ms and 1 gives 1000 ms.
        timer.setDelay(1000 / app.tview.but3.slide_speed.getValue());
    }

    // every bulb off, then the frame's bulbs in their colours
    public void paint_frame(Graphics g, frames f) {
        // Every cell is first painted with the background bulb, so cells the frame leaves unlit
        // show the background colour.
        ImageIcon off = (ImageIcon)app.ibulbs.elementAt(app.ds.bgcol);
        for (int i = 0; i < app.num_bulbs; i++) {
            off.paintIcon(this, g, app.pnt[i].x, app.pnt[i].y);
        }
        for (int k = 0; k < f.p.length; k++) {
            // Only points inside cordsrec, the grid measured in cells, are painted.
            if (app.cordsrec.contains(f.p[k])) {
                ImageIcon b = (ImageIcon)app.ibulbs.elementAt(f.col[k]);
                // Cells become pixels through bulb_size, the same spacing that make_screen gives
                // pnt.
                b.paintIcon(this, g, f.p[k].x * app.bulb_size, f.p[k].y * app.bulb_size);
            }
        }
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (frm_v.size() > 0) {
            paint_frame(g, (frames)frm_v.elementAt(pf % frm_v.size()));
        }
    }
}
