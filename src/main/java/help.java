/*
 * Constructing help opens at once a scrolling, read-only window describing the tools, layers,
 * keys, menus and the Play tab, centred over the main window.
 */
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/*
    The help window
*/

class help {
    array app;
    JFrame frame;

    help(array r) {
        app = r;
        JTextArea text = new JTextArea(
            "Array draws animations on a grid of light bulbs, frame by frame, in three layers.\n\n"
            + "Tools: free pen, line, rectangle, oval (hold Meta for a filled shape), text, eraser "
            + "(with Meta it clears the frame), move (drag, or the arrow keys), rotate 90 degrees, "
            + "scale (Meta halves), merge the layers onto layer I, pen size, fill and colour dropper. "
            + "Click a palette colour for the pen or, after clicking the background swatch, for the "
            + "background; double-click a palette colour to choose a new one.\n\n"
            + "Layers I, II and III: drawing goes to the selected layer; all three show.\n\n"
            + "Keys: N next frame (adds one at the end), P previous frame, B draws with the "
            + "background colour while held, arrow keys move the drawing with the move tool.\n\n"
            + "File: Load, Add (after the last frame), Save, Export Flash, Export JPEG, Export JPEG "
            + "Sequence, Load Image. Frame: Flip, Rotate, Copy, Insert, Delete, Clear, Go to Frame "
            + "(also on a right click on the screen). Options: Screen Setup, the rows, columns and "
            + "bulb size.\n\n"
            + "Play tab: plays the animation in a loop; the slider sets the speed.");
        // The text is read-only and wraps at word boundaries, so the long lines fit the
        // 460-pixel-wide window without horizontal scrolling.
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        // Each help object makes a new window of its own; nothing here finds, reuses or closes an
        // earlier one.
        frame = new JFrame("Array Help");
        frame.getContentPane().add(new JScrollPane(text));
        frame.setSize(460, 420);
        frame.setLocationRelativeTo(app);
        // The window is shown only after it is filled, sized and placed, so it first appears
        // complete.
        frame.setVisible(true);
    }
}
