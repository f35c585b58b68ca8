/*
 * Builds the application's menu bar of File, Frame, Options and Help menus and installs it on the
 * array window given to the constructor. Every item is wired to one shared menu_listen, which
 * tells items apart only by their action command. A JMenuItem's default action command is its
 * label text, so a label changed here must also be changed in the listener's string tests. The
 * item fields keep references to the created items, and the constructor is the only code here that
 * sets them.
 */
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class menu extends JMenuBar 
{

    /**
     * Window the bar is installed on; the shared listener also acts through it.
     */
    array app;
    /**
     * Reused for each menu in turn, so after the constructor it refers to the Help menu.
     */
    JMenu cur_menu;
    JMenuItem menu_load;
    JMenuItem menu_save;
    JMenuItem menu_xqt;
    JMenuItem menu_help;
    JMenuItem menu_screen;
    JMenuItem menu_add;
    JMenuItem menu_prefs;
    JMenuItem menu_xflash;
    JMenuItem menu_xjpeg;
    JMenuItem menu_xjpeg2;
    JMenuItem menu_flipx;
    JMenuItem menu_flipy;
    JMenuItem menu_rotate;
    JMenuItem menu_insert;
    JMenuItem menu_delete;
    JMenuItem menu_copy;
    JMenuItem menu_clear;
    JMenuItem menu_loadimage;
    JMenuItem menu_gotoframe;
    JDialog message_dialog;

    /**
     * Creates one listener for all items and sets this bar on arr. It then adds the menus left to
     * right in the order File, Frame, Options, Help, with items shown in the order they are added
     * and separators where addSeparator is called.
     */
    public menu( array arr )
    {
	app = arr;
	// A single listener instance handles every item below and holds only app, so which item fired
	// is known solely from the event's action command.
	menu_listen lmenu_listen = new menu_listen( app );
	app.setJMenuBar( this );
        //
        // File menu
        // 
	cur_menu = new JMenu( "File" );
	cur_menu.getAccessibleContext().setAccessibleDescription (
		"file menu" );
        add( cur_menu );
	// The second argument sets the mnemonic. setAccelerator adds a shortcut with the meta
	// modifier, and the final false makes the stroke fire on key press rather than release.
	menu_load = new JMenuItem ( "Load", KeyEvent.VK_O );
	menu_load.setAccelerator (
                KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.META_MASK, 
false));
	menu_load.getAccessibleContext().setAccessibleDescription (
		"load file" );
	menu_load.addActionListener( lmenu_listen );
	cur_menu.add( menu_load );
	menu_add = new JMenuItem ( "Add" );
	menu_add.getAccessibleContext().setAccessibleDescription (
		"add file to current" );
	menu_add.addActionListener( lmenu_listen );
	cur_menu.add( menu_add );
	menu_save = new JMenuItem ( "Save", KeyEvent.VK_S );
	menu_save.setAccelerator (
                KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.META_MASK, 
false));
	menu_save.getAccessibleContext().setAccessibleDescription (
		"save file" );
	menu_save.addActionListener( lmenu_listen );
	cur_menu.add( menu_save );
	cur_menu.addSeparator();
	// The three export items carry no shortcut; their labels are the exact strings the listener
	// compares against.
	menu_xflash = new JMenuItem ( "Export Flash" );
	menu_xflash.getAccessibleContext().setAccessibleDescription (
		"export flash" );
	menu_xflash.addActionListener( lmenu_listen );
	cur_menu.add( menu_xflash );
	menu_xjpeg = new JMenuItem ( "Export JPEG" );
	menu_xjpeg.getAccessibleContext().setAccessibleDescription (
		"export jpeg" );
	menu_xjpeg.addActionListener( lmenu_listen );
	cur_menu.add( menu_xjpeg );
        menu_xjpeg2 = new JMenuItem ( "Export JPEG Sequence" );
	menu_xjpeg2.getAccessibleContext().setAccessibleDescription (
		"export jpeg sequence" );
	menu_xjpeg2.addActionListener( lmenu_listen );
	cur_menu.add( menu_xjpeg2 );
	cur_menu.addSeparator();
	// Load Image's shortcut is meta+J; no two items in this bar share an accelerator key.
	menu_loadimage = new JMenuItem ( "Load Image", KeyEvent.VK_J );
	menu_loadimage.setAccelerator (
                KeyStroke.getKeyStroke(KeyEvent.VK_J, ActionEvent.META_MASK, 
false));
	menu_loadimage.getAccessibleContext().setAccessibleDescription (
		"load image" );
	menu_loadimage.addActionListener( lmenu_listen );
	cur_menu.add( menu_loadimage );
        //
        // Frame menu
        // 
	cur_menu = new JMenu( "Frame" );
	cur_menu.getAccessibleContext().setAccessibleDescription (
		"frame menu" );
        add( cur_menu );
	// Flip, Rotate, Copy, Insert, Delete and Clear have meta shortcuts, while Go to Frame has
	// none.
	menu_flipx = new JMenuItem ( "Flip Horizontal", KeyEvent.VK_Z );
	menu_flipx.setAccelerator (
                KeyStroke.getKeyStroke(KeyEvent.VK_Z, ActionEvent.META_MASK, 
false));
	menu_flipx.getAccessibleContext().setAccessibleDescription (
		"flip horizontal" );
	menu_flipx.addActionListener ( lmenu_listen );
	cur_menu.add( menu_flipx );
	menu_flipy = new JMenuItem ( "Flip Vertical", KeyEvent.VK_V );
	menu_flipy.setAccelerator (
                KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.META_MASK, 
false));
	menu_flipy.getAccessibleContext().setAccessibleDescription (
		"flip vertical" );
	menu_flipy.addActionListener( lmenu_listen );
	cur_menu.add( menu_flipy );
	// The label Rotate 90 is the exact command the listener matches, digits and space included.
	menu_rotate = new JMenuItem ( "Rotate 90", KeyEvent.VK_R );
	menu_rotate.setAccelerator (
                KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.META_MASK, 
false));
	menu_rotate.getAccessibleContext().setAccessibleDescription (
		"flip vertical" );
	menu_rotate.addActionListener( lmenu_listen );
	cur_menu.add( menu_rotate );
        cur_menu.addSeparator();
	menu_copy = new JMenuItem( "Copy Frames", KeyEvent.VK_C );
	menu_copy.setAccelerator (
                KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.META_MASK, 
false));
	menu_copy.getAccessibleContext().setAccessibleDescription (
		"copy frames" );
	menu_copy.addActionListener ( lmenu_listen );
	cur_menu.add( menu_copy );
	menu_insert = new JMenuItem ( "Insert Frame", KeyEvent.VK_I );
	menu_insert.setAccelerator (
                KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.META_MASK, 
false));
	menu_insert.getAccessibleContext().setAccessibleDescription (
		"insert frame" );
	menu_insert.addActionListener( lmenu_listen );
	cur_menu.add( menu_insert );
	menu_delete = new JMenuItem ( "Delete Frame", KeyEvent.VK_D );
	menu_delete.setAccelerator (
                KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.META_MASK, 
false));
	menu_delete.getAccessibleContext().setAccessibleDescription (
		"delete frame" );
	menu_delete.addActionListener( lmenu_listen );
	cur_menu.add( menu_delete );
	menu_clear = new JMenuItem ( "Clear Frame", KeyEvent.VK_L );
	menu_clear.setAccelerator (
                KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.META_MASK, 
false));
	menu_clear.getAccessibleContext().setAccessibleDescription (
		"clear frame" );
	menu_clear.addActionListener( lmenu_listen );
	cur_menu.add( menu_clear );
	cur_menu.addSeparator();
	menu_gotoframe = new JMenuItem( "Go to Frame" );
	menu_gotoframe.getAccessibleContext().setAccessibleDescription (
		"go to frame" );
	menu_gotoframe.addActionListener ( lmenu_listen );
	cur_menu.add( menu_gotoframe );
        //
        // Options menu
        // 
	cur_menu = new JMenu( "Options" );
	cur_menu.getAccessibleContext().setAccessibleDescription (
		"options menu" );
        add( cur_menu );
	menu_screen = new JMenuItem ( "Screen Setup" );
	menu_screen.getAccessibleContext().setAccessibleDescription (
		"set screen size" );
	menu_screen.addActionListener ( lmenu_listen );
	cur_menu.add( menu_screen );
        //
        // Help menu
        // 
	cur_menu = new JMenu( "Help" );
	cur_menu.getAccessibleContext().setAccessibleDescription (
		"help menu" );
        add( cur_menu );
	// The listener matches the label Array Help and builds the help window on a worker thread.
	menu_help = new JMenuItem ( "Array Help" );
	menu_help.getAccessibleContext().setAccessibleDescription (
		"help using array" );
	menu_help.addActionListener ( lmenu_listen );
	cur_menu.add( menu_help );
    }
         
}
