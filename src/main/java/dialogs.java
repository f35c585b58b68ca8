import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

/*
    The program's dialogs: a panel above a row of buttons
*/

class dialogs {
    array app;
    JDialog dialog;

    dialogs(array r) {
        app = r;
    }

    // the "type" dialog: OK puts the text on the screen, Cancel drops it
    public void open_dialog(String name, String title, JPanel panel, int w, int h) {
        show_dialog(title, panel, w, h, new String[] {"OK", "Cancel"}, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getActionCommand().equals("OK")) {
                    app.has_changed = true;
                    app.typ.typef();    // closes the dialog itself
                } else {
                    dialog.dispose();
                    app.toolpal.bt_type.setSelected(false);
                }
            }
        });
    }

    // the "exit" dialog: Save saves and exits, Don't Save exits, Cancel goes back
    public void open_dialog2(String name, String title, JPanel panel, int w, int h) {
        show_dialog(title, panel, w, h, new String[] {"Save", "Don't Save", "Cancel"}, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String cmd = e.getActionCommand();
                dialog.dispose();
                if (cmd.equals("Save")) {
                    app.in_out.savefile_dialog();
                    if (app.in_out.file == null) {
                        return;
                    }
                    app.wprogress.show_progress("Saving Animation File");
                    app.in_out.savefile();
                    if (!app.file_saved) {
                        return;
                    }
                }
                if (!cmd.equals("Cancel")) {
                    System.exit(0);
                }
            }
        });
    }

    /**
     * Shows the panel, w by h, above a button for each label. With a listener the dialog returns
     * at once and the listener hears the buttons; without one it is modal, closes on a press and
     * returns the label pressed (null when the window is closed).
     */
    String show_dialog(String title, JComponent panel, int w, int h, String[] labels, ActionListener al) {
        final JDialog d = new JDialog(app, title, al == null);
        final String[] pressed = new String[1];
        JPanel row = new JPanel();
        for (int i = 0; i < labels.length; i++) {
            JButton b = new JButton(labels[i]);
            b.addActionListener(al != null ? al : new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    pressed[0] = e.getActionCommand();
                    d.dispose();
                }
            });
            row.add(b);
        }
        panel.setPreferredSize(new Dimension(w, h));
        d.getContentPane().add(panel, BorderLayout.CENTER);
        d.getContentPane().add(row, BorderLayout.SOUTH);
        d.pack();
        d.setLocationRelativeTo(app);
        if (al != null) {
            dialog = d;
        }
        d.setVisible(true);
        return pressed[0];
    }

    // a modal dialog of number fields: what they hold after OK, or null (Cancel, or not a whole number)
    int[] ask(String title, String[] names, int[] values) {
        JPanel p = new JPanel(new GridLayout(names.length, 2, 6, 6));
        JTextField[] f = new JTextField[names.length];
        for (int i = 0; i < names.length; i++) {
            p.add(new JLabel(names[i]));
            f[i] = new JTextField("" + values[i]);
            p.add(f[i]);
        }
        if (!"OK".equals(show_dialog(title, p, 200, 30*names.length, new String[] {"OK", "Cancel"}, null))) {
            return null;
        }
        int[] v = new int[names.length];
        try {
            for (int i = 0; i < names.length; i++) {
                v[i] = Integer.parseInt(f[i].getText().trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return v;
    }

    // a file from a chooser showing files of those endings, or null when it is cancelled
    File choose_file(boolean save, String... ends) {
        JFileChooser fc = new JFileChooser();
        fc.setFileFilter(new FileNameExtensionFilter(String.join(", ", ends), ends));
        int r = save ? fc.showSaveDialog(app) : fc.showOpenDialog(app);
        return r == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;
    }
}
