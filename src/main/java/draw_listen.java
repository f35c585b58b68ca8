import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.SwingUtilities;

/*
    The mouse on the design screen: draws with the selected tool into the current frame of the
    current layer, and opens the frame menu on a right click
*/

class draw_listen extends MouseAdapter {
    array app;
    Point start, last;      // grid points of the press and of the last drag

    draw_listen(array r) {
        app = r;
    }

    Point grid(MouseEvent me) {
        return new Point(Math.floorDiv(me.getX(), app.bulb_size), Math.floorDiv(me.getY(), app.bulb_size));
    }

    public void mousePressed(MouseEvent me) {
        app.ds.requestFocus();
        if (SwingUtilities.isRightMouseButton(me)) {
            app.pop.show(app.ds, me.getX(), me.getY());
            return;
        }
        start = last = grid(me);
        app.ds.startX = app.ds.lastX = me.getX();
        app.ds.startY = app.ds.lastY = me.getY();
        if (!app.cordsrec.contains(start)) {
            return;
        }
        int b = start.y * app.num_cols + start.x;
        if (app.colpal.bt_fill.isSelected()) {
            fill(b);
        } else if (app.colpal.bt_dropper.isSelected()) {
            app.ds.cval = app.ds.designb[b].col;
            app.pen_icon();
        } else if (app.toolpal.bt_free.isSelected() || app.toolpal.bt_eraser.isSelected()) {
            shape(0, start, start);
        }
    }

    public void mouseDragged(MouseEvent me) {
        if (SwingUtilities.isRightMouseButton(me)) {
            return;
        }
        tool_palette t = app.toolpal;
        Point p = grid(me);
        app.ds.lastX = me.getX();
        app.ds.lastY = me.getY();
        if (t.bt_line.isSelected() || t.bt_rect.isSelected() || t.bt_circle.isSelected()) {
            t.draw_line = t.bt_line.isSelected();
            t.draw_rect = t.bt_rect.isSelected();
            t.draw_circle = t.bt_circle.isSelected();
            app.ds.repaint();
        } else if (t.bt_move.isSelected() && !p.equals(last)) {
            app.ds.opnts[app.ds.anim_obj_num].moveb(p.x - last.x, p.y - last.y);
        } else if ((t.bt_free.isSelected() || t.bt_eraser.isSelected()) && app.srec.contains(me.getPoint())) {
            shape(0, last, p);
        }
        last = p;
    }

    public void mouseReleased(MouseEvent me) {
        tool_palette t = app.toolpal;
        if (SwingUtilities.isRightMouseButton(me) || start == null) {
            return;
        }
        if (t.bt_line.isSelected() || t.bt_rect.isSelected() || t.bt_circle.isSelected()) {
            shape(t.bt_line.isSelected() ? 0 : t.bt_rect.isSelected() ? 1 : 2, start, grid(me));
            t.draw_line = t.draw_rect = t.draw_circle = false;
            app.ds.repaint();
        }
        start = null;
    }

    /**
     * Draws a line (0), rectangle (1) or oval (2) from grid point a to b in the pen colour,
     * pen_size bulbs wide; with Meta held a rectangle or oval is filled. The shape is painted on
     * an image of a pixel a bulb, and each bulb whose pen square touches a painted pixel is drawn.
     */
    void shape(int kind, Point a, Point b) {
        int n = (int)app.ds.pen_size;
        boolean filled = app.meta_key_pressed;
        int x = Math.min(a.x, b.x), y = Math.min(a.y, b.y), w = Math.abs(a.x - b.x), h = Math.abs(a.y - b.y);
        BufferedImage im = new BufferedImage(app.num_cols, app.num_rows, BufferedImage.TYPE_INT_RGB);
        Graphics g = im.getGraphics();
        g.setColor(Color.white);
        if (kind == 0) {
            g.drawLine(a.x, a.y, b.x, b.y);
        } else if (kind == 1 && filled) {
            g.fillRect(x, y, w + 1, h + 1);
        } else if (kind == 1) {
            g.drawRect(x, y, w, h);
        } else if (filled) {
            g.fillOval(x, y, w + 1, h + 1);
        } else {
            g.drawOval(x, y, w, h);
        }
        g.dispose();
        for (int i = 0; i < app.num_bulbs; i++) {
            Point c = app.ds.cordb[i].p;
            for (int k = 0; k < n * n; k++) {
                int px = c.x - k % n, py = c.y - k / n;
                if (px >= 0 && py >= 0 && (im.getRGB(px, py) & 0xffffff) != 0) {
                    draw(i);
                    break;
                }
            }
        }
    }

    // the bulbs joined to bulb b in its colour take the pen colour
    void fill(int b) {
        int old = app.ds.designb[b].col, c = app.num_cols;
        Vector todo = new Vector();
        todo.addElement(b);
        while (old != app.ds.cval && !todo.isEmpty()) {
            int i = (Integer)todo.remove(todo.size() - 1);
            if (app.ds.designb[i].col == old) {
                draw(i);
                if (i % c > 0) {
                    todo.addElement(i - 1);
                }
                if (i % c < c - 1) {
                    todo.addElement(i + 1);
                }
                if (i >= c) {
                    todo.addElement(i - c);
                }
                if (i + c < app.num_bulbs) {
                    todo.addElement(i + c);
                }
            }
        }
    }

    void draw(int b) {
        app.ds.designb[b].col = app.ds.cval;
        app.ds.drawb(app.ds.anim_obj_num, b, app.ds.cval);
    }
}
