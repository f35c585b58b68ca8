/*
 * Shows a small wait window with a message and a progress bar over the app and blocks mouse use of
 * the app behind it. show_progress must run first, because it creates the frame, bar and glass
 * pane that set_max_value, set_current_value and hide_progress use. The bar stays indeterminate
 * until set_max_value gives it a range. hide_progress closes the window, clears app.is_waiting and
 * restores the default cursor.
 */
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

class wait_progress {

    array  app;
    JPanel glass_panel;
    JFrame progress_frame;
    JProgressBar progress_bar = null;
    int currentProgressValue;
    boolean progress_wait;
  
    public wait_progress( array app )  {
	this.app = app;
    }
  
    public void show_progress(String msg) {
	progress_wait=true;
	app.is_waiting = true;
	app.setCursor (Cursor.getPredefinedCursor ( Cursor.WAIT_CURSOR ));
	currentProgressValue=0;
	progress_frame = new JFrame();
	progress_frame.setSize(200,90);
	progress_frame.setResizable(false);
	// The window's close button does nothing, so only hide_progress removes the window.
	progress_frame.setDefaultCloseOperation (JFrame.DO_NOTHING_ON_CLOSE);
	progress_frame.getContentPane().setLayout(new BoxLayout(progress_frame.getContentPane(),BoxLayout.Y_AXIS));
	glass_panel = new JPanel();
	glass_panel.setOpaque(false);
	// The visible glass pane takes mouse presses meant for the app and only raises the wait
	// window, so clicks do not reach the controls beneath it.
	glass_panel.addMouseListener( new MouseAdapter() {
		public void mousePressed(MouseEvent e) { 
		    progress_frame.toFront();
		}
	    });
	glass_panel.addKeyListener( new KeyAdapter() {
	    });
	progress_frame.setFocusCycleRoot(true);
	app.setGlassPane(glass_panel);
	JPanel p4 = new JPanel();
	p4.setLayout(new FlowLayout(FlowLayout.CENTER,0,0));
	p4.setPreferredSize(new Dimension(200,45));
	p4.setMaximumSize(new Dimension(200,45));
	JLabel msg_label = new JLabel(msg);
	msg_label.setFont(new Font("SansSerif", Font.PLAIN, 13));
	p4.add(msg_label);
	JPanel p5 = new JPanel();
	p5.setOpaque(false);
	p5.setLayout(new BoxLayout(p5,BoxLayout.X_AXIS));
	p5.setPreferredSize(new Dimension(200,45));
	p5.setMaximumSize(new Dimension(200,45));
	progress_bar= new JProgressBar(JProgressBar.HORIZONTAL);
	progress_bar.setOpaque(false);
	progress_bar.setAlignmentX(Component.CENTER_ALIGNMENT);
	progress_bar.getAccessibleContext().setAccessibleName("progress bar");
	p5.add(progress_bar);
	progress_frame.getContentPane().add(p4);
	progress_frame.getContentPane().add(p5);
	progress_bar.setIndeterminate(true);
	Point my_location = app.getLocation();
	Rectangle my_rectangle = app.getContentPane().getBounds();
	int frame_width = my_rectangle.width;
	int frame_height = my_rectangle.height;
	// Places the 200 by 90 window near the middle of the app: for an app at 100,50 with an 800 by
	// 600 content pane, it lands at 420,300.
	progress_frame.setLocation(my_location.x + frame_width/2 - 80,my_location.y + frame_height/2 - 50);
	glass_panel.setVisible(true);	
	progress_frame.setVisible(true);
	progress_bar.setVisible(true);
	progress_frame.toFront();
    }
    
    /**
     * Setting a maximum switches the bar from indeterminate to a measured range, which
     * set_current_value then fills.
     */
    public void set_max_value(int n){
	progress_bar.setMaximum(n);
	progress_bar.setIndeterminate(false);
    }
    
    public void set_current_value(int n){
	progress_bar.setValue(n);
    }
    
    public void hide_progress(){  
	progress_wait = false;
	app.is_waiting = false;
	progress_frame.dispose();
	app.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	glass_panel.setVisible(false);
    }
}
