/*
 * Shows a labelled slider running from 1 to 30 frames a second and starting at 10. Each change
 * calls app.ps.speed, which reads the slider again to set the play timer's delay.
 */
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*
    The speed slider under the play screen, in frames a second
*/

class play_buttons extends JPanel {
    array app;
    JSlider slide_speed;

    play_buttons(array r) {
        app = r;
        slide_speed = new JSlider(1, 30, 10);
        slide_speed.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                app.ps.speed();
            }
        });
        add(new JLabel("Speed"));
        add(slide_speed);
    }
}
