import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/*
    Test helper: starts the window, drives the design screen's mouse listener and presses the
    buttons of the dialogs the program opens
*/

class ui {
    // MouseEvent's class is set up before any window opens: set up later, on a test thread, it
    // can deadlock with the toolkit thread delivering the first mouse event
    static {
        try {
            Class.forName("java.awt.event.MouseEvent");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static array start() throws Exception {
        final array[] a = new array[1];
        SwingUtilities.invokeAndWait(() -> a[0] = new array());
        return a[0];
    }

    static void stop() throws Exception {
        on(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    // runs r on the event thread and waits for it
    static void on(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    // runs r on the event thread without waiting: r may open a modal dialog
    static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    // waits until the progress window is closed and the event queue is empty
    static void idle(array a) throws Exception {
        for (int t = 0; t < 200 && a.is_waiting; t++) {
            Thread.sleep(50);
        }
        on(() -> { });
    }

    static <T extends Component> List<T> all(Class<T> type, Container c, List<T> found) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) {
                found.add(type.cast(k));
            }
            if (k instanceof Container) {
                all(type, (Container)k, found);
            }
        }
        return found;
    }

    // presses the button labelled text in a showing dialog, waiting for it to open
    static void press(String text) throws Exception {
        for (int t = 0; t < 100; t++) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog) {
                    for (AbstractButton b : all(AbstractButton.class, w, new ArrayList<>())) {
                        if (text.equals(b.getText())) {
                            on(b::doClick);
                            return;
                        }
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no button " + text);
    }

    // picks the file in the file chooser the program opens
    static void choose(java.io.File file) throws Exception {
        for (int t = 0; t < 100; t++) {
            for (Window w : Window.getWindows()) {
                List<javax.swing.JFileChooser> fc = all(javax.swing.JFileChooser.class, w, new ArrayList<>());
                if (w.isShowing() && fc.size() == 1) {
                    on(() -> {
                        fc.get(0).setSelectedFile(file);
                        fc.get(0).approveSelection();
                    });
                    return;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no file chooser");
    }

    // types the values into the fields of the showing dialog, then presses OK
    static void fill(String... values) throws Exception {
        for (int t = 0; t < 100; t++) {
            for (Window w : Window.getWindows()) {
                List<JTextField> f = all(JTextField.class, w, new ArrayList<>());
                if (w.isShowing() && w instanceof JDialog && f.size() == values.length) {
                    on(() -> {
                        for (int i = 0; i < values.length; i++) {
                            f.get(i).setText(values[i]);
                        }
                    });
                    press("OK");
                    return;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog of " + values.length + " fields");
    }

    // chooses the menu item named text; it may open a modal dialog, so this does not wait
    static void menu(array a, String text) {
        for (int m = 0; m < a.mn.getMenuCount(); m++) {
            for (int i = 0; i < a.mn.getMenu(m).getItemCount(); i++) {
                javax.swing.JMenuItem item = a.mn.getMenu(m).getItem(i);
                if (item != null && text.equals(item.getText())) {
                    later(item::doClick);
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    // a mouse drag on the design screen from bulb (x0, y0) to bulb (x1, y1)
    static void drag(array a, int x0, int y0, int x1, int y1) throws Exception {
        mouse(a, MouseEvent.MOUSE_PRESSED, x0, y0);
        mouse(a, MouseEvent.MOUSE_DRAGGED, x1, y1);
        mouse(a, MouseEvent.MOUSE_RELEASED, x1, y1);
    }

    static void mouse(array a, int id, int x, int y) throws Exception {
        int s = a.bulb_size;
        MouseEvent me = new MouseEvent(a.ds, id, 0, MouseEvent.BUTTON1_DOWN_MASK, x * s + s/2, y * s + s/2, 1,
            false, MouseEvent.BUTTON1);
        on(() -> {
            if (id == MouseEvent.MOUSE_DRAGGED) {
                a.mouse_motion_listn.mouseDragged(me);
            } else if (id == MouseEvent.MOUSE_PRESSED) {
                a.mouse_listn.mousePressed(me);
            } else {
                a.mouse_listn.mouseReleased(me);
            }
        });
    }

    // the colour index that bulb (x, y) shows
    static int col(array a, int x, int y) {
        return a.ds.designb[y * a.num_cols + x].col;
    }

    // the number of points in frame f of layer l
    static int count(array a, int l, int f) {
        return ((frame_obj)a.ds.opnts[l].frm.elementAt(f)).pcnt;
    }

    // the colour index of grid point (x, y) in frame f of layer l, -1 when it holds none
    static int pt(array a, int l, int f, int x, int y) {
        lpoints lp = (lpoints)((frame_obj)a.ds.opnts[l].frm.elementAt(f)).pnt.get(new java.awt.Point(x, y));
        return lp == null ? -1 : lp.col;
    }
}
