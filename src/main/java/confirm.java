import javax.swing.JLabel;

/*
    Asks the user to choose one of two buttons
*/

class confirm {
    array app;
    int conf_choice = 1;    // 0 the first button, 1 the second or a closed window

    confirm(array r) {
        app = r;
    }

    public void conf_dialogf(String name, String message, String b0, String b1, int w, int h) {
        String pressed = app.dia.show_dialog("", new JLabel(message, JLabel.CENTER), w, h,
            new String[] {b0, b1}, null);
        conf_choice = b0.equals(pressed) ? 0 : 1;
    }
}
