/*
 * Reads a picture chosen in loadimage_dialog, scales it to one pixel per grid cell, and gives each
 * bulb of the current layer's frame the animation colour nearest its pixel. loadimage_dialog must
 * run first, because open_image reads the file it stores. A picture ImageIO cannot read brings up
 * a message and changes nothing.
 */
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

/*
    Load Image: draws a picture, scaled to the grid, into the current frame of the current layer
*/

class get_raster {
    array app;
    File file;

    get_raster(array r) {
        app = r;
    }

    public void loadimage_dialog() {
        file = app.dia.choose_file(false, "jpg", "jpeg", "png", "gif");
    }

    public void open_image() {
        BufferedImage im = null;
        try {
            im = ImageIO.read(file);
        } catch (IOException e) {
            // reported below
        }
        if (im == null) {
            JOptionPane.showMessageDialog(app, "Could not read the image " + file.getName());
            return;
        }
        // Drawing into an image of num_cols by num_rows scales the picture. For example, a 300 by
        // 200 picture on a 30 by 20 grid gives one pixel for each 10 by 10 block.
        BufferedImage grid = new BufferedImage(app.num_cols, app.num_rows, BufferedImage.TYPE_INT_RGB);
        grid.getGraphics().drawImage(im, 0, 0, app.num_cols, app.num_rows, null);
        for (int b = 0; b < app.num_bulbs; b++) {
            Color c = new Color(grid.getRGB(app.ds.cordb[b].p.x, app.ds.cordb[b].p.y));
            // the nearest colour of the animation
            int best = 0, dist = Integer.MAX_VALUE;
            for (int i = 0; i < app.colrs.cols.size(); i++) {
                Color k = (Color)app.colrs.cols.elementAt(i);
                int dr = k.getRed() - c.getRed(), dg = k.getGreen() - c.getGreen(), db = k.getBlue() - c.getBlue();
                // This is the squared RGB distance. The strict less-than keeps the lower index on
                // a tie, so two colours both at distance 12 keep the first.
                if (dr*dr + dg*dg + db*db < dist) {
                    dist = dr*dr + dg*dg + db*db;
                    best = i;
                }
            }
            // The chosen index goes to the design bulb's col and, through drawb, to the layer in
            // anim_obj_num.
            app.ds.designb[b].col = best;
            app.ds.drawb(app.ds.anim_obj_num, b, best);
        }
        app.ds.update();
    }
}
