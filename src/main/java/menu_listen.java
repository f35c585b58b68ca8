/*
 * Carries out the menu commands of the array window. actionPerformed compares the event's action
 * command against each item label and runs the matching branch against the window's shared state:
 * the frame store ds, its objects opnts, the file handler in_out and the dialog helpers. A branch
 * that needs input first calls a dialog helper, then reads the field that helper leaves behind
 * (file, conf_choice, copy_ok, resize_ok) right after the call returns. Long jobs run on a new
 * Thread, mostly after a progress window is shown. Whatever branch runs, focus returns to the
 * window and the control and meta key flags are cleared at the end.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Holds only app. One instance is shared by all menu items, and every call works through the
 * fields of app.
 */
class menu_listen implements ActionListener 
{

    array app;

    public menu_listen( array arr )
    {
	app = arr;
    }

    // listeners
    public void actionPerformed( final ActionEvent ea )
    {
	// Window position and content size are captured before any branch runs; only the Quit branch
	// uses them, to place its dialog.
	final Point p = app.getLocation();
	Rectangle pp = app.getContentPane().getBounds();
	final int pw = pp.width;
	final int ph = pp.height;
	// Swing sets a menu item's action command to its label unless told otherwise, so these strings
	// must match the labels exactly. An unmatched command runs no branch but still reaches the
	// focus and key-flag reset at the end.
	String evt = ea.getActionCommand();
	if ( evt.equals("Save") ) { 
		// Saving is offered only when there is at least one frame; with totf 0 the command does
		// nothing.
		if ( app.ds.totf > 0 ) {
			app.in_out.savefile_dialog();
			// A null file means no file was chosen in the save dialog, and no thread is started.
			if ( app.in_out.file != null ) {
				Thread t = new Thread(new Runnable() {
					public void run() {
						app.in_out.savefile();
					}
				});
				// The progress window is shown before start, so it is up before the worker begins;
				// this branch does not hide it.
				app.wprogress.show_progress("Saving Animation File");
				t.start();
			}
		}
	}
	else if ( evt.equals("Export Flash") ) { 
		app.sswf.do_swf(); 
	}
	else if ( evt.equals("Export Quicktime") ) { 
		// no action
	}
	else if ( evt.equals("Load") ) { 
		// load_file is set before the dialog, while the Add branch sets add_file instead; both
		// then call the same openfile.
		app.load_file = true;
		app.in_out.openfile_dialog();
		// Loading resets the current animation object to 0 and turns layer button 1 back on if it
		// was off.
		app.ds.anim_obj_num = 0;
		if (! app.toolpal.bt_lay1.getModel().isSelected() ) { //toggled off
			app.toolpal.bt_lay1.setSelected(true);
			app.tview.but1.repaint();
		}
		if ( app.in_out.file != null ) {
			Thread t = new Thread(new Runnable() {
				public void run() {
					app.in_out.openfile();
				}
			});
			app.wprogress.show_progress("Loading Animation File");
			t.start();
		} else {
			// When no file was chosen, first_load is set back to true and no thread is started.
			app.in_out.first_load = true;
		}
	}
	else if ( evt.equals("Add") ) { 
		app.add_file = true;
		app.in_out.openfile_dialog();
		if ( app.in_out.file != null ) {
			Thread t = new Thread(new Runnable() {
				public void run() {
					app.in_out.openfile();
				}
			});
			app.wprogress.show_progress("Adding Animation File");
			t.start();
		} else {
			app.in_out.first_load = true;
		}

	}
	else if ( evt.equals("Export JPEG") ) {
		// The wait cursor is set before the dialog, and do_jpeg runs on its own thread with no
		// progress window from this branch.
		app.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
				app.sjpeg.do_jpeg_dialog();
				if ( app.sjpeg.file != null ) {
					Thread t = new Thread(new Runnable() {
						public void run() {
							app.sjpeg.do_jpeg();
						}
					});
					t.start();
				}
	}
	else if ( evt.equals("Export JPEG Sequence") ) {
		app.sjpeg.do_jpeg_seq_dialog();
		if ( app.sjpeg.file != null ) {
			Thread t = new Thread(new Runnable() {
				public void run() {
					app.sjpeg.do_jpeg_seq();
				}
			});
			app.wprogress.show_progress("Exporting JPEG Sequence");
			t.start();
		}
	}
	else if ( evt.equals("Load Image") ) {
				// As with JPEG export, the image loads on a worker thread without a progress
				// window.
				app.grast.loadimage_dialog();
				if ( app.grast.file != null ) {
					Thread t = new Thread(new Runnable() {
						public void run() {
							app.grast.open_image();
						}
					});
					t.start();
				}
	}
	else if ( evt.equals("Flip Horizontal") ) { 
		// conf_choice 0 means the first button, All. Any other value flips only frame fnum of the
		// current object, on the calling thread.
		app.cnf.conf_dialogf( "flipx", "Flip which frames?", "All", 
			"Current", 210, 70 );
		if ( app.cnf.conf_choice == 0 ) {
			Thread t = new Thread(new Runnable() {
				public void run() {
					// Frames 0 to totf-1 of object anim_obj_num are each flipped, then update runs
					// once and the worker itself hides the progress window.
					for ( int i=0; i< app.ds.totf; i++ ) {
						app.ds.opnts[ app.ds.anim_obj_num ].flipx(i);
					}
					app.ds.update();
					app.wprogress.hide_progress();
				}
			});
			app.wprogress.show_progress("Flipping Horizontal");
			t.start();
		} else {
			//goes to current frame here instead!
			app.ds.opnts[ app.ds.anim_obj_num ].flipx( app.ds.fnum );
		}
	}
	else if ( evt.equals("Flip Vertical") ) { 
		app.cnf.conf_dialogf( "flipy", "Flip which frames?", "All", 
			"Current", 210, 70 );
		if ( app.cnf.conf_choice == 0 ) {
			Thread t = new Thread(new Runnable() {
				public void run() {
					for ( int i=0; i< app.ds.totf; i++ ) {
						app.ds.opnts[ app.ds.anim_obj_num ].flipy(i);
					}
					app.ds.update();
					app.wprogress.hide_progress();
				}
			});
			app.wprogress.show_progress("Flipping Vertical");
			t.start();
		} else {
		app.ds.opnts[ app.ds.anim_obj_num ].flipy( app.ds.fnum );
		}
	}
	else if ( evt.equals("Rotate 90") ) { 
		app.cnf.conf_dialogf( "rotate", "Rotate which frames?", "All", 
			"Current", 210, 70 );
		if ( app.cnf.conf_choice == 0 ) {
			Thread t = new Thread(new Runnable() {
				public void run() {
					// multi_frames is set on the object before rotb runs over all frames; the
					// single-frame path below does not set it.
					app.ds.opnts[ app.ds.anim_obj_num ].multi_frames = true;
					for ( int i=0; i< app.ds.totf; i++ ) {
						app.ds.opnts[ app.ds.anim_obj_num ].rotb( i );
					}
					app.ds.update();
					app.wprogress.hide_progress();
				}
			});
			app.wprogress.show_progress("Rotating Frames");
			t.start();
		} else {
			//goes to current frame here instead!
			app.ds.opnts[ app.ds.anim_obj_num ].rotb( app.ds.fnum );
		}
	}
	else if ( evt.equals("Copy Frames") ) { 
		// copy_frames is set before the dialog opens, and the copy runs only if the dialog leaves
		// copy_ok true.
		app.cp.copy_frames = true;
		app.cp.copy_dialogf();
		if ( app.cp.copy_ok ) {
			Thread t = new Thread(new Runnable() {
				public void run() {
					app.cp.copyf();
				}
			});
			app.wprogress.show_progress("Copying Frames");
			t.start();
		}
	}
	else if ( evt.equals("Insert Frame") ) { 
		// An empty frame_obj of its own is inserted at index fnum in each of the three objects. For
		// example, with fnum 2 and totf 5, old frames 2..4 move to 3..5 and totf becomes 6.
		int n = app.ds.fnum;
		frame_obj fobj = new frame_obj( app );
		// Only object 0's new frame is marked takn; the frames inserted into objects 1 and 2 keep
		// their defaults. Each object's fcnt and the shared totf grow by one together, so the
		// counts stay equal.
		fobj.takn = true;
		app.ds.opnts[0].frm.insertElementAt( fobj , n );
		app.ds.opnts[0].fcnt++;
		app.ds.opnts[1].frm.insertElementAt( new frame_obj( app ) , n );
		app.ds.opnts[1].fcnt++;
		app.ds.opnts[2].frm.insertElementAt( new frame_obj( app ) , n );
		app.ds.opnts[2].fcnt++;
		app.ds.totf++;
		app.has_changed = true;
		app.ds.update();
		//
		// set labels
		//
		app.tview.but2.frame_slide_mv = false;
		app.tview.but2.slide_frames.setMinimum(1);
		app.tview.but2.slide_frames.setMaximum(app.ds.totf);
		app.tview.but2.slide_frames.setValue(app.ds.fnum+1);
		app.tview.but2.cur_label.setText("" + (app.ds.fnum+1) 
			+ " of " + app.ds.totf + "");
		app.tview.but2.frame_slide_mv = true;
	}
	else if ( evt.equals("Delete Frame") ) { 
		// Runs only when fnum is not totf.
		if ( app.ds.fnum != app.ds.totf ) {
			// g_delete decides whether to ask. When it is false, conf_choice is forced to 0, so
			// the delete proceeds without a dialog.
			if (app.g_delete) {
				app.cnf.conf_dialogf( "delete", "Delete the current frame?", 
					"Yes", "No", 210, 60 );
			} else {
				app.cnf.conf_choice = 0;
			}
			if ( app.cnf.conf_choice == 0 ) {
				// With only one frame nothing is removed, so the animation never drops to zero
				// frames.
				if ( app.ds.totf > 1 ) {
					int n = app.ds.fnum;
					// fnum steps back so it still names a frame after the removal. For example,
					// fnum 3 of 5 removes index 3 and leaves fnum 2 of 4. fnum 0 stays, and names
					// the frame that moves up to 0.
					if ( app.ds.fnum > 0 ) { app.ds.fnum--; }
					//
					// first, remove position from vector (if there)
					//
					if ( app.ps.frm_v.size() > n ) {
						app.ps.frm_v.removeElementAt(n);
					}
					// The same index n is removed from all three objects, keeping their frame
					// lists aligned, and each fcnt and totf shrink by one.
					app.ds.opnts[ 0 ].frm.removeElementAt(n);
					app.ds.opnts[ 0 ].fcnt--;
					app.ds.opnts[ 1 ].frm.removeElementAt(n);
					app.ds.opnts[ 1 ].fcnt--;
					app.ds.opnts[ 2 ].frm.removeElementAt(n);
					app.ds.opnts[ 2 ].fcnt--;
					app.ds.totf--;
					app.has_changed = true;
					app.ds.update();
					//
					// set labels
					//
					app.tview.but2.frame_slide_mv = false;
					app.tview.but2.slide_frames.setMinimum(1);
					app.tview.but2.slide_frames.setMaximum(app.ds.totf);
					app.tview.but2.slide_frames.setValue(app.ds.fnum+1);
					app.tview.but2.cur_label.setText("" + (app.ds.fnum+1) 
						+ " of " + app.ds.totf + "");
					app.tview.but2.frame_slide_mv = true;
				}
				// conf_choice goes back to 1 after a confirmed delete, including when totf was 1,
				// so a leftover 0 is not taken as a Yes by the next branch that tests it.
				app.cnf.conf_choice = 1;
			}
		}
	}
	else if ( evt.equals("Clear Frame") ) { 
		if ( app.g_clear ) {
			app.cnf.conf_dialogf( "clear", "Clear the current frame?", 
				"Yes", "No", 210, 60 );
		} else {
			app.cnf.conf_choice = 0;
		}
		if ( app.cnf.conf_choice == 0 ) {
			// Each of the num_bulbs design bulbs not already the background colour is set to bgcol
			// and redrawn on the current object. Bulbs that already match are skipped, so drawb
			// runs only for changed bulbs.
			for ( int i=0; i<app.num_bulbs; i++ ) {
				if ( app.ds.designb[i].col != app.ds.bgcol ) {
					app.ds.designb[i].col = app.ds.bgcol;
					app.ds.drawb( app.ds.anim_obj_num, i, 
							app.ds.designb[i].col );
				}
			}
			app.cnf.conf_choice = 1;
		}
	}
	else if ( evt.equals("Go to Frame") ) { 
		app.gotof.goto_framef();
	}
	else if ( evt.equals("Array Help") ) { 
		// The help object is built on a worker thread while the progress window shows, and the
		// worker hides the window once construction returns.
		Thread t = new Thread(new Runnable() {
			public void run() {
				app.hp = new help( app );
				app.wprogress.hide_progress();
			}
		});
		app.wprogress.show_progress("Loading Help");
		t.start();
	}
	else if ( evt.equals("Screen Setup") ) { 
		// The current bulb size is saved as old_bulb_size before the setup dialog may change it.
		app.old_bulb_size = app.bulb_size;
		app.ss.ss_dialogf();
		if ( app.ss.resize_ok ) {
			// Resizing rebuilds the screen, then sets both ds and ps and their panels to wt by ht,
			// so the two views share the new size.
			app.toggle_offs("null");
			app.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
			app.ss.make_screen();
			app.ds.initial_screen_setup();
			app.ds.update();
			app.ds.setPreferredSize( new Dimension( app.wt, app.ht ) );
			app.ds.setMaximumSize( new Dimension( app.wt, app.ht ) );
			app.tview.ds_panel.setPreferredSize( new Dimension( app.wt, app.ht 
) );
			app.tview.ds_panel.setMaximumSize( new Dimension( app.wt, app.ht ) 
);
			app.ds.revalidate();
			app.ds.repaint();
			app.tview.ds_panel.repaint();
			app.ps.requestFocus();
			app.ps.initial_screen_setup();
			app.ps.setPreferredSize( new Dimension( app.wt, app.ht ) );
			app.ps.setMaximumSize( new Dimension( app.wt, app.ht ) );
			app.tview.ps_panel.setPreferredSize( new Dimension( app.wt, app.ht 
) );
			app.tview.ps_panel.setMaximumSize( new Dimension( app.wt, app.ht ) 
);
			Dimension p3 = app.getSize();
			// winH is half the height left after ht plus 50. For example, a window 700 high with
			// ht 500 gives (700-550)/2 = 75, and so a vertical gap of 15. Values under 5 become 0,
			// and a gap under 0 becomes 0.
			app.winH = ( p3.height - ( app.ht + 50 ) )/2;
			if ( app.winH < 5 ) { app.winH = 0; }
			app.tview.ps_panel.setLayout( new FlowLayout 
				( FlowLayout.CENTER, 60, Math.max( 0, app.winH - 60 ) ) );
			app.tview.ps_panel.revalidate();
			app.ps.repaint();
			app.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) 
);
			// resize_ok is cleared after use, so the next check starts from false unless the
			// dialog sets it again.
			app.ss.resize_ok = false;
		}
		// The menu bar repaint and focus request run whether or not a resize happened.
		app.mn.repaint();
		app.requestFocus();
	}
	else if ( evt.equals("Quit") ) { 
		// Unsaved work gets a confirmation panel; with file_saved true the program exits at once
		// with status 0.
		if ( !app.file_saved ) {
			app.exit_verify = new JPanel() {
				// the sub components are painted once, by the loop below, right of the icon
				public void paintChildren(Graphics g) { }
				public void paintComponent(Graphics g) {
					Graphics2D g2d = (Graphics2D)g;
					g2d.setColor( Color.black );
					Polygon poly = new Polygon();
					// The black polygon and the white rounded square drawn over it form the icon
					// on the left of the panel.
					poly.addPoint( 64, 28 );
					poly.addPoint( 20, 28 );
					poly.addPoint( 20, 31 );
					poly.addPoint( 17, 34 );
					poly.addPoint( 17, 38 );
					poly.addPoint( 13, 38 );
					poly.addPoint( 13, 41 );
					poly.addPoint( 10, 44 );
					poly.addPoint( 10, 50 );
					poly.addPoint( 13, 53 );
					poly.addPoint( 13, 56 );
					poly.addPoint( 17, 56 );
					poly.addPoint( 17, 60 );
					poly.addPoint( 20, 63 );
					poly.addPoint( 64, 63 );
					g2d.setStroke( new BasicStroke(2f,BasicStroke.CAP_SQUARE,
						BasicStroke.JOIN_ROUND) );
					g2d.fill( poly );
					g2d.setColor( Color.white );
					g2d.fill( new RoundRectangle2D.Float(30, 30, 30, 30, 
						30, 30 ) );
					Ellipse2D swe = new Ellipse2D.Double( 5, 3, 10, 10 );
					// Five swatches in colours all_cols[26] to all_cols[30] go down a column,
					// swatch i at x 16 and y 3+11*i (y 47 for i 4), each filled in its colour and
					// outlined in black. The translate is undone each pass so the offsets do not
					// add up.
					for ( int i = 0; i < 5; i++ ) {
						g2d.translate(11, i*11);
						g2d.setColor( app.all_cols[ (26+i) ] );
						g2d.fill(swe);
						g2d.draw(swe);
						g2d.setColor( Color.black );
						g2d.draw(swe);
						g2d.translate(-11, -(i*11));
					}
					//
					//paint sub components
					//
		            	for (int i = 0, c = getComponentCount(); i < c; i++) {
						// Each child is drawn 40 pixels right of its laid-out x, on its own copy
						// of the graphics, which is disposed afterwards.
						Component k = getComponent(i);
						Graphics g2 = g.create();
						int x = 40 + k.getX();
						int y = k.getY();
						g2.translate(x,y);
						k.paint(g2);
						g2.dispose();
					}



				}
			};
			app.exit_verify.setOpaque( false );
			app.exit_verify.setLayout( new FlowLayout 
				( FlowLayout.CENTER, 0, 0 ) );
			app.exit_verify.setAlignmentX( JComponent.LEFT_ALIGNMENT );
			JLabel exit_lbl = new JLabel ("Save changes before exiting?");
			exit_lbl.setOpaque( false );
			exit_lbl.setFont(new Font("SansSerif", Font.PLAIN, 13));
			exit_lbl.setHorizontalAlignment( JLabel.LEFT );
			app.exit_verify.add ( exit_lbl );
			exit_lbl.setPreferredSize
				( new Dimension( 220, 20 ) );
			exit_lbl.setMaximumSize( 
				new Dimension( 220, 20 ) );
			// The dialog is placed from the values captured at the start: with the window at x 100
			// and content width 800, its left edge goes to 100+400-90 = 410.
			app.dia.open_dialog2( "exit", "", app.exit_verify, 240, 60 );
			app.dia.dialog.setLocation(  (p.x + (pw/2) - 90), 
				(p.y + (ph/2) - 65) );
		} else {
			System.exit(0);
		}
	}

	app.requestFocus();
	// Both modifier flags are cleared after every command, whichever branch ran.
	if ( app.control_key_pressed ) { app.control_key_pressed = false; }
	if ( app.meta_key_pressed ) { app.meta_key_pressed = false; }

    }


}
