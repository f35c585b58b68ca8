/*
 * Shows a hand cursor and a one-line hint in the shared status field while the pointer is over one
 * of the registered controls. When the pointer leaves, it restores the default cursor. Entering
 * stops the tip timer held on the app object and leaving starts it again, so the timer runs only
 * between hovers. The hint is picked by comparing the event's source component by reference
 * against palette, tool and frame-control widgets in one fixed chain. Presses, releases and clicks
 * are ignored.
 */
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/*
    These mouse listener methods listen for mouse clicks/movements on the 
    buttons/menus/panels/card panels etc ..
*/

class cursor_listen implements MouseListener {
    
    /**
     * Shared application object; the status field, the tip timer and every widget compared below
     * are reached through it.
     */
    array app;
    
    public cursor_listen (array r) {
        app = r;
    }
    public void mouseEntered(MouseEvent me) {
        // The exact component that fired the event; the identity tests below only match if this
        // listener was added to that same widget instance.
        Component cpcon = me.getComponent();
        cpcon.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
       
        // Stopped on every enter and restarted in mouseExited, so the timer cannot fire while the
        // pointer is over a listened control.
        app.tip_timer.stop();
        
        
                   
        /*  colorpalette and frameeditpane */
        if (cpcon == app.colpal.cur_col_button) {
            app.statusField.setText("Current pen color");
            
        } else if (cpcon == app.colpal.cur_bg_button) {
            app.statusField.setText("Current background color");
            
        } else if (cpcon == app.colpal.bt_fill) {
            app.statusField.setText("Fill color: Click color on screen to fill with current pen color");
            
        } else if (cpcon == app.colpal.bt_dropper) {
            app.statusField.setText("Color dropper: Click color on screen to use for current pen color");
            
        } else if (cpcon == app.toolpal.bt_free) {
            app.statusField.setText("Free style drawing pen");
            
        } else if (cpcon == app.toolpal.bt_line) {
            app.statusField.setText("Line drawing pen: Click and drag mouse on screen");
            
        } else if (cpcon == app.toolpal.bt_rect) {
            app.statusField.setText("Rectangle shape: Click and drag, use with APPLE key for filled shape");
            
        } else if (cpcon == app.toolpal.bt_circle) {
            app.statusField.setText("Oval shape: Click and drag, use with APPLE key for filled shape");
            
        } else if (cpcon == app.toolpal.bt_type) {
            app.statusField.setText("Type: Enter text and options in dialog box. Use with APPLE key to load all system fonts");
            
        } else if (cpcon == app.toolpal.bt_eraser) {
            app.statusField.setText("Eraser: Erase points, use with APPLE key to erase screen");
           
        } else if ((cpcon == app.toolpal.comps[0]) || (cpcon == app.toolpal.comps[1])) {
            app.statusField.setText("Pen size: Select pen size for drawing");
                    
        } else if (cpcon == app.toolpal.bt_move) {
            app.statusField.setText("Move points: Click and drag mouse or use arrow keys");
            
        } else if (cpcon == app.toolpal.bt_spin) {
            app.statusField.setText("Rotate points: Click to rotate drawing 90 degrees clockwise");
                    
        } else if (cpcon == app.toolpal.bt_scale) {
            app.statusField.setText("Scale drawing: Click to increase, or use with APPLE key to decrease");
            
        } else if (cpcon == app.tview.but2.bt_duplicate) {
            app.statusField.setText("Copy frames: Enter range values in dialog box");
            
        } else if (cpcon == app.toolpal.bt_merge) {
            app.statusField.setText("Merge layers: Combine multiple layers onto layer I");            
            
        } else if (cpcon == app.tview.but2.bt_insert) {
            app.statusField.setText("Insert frame: Insert frame at current location");
            
        } else if (cpcon == app.tview.but2.bt_delete) {
            app.statusField.setText("Delete frame: Delete current frame");
                    
        } else if ((cpcon == app.toolpal.bt_lay1) || (cpcon == app.toolpal.bt_lay2) || (cpcon == app.toolpal.bt_lay3)) {
            app.statusField.setText("Layers: Select layer for drawing");

        } else if (cpcon == app.tview.but2.bt_next) {
            app.statusField.setText("Next frame: Move to, or add next frame");
            
        } else if (cpcon == app.tview.but2.bt_prev) {
            app.statusField.setText("Previous frame: Move back a frame");
            
        } else if (cpcon == app.tview.but2.slide_frames) {
            app.statusField.setText("Frame slider: Move between frames");
            
        } else if (cpcon == app.tview.but3.slide_speed) {
            app.statusField.setText("Speed: Adjust playback speed");

        } else {
            // Fallback for any listened component not matched above, which includes the palette
            // swatches. A new control given this listener without its own branch will therefore
            // show the palette text.
            app.statusField.setText("Color palette: Choose an existing color, or double-click to add");
        }
    }
    public void mouseExited(MouseEvent me) { 
        
        Component cpcon = me.getComponent();
        // Undoes the hand cursor set on entry for the same component.
        cpcon.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // Restarted here so the timer resumes once the pointer is off every listened control.
        app.tip_timer.start();
    
   }
    /**
     * Empty bodies that only satisfy the MouseListener interface; clicks are handled by other
     * listeners.
     */
    public void mousePressed(MouseEvent me) { }
    public void mouseReleased(MouseEvent me) { }
    public void mouseClicked(MouseEvent me) { }

}
