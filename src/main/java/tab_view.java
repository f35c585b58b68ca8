/*
 * Builds two tabs around the shared screens. Design holds app.ds, centred, with the layer toggles
 * from the tool palette and the frame buttons. Play holds app.ps with the speed slider. Switching
 * to Play, at index 1, starts the play screen, and switching back stops it. app.ds, app.ps and
 * app.toolpal have to exist before this is constructed.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*
    The "Design" tab (design screen, layers, frame buttons) and the "Play" tab (play screen,
    speed). The play runs while the Play tab shows.
*/

class tab_view extends JTabbedPane {
    array app;
    JPanel ds_panel, ps_panel, but1;
    frame_buttons but2;
    play_buttons but3;

    tab_view(array r) {
        app = r;
        // A FlowLayout with zero gaps keeps the screen at its preferred size instead of stretching
        // it to fill the tab.
        ds_panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        app.ds.setPreferredSize(new Dimension(app.wt, app.ht));
        ds_panel.add(app.ds);
        but1 = new JPanel();
        but1.add(app.toolpal.bt_lay1);
        but1.add(app.toolpal.bt_lay2);
        but1.add(app.toolpal.bt_lay3);
        but2 = new frame_buttons(app);
        JPanel design = new JPanel(new BorderLayout());
        JPanel buttons = new JPanel();
        buttons.add(but1);
        buttons.add(but2);
        design.add(ds_panel, BorderLayout.CENTER);
        design.add(buttons, BorderLayout.SOUTH);
        addTab("Design", design);

        ps_panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        ps_panel.add(app.ps);
        but3 = new play_buttons(app);
        JPanel play = new JPanel(new BorderLayout());
        play.add(ps_panel, BorderLayout.CENTER);
        play.add(but3, BorderLayout.SOUTH);
        addTab("Play", play);
        addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // play copies the frames again each time, so edits made on Design show up.
                if (getSelectedIndex() == 1) {
                    app.ps.play();
                } else {
                    app.ps.stop();
                }
            }
        });
    }
}
