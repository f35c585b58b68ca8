/*
 * Lets the user redefine a palette swatch by double-clicking it. The chooser opens, and on
 * confirmation the color is added to the color list and the swatch gets new icons and a new
 * palette index. The color then becomes either the background or the pen color, depending on
 * colpal.cur_selected. When that flag is false the color is the background: every bulb takes it
 * and the screen is redrawn. When it is true the color becomes the pen color.
 */
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

/*
    This action listener is for adding custom colors to the palette.
*/

class double_click_listen extends MouseAdapter {
    
 array app;
    
    public double_click_listen (array r) {
        app = r;
    }
                           
    public void mousePressed(MouseEvent evt) {
    }
        
    public void mouseClicked(MouseEvent evt) {
        // Single clicks fall through untouched; only the second click of a double click acts.
        if ( evt.getClickCount() == 2 ) {
                
            // The cast requires that this listener is only attached to toggle buttons. The action
            // command is the swatch index as decimal text, which is parsed to address pal_col_val
            // below.
            JToggleButton cpcon = (JToggleButton) evt.getComponent();
            String command = cpcon.getActionCommand();
            app.colpal.color_chooser(command);
            // A cancelled chooser leaves cc_ok false, so nothing changes.
            if (app.colpal.cc_ok == true) {
                Color col = app.colpal.cchooser.getColor();
                
                // add the chosen color to the color list
                int col_val = app.colrs.addcolor(col);

                ImageIcon temp_icon = app.colrs.chg_cur_col(col);
                ImageIcon temp_big = app.colrs.chg_cur_col(col);  //to set background color/palette selection
                ImageIcon[] temp_icons = app.colrs.chg_pal_col(col); // do palette color icons

                // The swatch slot now holds the index addcolor returned, so later lookups through
                // this slot reach the new color.
                app.colpal.pal_col_val[Integer.parseInt(command)] = col_val;
              
                cpcon.setIcon(temp_icons[0]);
                cpcon.setSelectedIcon(temp_icons[1]);
            
                if (app.colpal.cur_selected == false) {
                    app.colpal.cur_bg_button.setIcon(temp_big);   //set current background color
                    app.ds.bgcol = col_val;
                
                    // Every design bulb takes the new background index, so unlit areas match the
                    // new color before the redraw.
                    for (int i=0; i < app.num_bulbs; i++) {
                        app.ds.designb[i].col = app.ds.bgcol;
                    }
                
                // need to reset background color in buffer for drawing
                    ButtonModel eraser = app.toolpal.bt_eraser.getModel();
                    // A selected eraser paints with the background index, so cval has to follow
                    // the new background.
                    if (eraser.isSelected()) {
                        app.ds.cval = app.ds.bgcol;
                    }
                    app.ds.update();
                    app.ds.repaint();
                    return;
           
                } else {
                    app.colpal.cur_col_button.setIcon(temp_icon);        
                    ButtonModel eraser = app.toolpal.bt_eraser.getModel();
                    // With the eraser on, cval holds the eraser's value, so the new pen color goes
                    // into prev_cval instead.
                    if (!eraser.isSelected()) {
                        app.ds.cval = col_val;
                    } else {
                        app.ds.prev_cval = col_val;
                    }
                }
            }
        }
    }
}
