/*
 * Right-click menu for the drawing screen, offering flip, rotate, frame copy, insert, delete and
 * clear, and go-to-frame. All eight items are sent to one menu_listen built from the shared app
 * object, so that listener does what each item asks. Items are added in display order, with
 * separators grouping transforms, frame editing and navigation.
 */
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/*
	creates popup menu for dscreen
*/

public class frame_popup_menu extends JPopupMenu {
	
	// define components
	
	array app;
	
    JMenuItem menu_load, menu_save, menu_xqt, menu_help, menu_screen, menu_add, menu_prefs, menu_xflash;
	JMenuItem menu_xjpeg, menu_xjpeg2, menu_flipx, menu_flipy, menu_rotate, menu_insert, menu_delete;
	JMenuItem menu_copy, menu_clear, menu_loadimage, menu_gotoframe;
	ActionListener pop1_listn;
	
    public frame_popup_menu(array r) { 

		// The app object is kept and also handed to the listener, which needs it to act on the
		// drawing.
		app = r;    	// this is the parent
		// One instance is shared by every item below; the handling lives there rather than in this
		// menu.
		pop1_listn = new menu_listen(app);
		
		//  drawpanel	
		menu_flipx = new JMenuItem("Flip Horizontal");
		// The accessible description is read by assistive tools, while the visible label is the
		// string passed to the JMenuItem constructor.
		menu_flipx.getAccessibleContext().setAccessibleDescription("flip horizontal");
		menu_flipx.addActionListener(pop1_listn);
		add(menu_flipx);

		menu_flipy = new JMenuItem("Flip Vertical");
		menu_flipy.getAccessibleContext().setAccessibleDescription("flip vertical");
		menu_flipy.addActionListener(pop1_listn);
		add(menu_flipy);

		menu_rotate = new JMenuItem("Rotate 90");
		menu_rotate.getAccessibleContext().setAccessibleDescription("rotate");
		menu_rotate.addActionListener(pop1_listn);
		add(menu_rotate);

		// Divides the three transform items from the frame-editing items that follow.
		addSeparator();

		menu_copy = new JMenuItem("Copy Frames");
		menu_copy.getAccessibleContext().setAccessibleDescription("copy frames");
		menu_copy.addActionListener(pop1_listn);
		add(menu_copy);

		menu_insert = new JMenuItem("Insert Frame");
		menu_insert.getAccessibleContext().setAccessibleDescription("insert frame");
		menu_insert.addActionListener(pop1_listn);
		add(menu_insert);

		menu_delete = new JMenuItem("Delete Frame");
		menu_delete.getAccessibleContext().setAccessibleDescription("delete frame");
		menu_delete.addActionListener(pop1_listn);
		add(menu_delete);

		menu_clear = new JMenuItem("Clear Frame");
		menu_clear.getAccessibleContext().setAccessibleDescription("clear frame");
		menu_clear.addActionListener(pop1_listn);
		add(menu_clear);

		// Sets the navigation item apart from the frame-editing group above it.
		addSeparator();

		menu_gotoframe = new JMenuItem("Go to Frame");
		menu_gotoframe.getAccessibleContext().setAccessibleDescription("go to frame");
		menu_gotoframe.addActionListener(pop1_listn);
		add(menu_gotoframe);

	}
}
