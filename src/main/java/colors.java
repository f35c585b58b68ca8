import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.ImageIcon;

/*
    The animation's colours. A bulb icon of each colour, at bulb_size, stands at the same index in
    app.ibulbs.
*/

class colors {
    array app;
    Vector cols = new Vector();

    colors(array r) {
        app = r;
        // the palette's sixteen: 0 the pen, 2 the dark off colour
        for (int i = 0; i < 16; i++) {
            cols.addElement(app.all_cols[i]);
        }
    }

    // index of the colour, added with its bulb when it is new
    public int addcolor(Color c) {
        int i = cols.indexOf(c);
        if (i < 0) {
            cols.addElement(c);
            app.ibulbs.addElement(bulb(c));
            i = cols.size() - 1;
        }
        return i;
    }

    public ImageIcon bulb(Color c) {
        int s = app.bulb_size;
        BufferedImage im = new BufferedImage(s, s, BufferedImage.TYPE_INT_RGB);
        Graphics g = im.getGraphics();
        g.setColor(c);
        g.fillOval(1, 1, s - 2, s - 2);
        g.setColor(c.brighter());
        g.fillOval(s/4, s/4, s/4, s/4);
        g.dispose();
        return new ImageIcon(im);
    }

    public ImageIcon chg_cur_col(Color c) {
        return swatch(c, 26, Color.black);
    }

    // the palette button's icon, and its selected icon
    public ImageIcon[] chg_pal_col(Color c) {
        return new ImageIcon[] { swatch(c, 18, Color.gray), swatch(c, 18, Color.white) };
    }

    ImageIcon swatch(Color c, int s, Color border) {
        BufferedImage im = new BufferedImage(s, s, BufferedImage.TYPE_INT_RGB);
        Graphics g = im.getGraphics();
        g.setColor(border);
        g.fillRect(0, 0, s, s);
        g.setColor(c);
        g.fillRect(2, 2, s - 4, s - 4);
        g.dispose();
        return new ImageIcon(im);
    }
}
