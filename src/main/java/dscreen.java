/*
 * Panel that shows the bulb grid and holds the drawing of three layers in opnts, each with one
 * frame_obj per frame. designb holds each bulb's screen position and shown color, and cordb holds
 * the matching grid coordinate that layer points are keyed on. Both arrays are indexed by bulb
 * number and sized by app.num_bulbs. Drawing records a point in a layer and paints its icon at
 * once. updatef rebuilds an off-screen image for frame fnum from all layers and copies it out, and
 * paintComponent repaints from designb colors plus drag outlines. pre_calc merges layers per
 * frame, calc turns that into an animation13, and flatn writes it back onto layer 0.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/*
    Main drawing board for design screen where the animation objects are drawn & moved 
*/

public class dscreen extends JPanel {
    /**
     * anim_obj_num is the active layer index into opnts, so it must stay 0 to 2.
     */
    int x, y, wt, ht, anim_obj_num = 0;
    /**
     * Total frame count; pre_calc, calc and flatn loop over frames 0 to totf-1 of every layer.
     */
    int totf = 1;
    int fnum = 0;   // current frame for displaying in main board
    int old_fnum = 0;
    /**
     * bgcol, cval and prev_cval are indexes into the color lists (app.ibulbs icons, app.colrs.cols
     * colors), not colors themselves. prev_cval keeps the pen color while the B key or the eraser
     * holds cval.
     */
    int bgcol = 2, cval = 0, prev_cval = 0, pad1, pad2, frame_pcnt;
    // for finding how many color bulbs in each frame for calculate version
    int d_anim_inc = 0, num_pal = 16, gpoint = 0;
    int prev_i = 0;
    
    int this_num_bulbs, this_bulb_size, move_x, move_y, org_mousex, org_mousey, last_mousex, last_mousey;
    double pen_size = 1.0D;
    int temp_cval;
    
    /**
     * first makes the very first paintComponent paint every bulb in the background color instead
     * of using designb colors.
     */
    boolean first = true, draw = false, erase = false, frame_chg = false;
        
    Rectangle rec_square, rec_circle;
    
    Point beg_sel, prev_pnt, prev_bulb, beg_cir, end_cir;
    int beg_pnt_num, startX, startY, lastX, lastY;   
    Font font1, font2;
    Point pen2_pnt;
  
    array app;
   
    ImageIcon b_icon;
    ImageIcon[] icon_bulbs;

    /**
     * Fixed at three layers; the loops in this class use the literal 3 to match.
     */
    anim_obj[] opnts = new anim_obj[3];
    frames[] play_frames;       //  this is the frames object for the play version
    frame_obj[] calc_frames;     //  this is the frames object for the calculate version
    frame_obj fobj, conv_frm, flat_obj, temp_pnts;
    /**
     * designb and cordb are parallel: entry b of each describes the same bulb, on screen and on
     * the grid.
     */
    screen_bulb[] designb;
    cord_bulb[] cordb;
    animation13 d_anim;
    lpoints lp, lp2;
    Iterator it;

    /**
     * Back buffer, replaced by a fresh image on each erase and each paint, with the old graphics
     * disposed first.
     */
    Dimension off_dim;
    Graphics off_graphics;
    Image off_image;
    
    dscreen(array r) {

        app = r;
        setBackground(Color.black);
        initial_screen_setup();
        
        for (int i=0; i < 3; i++) {
            opnts[i] = new anim_obj(app, this, app.srec);
        }
        // The mouse listeners are shared objects taken from app rather than created per panel.
        addMouseListener(app.mouse_listn);    
        addMouseMotionListener(app.mouse_motion_listn);    
    }    
    
    public void initial_screen_setup() {
        designb = new screen_bulb[app.num_bulbs];
        cordb = new cord_bulb[app.num_bulbs];
        for ( int i=0; i < app.num_bulbs; i++) {
         
            designb[i] = new screen_bulb(app.pnt[i], app.bulb_size, app.bulb_size);
            designb[i].addc(9999);
            cordb[i] = new cord_bulb(app.cordpnt[i]);
            cordb[i].addc(9999);
        }    
    }
    
    /**
     * Paints bulb b in color c on the live panel graphics and records it in layer i. Any drawing
     * marks the file as unsaved.
     */
    public void drawb(int i, int b, int c) {
        Graphics g = getGraphics();
        drawbf(i, g, b, c);
        g.dispose();
        if (app.file_saved == true) {
            app.file_saved = false; 
        }
    }
    
    /**
     * Records the bulb's grid coordinate and color in layer i, then paints the icon at its screen
     * position on the given graphics. gpoint keeps the last bulb touched.
     */
    public void drawbf(int i, Graphics twod, int b, int c) { 
        gpoint = b;
        // adds bulbs to save point object
        opnts[i].addb(designb[gpoint].p, cordb[gpoint].p, c);
        
        // paints bulbs to screen 
        b_icon = (ImageIcon)app.ibulbs.elementAt(c);
        b_icon.paintIcon(this, twod, designb[gpoint].p.x, designb[gpoint].p.y);
    }
    
    public void erase() {
        Graphics g = getGraphics();
        erasef(g);
        g.dispose();
    }
    
    /**
     * The graphics argument is not used. A new back buffer is sized to the panel and every bulb is
     * painted in bgcol into it, with designb colors reset to match. Nothing reaches the screen
     * until the buffer is copied.
     */
    public void erasef(Graphics twod) {
        off_dim = getSize();
        off_image = createImage(off_dim.width, off_dim.height);
        if (off_graphics != null) { off_graphics.dispose(); }
        off_graphics = off_image.getGraphics();
        
        //  turn all bulbs off before drawing
        for (int i=0; i<app.num_bulbs; i++) {
            designb[i].col = bgcol;
            b_icon = (ImageIcon)app.ibulbs.elementAt(bgcol);
            // switches off bulbs as it paints them.
            b_icon.paintIcon(this, off_graphics, designb[i].p.x, designb[i].p.y);

        }
    }
    
    /**
     * The graphics argument is not used; this only schedules a normal repaint.
     */
    public void setup(Graphics twod) {
       repaint();
    }

    public void update() {
        Graphics g = getGraphics();
        updatef(g);
        g.dispose();
    }

    /**
     * Rebuilds the whole frame fnum from scratch, so it can show any frame directly rather than
     * only the next one.
     */
    public void updatef(Graphics twod) {
        // erases screen and paints bulbs - do for random access to frames
        if (app.has_changed == true) {
            app.file_saved = false;
        }
        // Must come first: it replaces off_image and off_graphics and resets every designb color
        // to bgcol, which the color comparison below relies on.
        erase();

        for (int i=0; i < 3; i++) {   // update bulb positions

            // fnum must be a valid index in the frame list of each layer that passes this test.
            if (opnts[i].fcnt >= 0) {
                fobj = (frame_obj)opnts[i].frm.elementAt(fnum);

                if (fobj.pcnt > 0) {
            
                    it = fobj.pnt.values().iterator();
                           
                    while (it.hasNext()) {
                        lp = (lpoints)it.next();
                                    
                        // Points outside the coordinate rectangle are skipped. Each remaining
                        // point is matched by a linear search over all bulbs, so the cost is
                        // points times bulbs.
                        if ( app.cordsrec.contains( lp.p ) ) {
                            for (int b=0; b < app.num_bulbs; b++) {
                                if (lp.p.equals(cordb[b].p)) {
                                    // Only bulbs whose color differs from the current one are
                                    // painted. Points in the background color need no paint after
                                    // the erase. Layers run 0, 1, 2, so a later layer overrides an
                                    // earlier one on the same bulb.
                                    if (lp.col != designb[b].col) { 
                                        designb[b].col = lp.col;
                                        b_icon = (ImageIcon)app.ibulbs.elementAt(designb[b].col);
                                        b_icon.paintIcon(this, off_graphics, designb[b].p.x, designb[b].p.y );
                                    }
                                    // Stops at the first bulb with that coordinate.
                                    break;
                                }
                            }
                        }
                        lp = null;   
                    }
                } 
                fobj = null;
            }
        }
        // The off-screen image is copied out even when no layer's frame holds points, so an
        // empty frame shows empty.
        twod.drawImage(off_image, 0, 0, null);
    }
    
    public void paintComponent(Graphics twod) { 
        super.paintComponent(twod);
    
        // During a resize no new buffer is built, and the existing one is copied as it is.
        if (!(app.comp_resizing)) {
            off_dim = getSize();
            off_image = createImage(off_dim.width, off_dim.height);
            if (off_graphics != null) { off_graphics.dispose(); }
            off_graphics = off_image.getGraphics();
        
            //  turn all bulbs off before drawing
            if (first == true) {
                for (int i=0; i<app.num_bulbs; i++) {
                    designb[i].col = bgcol;
                    b_icon = (ImageIcon)app.ibulbs.elementAt(bgcol);
                    // switches off bulbs as it paints them.
                    b_icon.paintIcon(this, off_graphics, designb[i].p.x, designb[i].p.y);
                }  
                first  = false; 
            }
            else  {

                // paints the bulbs inside the screen rectangle
                for (int i=0; i<app.num_bulbs; i++) {
                    // After the first paint, only bulbs inside the screen rectangle are redrawn,
                    // using the colors designb already holds.
                    if (app.srec.contains(designb[i].p)) {
                        b_icon = (ImageIcon)app.ibulbs.elementAt(designb[i].col);
                        b_icon.paintIcon(this, off_graphics, designb[i].p.x, designb[i].p.y);
                
                    }
                }   
                // create the shape object for displaying temporary shape outline- draws in off_screen
                if (app.toolpal.draw_circle == true) {
                        // Normalizes the drag so any direction gives a positive box. For example,
                        // start (50,20) and last (10,40) give x=10, y=20, w=40, h=20.
                        int x = Math.min(app.ds.startX, app.ds.lastX);
                        int y = Math.min(app.ds.startY, app.ds.lastY);
                        int w = Math.abs(app.ds.startX-app.ds.lastX);
                        int h = Math.abs(app.ds.startY-app.ds.lastY);
                    
                        // The outline goes into the back buffer only and is never recorded in a
                        // layer, so the next paint without the flag drops it.
                        Ellipse2D.Double temp = new Ellipse2D.Double(x, y, w, h);
                        Graphics2D g2 = (Graphics2D)off_graphics;
                        g2.setPaint(Color.lightGray);
                        g2.setStroke(new BasicStroke(1.0f));
                        g2.draw(temp);
                }
            
                if (app.toolpal.draw_rect == true) {
                        int x = Math.min(app.ds.startX, app.ds.lastX);
                        int y = Math.min(app.ds.startY, app.ds.lastY);
                        int w = Math.abs(app.ds.startX-app.ds.lastX);
                        int h = Math.abs(app.ds.startY-app.ds.lastY);
                
                        Rectangle2D.Double temp = new Rectangle2D.Double(x, y, w, h);
                        Graphics2D g2 = (Graphics2D)off_graphics;
                        g2.setPaint(Color.lightGray);
                        g2.setStroke(new BasicStroke(1.0f));
                        g2.draw(temp);
                }
            
                if (app.toolpal.draw_line == true) {
                        int x2 = Math.abs(app.ds.startX);
                        int y2 = Math.abs(app.ds.startY);
                        int x3 = Math.abs(app.ds.lastX);
                        int y3 = Math.abs(app.ds.lastY);
                
                        Line2D.Double temp = new Line2D.Double(x2, y2, x3, y3);
                        Graphics2D g2 = (Graphics2D)off_graphics;
                        g2.setPaint(Color.lightGray);
                        g2.setStroke(new BasicStroke(1.0f));
                        g2.draw(temp);       
            
                }
            }
        }
         // backbuffer version - copies to screen
        twod.drawImage(off_image, 0, 0, null);      
    }
    
    /**
     * Merges the three layers frame by frame into calc_frames, in layer order 0, 1, 2. The array
     * has totf+1 slots and the last one stays null. An out-of-memory error calls app.error1 and
     * leaves later frames empty.
     */
    public void pre_calc() {
    // collect the points of all three layers into one frame list
        
        calc_frames = new frame_obj[totf+1];
        for ( int i=0; i < totf; i++) { 
     
            calc_frames[i] = new frame_obj(app);
            calc_frames[i].takn = true;
        }   
    
        try {
            for (int i=0; i < totf; i++) {
                for (int o=0; o < 3; o++) {
    
                    fobj = (frame_obj)opnts[o].frm.elementAt(i);
                    if (fobj.pcnt > 0) {
                        calc_frames[i].takn = true;
                
                        it = fobj.pnt.values().iterator();
                    
                        while (it.hasNext()) {
                            lp = (lpoints)it.next();
                            calc_frames[i].pntf( lp.p, lp.col );
                            lp = null;
                        }
                        fobj = null;
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            app.error1();
        
        }
    }    
    
    /**
     * Builds an animation13 with totf frames and the background index, sized to the grid and color
     * list. Each frame is sized from the merged point count, and its bulbs are written at
     * positions 0, 1, 2 and so on. After copying, each merged frame's point map is cleared to
     * release memory.
     */
    public void calc() {
        //  converts screen (anim_obj/frames) to animation13/frames format
        
        pre_calc();
        
        // The kind string "no_mem" is set before the screen and frames are filled in.
        d_anim = new animation13(totf, bgcol);
        d_anim.kind = "no_mem";
        d_anim.scrnf(app.num_rows, app.num_cols, app.bulb_size, app.colrs.cols);
      
        try {
            for (int i=0; i < totf; i++) {
                d_anim_inc = 0;
                frame_pcnt = calc_frames[i].pcnt;
                d_anim.frmsf(i, frame_pcnt);
            
                it = calc_frames[i].pnt.values().iterator( );
                while (it.hasNext()) {
                    lp = (lpoints)it.next();
                    d_anim.frms[i].blbf(d_anim_inc, lp.p, lp.col);
                    d_anim_inc++;
                    lp = null;
                }
                calc_frames[i].pnt.clear();
            }
          
        } catch (OutOfMemoryError e) {
            System.out.println("calc error: "+ e);
            app.error1();
            
        }
    }
    /**
     * Replaces each frame of layer 0 with the merged frame object from pre_calc. The same frame is
     * then emptied in layers 1 and 2, whose frames are marked not taken.
     */
    public void flatn() {
    
        // merge all layers onto the first layer and clear the others
        pre_calc();
        for (int i=0; i < totf; i++) {
            opnts[0].frm.setElementAt(calc_frames[i], i);
        
            for (int o=1; o < 3; o++) {
            
                flat_obj = (frame_obj)opnts[o].frm.elementAt(i);
                flat_obj.removef();
                flat_obj.takn = false;
            }
        }
    }
}
