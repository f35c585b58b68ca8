/*
 * Holds a little state between keyPressed and keyReleased. The down flag and ds.prev_cval tie a B
 * press to its release, and the META and CONTROL flags on app stay set from press until release.
 * Arrow moves act on opnts[anim_obj_num], the active layer, and only while the move tool is on. A
 * held META key makes each step five units instead of one.
 */
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonModel;
import javax.swing.ImageIcon;

/*
    Keyboard shortcuts for the design screen: arrow keys move points,
    N/P change frames, B draws with the background color, and the
    META/CONTROL keys are tracked as modifiers.
*/

class key_listen implements KeyListener {
    array app;
    /**
     * down makes auto-repeated B presses act only once, so prev_cval keeps the real pen color
     * rather than the background index. It is cleared on release.
     */
    boolean down = false;
    
    public key_listen (array r) {
        app = r;
    }
    public void keyPressed(KeyEvent ke) {
    
        int Key = ke.getKeyCode();
        
        // Move handling is separate from the chain below. Arrow keys still reach that chain, but
        // no branch matches them.
        if (app.toolpal.move) {
            int grid = 1;
            // The flag was set by an earlier META press and holds until META is released.
            if (app.meta_key_pressed) { 
                grid=5;
            }
        
            if (Key == KeyEvent.VK_UP) {
                app.ds.opnts[app.ds.anim_obj_num].moveb(0,-grid);
            } else if (Key == KeyEvent.VK_DOWN ) {
                app.ds.opnts[app.ds.anim_obj_num].moveb(0,grid);
                    
            } else if (Key == KeyEvent.VK_RIGHT ) {
                app.ds.opnts[app.ds.anim_obj_num].moveb(grid,0);
                    
            } else if (Key == KeyEvent.VK_LEFT ) {
                app.ds.opnts[app.ds.anim_obj_num].moveb(-grid,0);
            }
        } 
        
        if ( Key == KeyEvent.VK_N ) {
            
            app.nextf();

        } else if ( Key == KeyEvent.VK_P ) {

            app.prevf();
    
        } else if ( Key == KeyEvent.VK_SPACE ) {
            // space is ignored
    
        } else if ( Key == KeyEvent.VK_B ) {
            ButtonModel eraser = app.toolpal.bt_eraser.getModel();
            if (!eraser.isSelected()) {
                // For example, with pen 5 and background 2, the first press stores 5 in prev_cval
                // and sets cval to 2. Repeats are skipped, and the release puts 5 back.
                if (down == false) {
                    Color col = (Color)app.colrs.cols.elementAt(app.ds.bgcol);
                    ImageIcon temp_icon = app.colrs.chg_cur_col(col);
                    app.colpal.cur_col_button.setIcon(temp_icon);
                    app.ds.prev_cval = app.ds.cval;
                    app.ds.cval = app.ds.bgcol;
                    down = true;
                }
            }
            
        } else if (Key == KeyEvent.VK_F1 ) {
            
            // F1 only sets app.ver1; nothing in this listener clears it.
            app.ver1 = true;
        
        } else if ( Key == KeyEvent.VK_META) {
            app.meta_key_pressed=true;
        } else if ( Key == KeyEvent.VK_CONTROL) {
            app.control_key_pressed=true;
        }
    }
        
    public void keyTyped(KeyEvent ke) {
    // not used
    }
       
    public void keyReleased(KeyEvent ke) {
        
        int Key = ke.getKeyCode();
        if ( Key == KeyEvent.VK_B ) {
            ButtonModel eraser = app.toolpal.bt_eraser.getModel();
            // The release undoes the press only when the eraser is off, the same test the press
            // made; down is cleared only in this branch.
            if (!eraser.isSelected()) {       
                app.ds.cval = app.ds.prev_cval;
                // The restored index is turned back into a Color to rebuild the pen button's icon.
                Color col = (Color)app.colrs.cols.elementAt(app.ds.cval);
                ImageIcon temp_icon = app.colrs.chg_cur_col(col);
                app.colpal.cur_col_button.setIcon(temp_icon);
                down=false;
            }
        
        } else if ( Key == KeyEvent.VK_META) {
            app.meta_key_pressed=false;
        
        } else if ( Key == KeyEvent.VK_CONTROL) {
            app.control_key_pressed=false;
        }
    }
}
