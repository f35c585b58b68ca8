/*
 * Builds the Add Text dialog and later draws its text onto one frame of one of three layers.
 * type_dialogf lays out the text area, font list, bold and italic boxes, size field and layer
 * list, and hands the panel to app.dia. get_sys_fonts supplies font names: every installed font or
 * three base names, depending on app.meta_key_pressed. typef reads the widgets together with
 * font_name and type_layer, then replaces the frame at app.ds.fnum in layer type_layer. typef
 * depends on type_dialogf having run first, because only that method creates the widgets it reads.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.text.ElementIterator;

// create text from system fonts at
// various sizes, bold and italic
//
// build a new frame object holding a copy of the current frame points
// fill an off-screen image with the current background color
// draw each line of text into the image
// every pixel that is not background color is added to the new frame,
// which then replaces the current frame of the chosen layer

class type {
 
    array app;
    int font_size, type_layer;
    int current_font_index = -1; // none
 String font_name, text, weight;
    String[] fonts_string;
 Vector fonts;
 /**
  * fonts_loaded becomes true after the first full font scan, so the progress window is hidden only
  * once; base_fonts records whether the last get_sys_fonts call returned the three fallback names.
  */
 boolean  fonts_loaded = false, base_fonts = true;
    JTextField size_input_field;
 JTextArea text_input_field;
 JComboBox font_combo, layer_combo;
    JCheckBox bold_cb, italic_cb;
 List font_list;
 Border border1, border2;
 Iterator it;
  
    /**
     * font_size starts at 12 and seeds the Size field; typef falls back to it when that field does
     * not parse.
     */
    public type( array ma){
        app=ma;
   font_size=12;
    }
   
    /**
     * Most rows pair a label panel with a control panel, and content is repointed to whichever
     * panel is being filled, so anything added through content lands in the panel assigned last;
     * the rows are stacked in p13 at the end.
     */
    public void type_dialogf() {

 
  JPanel p0 = new JPanel();
  
  p0.setOpaque(false);

  JPanel content=p0; 
      
  content.setLayout(new BoxLayout(content,BoxLayout.PAGE_AXIS));
  
  JLabel label1= new JLabel("Text:");
  label1.setOpaque(false);
  label1.setFont(new Font("SansSerif", Font.PLAIN, 13));
  label1.setAlignmentX(Component.RIGHT_ALIGNMENT);
  label1.setAlignmentY(Component.TOP_ALIGNMENT);
  content.add(label1);
  content.add(Box.createHorizontalStrut(4));
   
  // TEXT!!
  JPanel p1 =  new JPanel()
  {
      public Insets getInsets(){
    return new Insets(0,3,3,0);
      }
  };
  content=p1;
  p1.setOpaque(false);
  p1.setLayout(new BoxLayout(p1,BoxLayout.X_AXIS));
  
  text_input_field = new JTextArea();
  JScrollPane scrollPane = new JScrollPane(text_input_field);
  scrollPane.setHorizontalScrollBarPolicy(
     JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
  scrollPane.setVerticalScrollBarPolicy(
     JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    
    text_input_field .setOpaque(true);
    text_input_field.setBackground(Color.white);
    text_input_field.setAlignmentX(Component.LEFT_ALIGNMENT);
    
    content.add(scrollPane);
     
    // The text area asks for 80 pixels of height but the scroll pane is capped at 54 with both
    // scrollbars off, so lines below that height are clipped from view, though typef still draws
    // them.
    text_input_field.setPreferredSize(new Dimension(240,80));
    text_input_field.setMaximumSize(new Dimension(240,80));
    
    scrollPane.setPreferredSize(new Dimension(240,54));
    scrollPane.setMaximumSize(new Dimension(240,54));
   
  JPanel p1a = new JPanel();
    content=p1a;
  p1a.setOpaque(false);
  p1a.setLayout(new BoxLayout(p1a,BoxLayout.PAGE_AXIS));
   
  JLabel label3= new JLabel("Font:");
   
  label3.setOpaque(false);
  label3.setFont(new Font("SansSerif", Font.PLAIN, 13));
  label3.setAlignmentX(Component.RIGHT_ALIGNMENT);
  content.add(label3);
  content.add(Box.createHorizontalStrut(4));

  JPanel p3 = new JPanel();
  p3.setOpaque(false);
 
  p3.setLayout(new BoxLayout(p3,BoxLayout.PAGE_AXIS));
  
  // The combo lists the names held in fonts; its action listener lives on app.
  font_combo = new JComboBox(fonts)
  {
      public Insets getInsets(){return new Insets(0,0,0,0);}
  };
  
  font_combo.setOpaque(false);
  font_combo.setFont(new Font("SansSerif", Font.PLAIN, 13));  
  font_combo.addActionListener(app.type_font_listn);
  font_combo.setAlignmentX(Component.LEFT_ALIGNMENT);
    
  p3.add(font_combo);
  font_combo.setPreferredSize(new Dimension(210,30));
  font_combo.setMaximumSize(new Dimension(210,30));  
  p3.setPreferredSize(new Dimension(225,35));
  p3.setMaximumSize(new Dimension(225,35));
  
  // default
  if(current_font_index != -1)
    font_combo.setSelectedIndex(current_font_index);
  else
    font_combo.setSelectedIndex(0);
    
  JPanel p3a= new JPanel()
  {
      public Insets getInsets(){
    return new Insets(0,0,0,0);
      }
  };
  content=p3a;
  p3a.setOpaque(false);
  p3a.setLayout(new BoxLayout(p3a,BoxLayout.PAGE_AXIS));
  
  bold_cb = new JCheckBox("Bold");
  bold_cb.setOpaque(false);
  bold_cb.setFont(new Font("SansSerif", Font.PLAIN, 13));  
  bold_cb.setAlignmentX(Component.LEFT_ALIGNMENT);
  content.add(bold_cb);
  
  JPanel p3b = new JPanel();
  content=p3b;
  p3b.setOpaque(false);
  p3b.setLayout(new BoxLayout(p3b,BoxLayout.PAGE_AXIS));
  
  italic_cb = new JCheckBox("Italic");
  italic_cb.setOpaque(false);
  italic_cb.setFont(new Font("SansSerif", Font.PLAIN, 13));  
  italic_cb.setAlignmentX(Component.LEFT_ALIGNMENT);
  content.add(italic_cb);
      
  JPanel p4 =  new JPanel()
  {
      public Insets getInsets(){
    return new Insets(4,0,0,0);
      }
  };
  
  content=p4;
  p4.setOpaque(false);
  p4.setLayout(new BoxLayout(p4,BoxLayout.PAGE_AXIS));
  
  JLabel label4= new JLabel("Size:");
  label4.setOpaque(false);
  label4.setFont(new Font("SansSerif", Font.PLAIN, 13));
  label4.setAlignmentX(Component.RIGHT_ALIGNMENT);
  content.add(label4);
  content.add(Box.createHorizontalStrut(4));

  JPanel p5 =  new JPanel() {
      public Insets getInsets(){
    return new Insets(0,4,3,0);
      }
  };
  
  p5.setOpaque(false);
  p5.setLayout(new BoxLayout(p5,BoxLayout.PAGE_AXIS));
    
  // Starts with the current font_size, which is 12 on a new instance.
  size_input_field = new JTextField("" + font_size);
    
  size_input_field.setOpaque(true);
  size_input_field.setBackground(Color.white);
  size_input_field.setActionCommand("size");
    
  size_input_field .setAlignmentX(Component.LEFT_ALIGNMENT);
    
  p5.add(size_input_field);
  size_input_field .setPreferredSize(new Dimension(40,24));
  size_input_field .setMaximumSize(new Dimension(40,24));
    
  JPanel p6 = new JPanel();
  
  content=p6;
  p6.setOpaque(false);
  p6.setLayout(new BoxLayout(p6,BoxLayout.PAGE_AXIS));
  
  JLabel label5= new JLabel("Layer:");
  label5.setOpaque(false);
  label5.setFont(new Font("SansSerif", Font.PLAIN, 13));
  label5.setAlignmentX(Component.RIGHT_ALIGNMENT);
  content.add(label5);
  content.add(Box.createHorizontalStrut(4));

  JPanel p7 = new JPanel();
      
   content=p7;
   p7.setOpaque(false);
   p7.setLayout(new BoxLayout(p7,BoxLayout.PAGE_AXIS));
   layer_combo = new JComboBox(new DefaultComboBoxModel())
   {
    public Insets getInsets(){return new Insets(0,20,0,2);}
   };
    
  layer_combo.setOpaque(false);
  layer_combo.setFont(new Font("SansSerif", Font.PLAIN, 13));  
  layer_combo.addActionListener(app.type_layer_listn);
  layer_combo.setAlignmentX(Component.LEFT_ALIGNMENT);
		  
  content.add(layer_combo);
  layer_combo.setPreferredSize(new Dimension(60,25));
  layer_combo.setMaximumSize(new Dimension(60,25));  
  p7.setPreferredSize(new Dimension(80,30));
  p7.setMaximumSize(new Dimension(80,30));
    
  layer_combo.insertItemAt("I",0);
  layer_combo.insertItemAt("II",1);
  layer_combo.insertItemAt("III",2);
  layer_combo.setSelectedIndex(0);

   /////////////////////
  
  JPanel p8 = new JPanel();
 
  content=p8;
  p8.setOpaque(false);
  p8.setLayout(new BoxLayout(p8,BoxLayout.X_AXIS));
  
  p8.setAlignmentX(Component.LEFT_ALIGNMENT);  
  p8.add(Box.createHorizontalStrut(15)); 
  p8.add(p0);
  p8.add(p1);
  p0.setPreferredSize(new Dimension(65,45));
  p0.setMaximumSize(new Dimension(65,45));
  p1.setPreferredSize(new Dimension(242,45));
  p1.setMaximumSize(new Dimension(242,45));
    
  JPanel p9 = new JPanel() ;
  content=p9;
  p9.setOpaque(false);
  p9.setLayout(new BoxLayout(p9,BoxLayout.X_AXIS));
  
  p9.setAlignmentX(Component.LEFT_ALIGNMENT); 
  p9.add(Box.createHorizontalStrut(25)); 
  p9.add(p1a);
  p9.add(p3);
  p1a.setPreferredSize(new Dimension(65,30));
  p1a.setMaximumSize(new Dimension(65,30));
  p3.setPreferredSize(new Dimension(225,30));
  p3.setMaximumSize(new Dimension(225,30));
    
  JPanel p10 = new JPanel();
  content=p10;
  p10.setOpaque(false);
  p10.setLayout(new BoxLayout(p10,BoxLayout.X_AXIS));
  
  p10.setAlignmentX(Component.LEFT_ALIGNMENT); 
  p10.add(Box.createHorizontalStrut(73)); 
  p10.add(p3a);
  p10.add(p3b);
  p3a.setPreferredSize(new Dimension(65,30));
  p3a.setMaximumSize(new Dimension(65,30));
  p3b.setPreferredSize(new Dimension(65,30));
  p3b.setMaximumSize(new Dimension(65,30));
    
  JPanel p11 = new JPanel() ;
    
  content=p11;
  p11.setOpaque(false);
  p11.setLayout(new BoxLayout(p11,BoxLayout.X_AXIS));
  
  p11.setAlignmentX(Component.LEFT_ALIGNMENT); 
  p11.add(Box.createHorizontalStrut(10));  
  p11.add(p4);
  p11.add(p5);
  p4.setPreferredSize(new Dimension(65,30));
  p4.setMaximumSize(new Dimension(65,30));
  p5.setPreferredSize(new Dimension(130,30));
  p5.setMaximumSize(new Dimension(130,30));
 
  JPanel p12 = new JPanel() ;
    
  content=p12;
  p12.setOpaque(false);
  p12.setLayout(new BoxLayout(p12,BoxLayout.X_AXIS));
  
  p12.setAlignmentX(Component.LEFT_ALIGNMENT); 
  p12.add(Box.createHorizontalStrut(10)); 
  p12.add(p6);
  p12.add(p7);
  p6.setPreferredSize(new Dimension(65,30));
  p6.setMaximumSize(new Dimension(65,30));
  p7.setPreferredSize(new Dimension(130,30));
  p7.setMaximumSize(new Dimension(130,30));

  JPanel p13 = new JPanel() ;
  content=p13;
  p13.setOpaque(false);
  p13.setLayout(new BoxLayout(p13,BoxLayout.Y_AXIS));
  
  p13.setAlignmentX(Component.LEFT_ALIGNMENT);
  p13.setAlignmentY(Component.TOP_ALIGNMENT);
  
  p13.add(p8);
  p13.add(p9);
  p13.add(p10);
  p13.add(p11);
  p13.add(p12);
  
  // Row heights 51 + 30 + 28 + 32 + 35 add up to 176, which fits inside the 200-pixel height given
  // to p13.
  p8.setPreferredSize(new Dimension(290,51));
  p8.setMaximumSize(new Dimension(290,51));  
  p9.setPreferredSize(new Dimension(290,30));
  p9.setMaximumSize(new Dimension(290,30));  
  p10.setPreferredSize(new Dimension(290,28));
  p10.setMaximumSize(new Dimension(290,28));  
  p11.setPreferredSize(new Dimension(290,32));
  p11.setMaximumSize(new Dimension(290,32));
  p12.setPreferredSize(new Dimension(290,35));
  p12.setMaximumSize(new Dimension(290,35));

  p13.setPreferredSize(new Dimension(320,200));
  p13.setMaximumSize(new Dimension(320,200));
    
  // Shows the panel in a 320 by 210 dialog under the key "type"; typef closes app.dia.dialog
  // before it draws.
  app.dia.open_dialog("type","Add Text",p13,320,210);
  
  text_input_field.requestFocus();
  
  // Clearing the flag means a later get_sys_fonts call returns the three base names unless
  // meta_key_pressed is set again.
  if(app.meta_key_pressed)
    app.meta_key_pressed=false;
    }

  /**
   * With app.meta_key_pressed set, every installed font is scanned and names beginning with a dot
   * are dropped. A name longer than 21 characters is cut to its first 21; for example, a
   * 30-character name keeps characters 0 to 20. Shorter names are listed through getFontName
   * rather than getName. Otherwise the three logical families are returned. The vector is
   * returned, not stored in fonts.
   */
  public Vector get_sys_fonts(){
    Vector f;
  if(app.meta_key_pressed){
   
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    Font[] list_of_fonts = ge.getAllFonts();
    f = new Vector(list_of_fonts.length);
    fonts_string = new String[list_of_fonts.length];
     
    for(int i=0;i<list_of_fonts.length;i++){
         
      fonts_string[i]=list_of_fonts[i].getName();
      if(!fonts_string[i].substring(0,1).equals(".")){
        if(fonts_string[i].length() > 21)
       f.add(fonts_string[i].substring(0,21));
        else 
       f.add(list_of_fonts[i].getFontName());
      }
    }
    // Only the first full scan hides the progress window, since fonts_loaded stays true
    // afterwards.
    if(!fonts_loaded)                              
      app.wprogress.hide_progress();    
    
    fonts_loaded = true;
    base_fonts = false;
   }

    else{
       f= new Vector(3);
          f.add("Sans Serif                          "); 
          f.add("Serif"); 
          f.add("Monospaced");   
      base_fonts=true;  
    }

    if(!fonts_loaded && !base_fonts) 
      app.wprogress.hide_progress();

  return f;
    }
  
   /**
    * Closes the dialog, draws the typed lines into a copy of the current frame of layer
    * type_layer, swaps that copy in and refreshes the display.
    */
   public void typef(){
    int style=Font.PLAIN;
    boolean erasing = app.toolpal.bt_eraser.getModel().isSelected();
    
  // While the eraser is selected, the text is drawn in prev_cval, and cval is set back to bgcol at
  // the end so erasing carries on afterwards.
  if(erasing){
      app.ds.cval=app.ds.prev_cval;
  }
     
  app.toolpal.bt_type.setSelected(false);
    app.dia.dialog.dispose();
   
      // get the base frame to alter  
     frame_obj f1 = (frame_obj)app.ds.opnts[type_layer].frm.elementAt(app.ds.fnum);
     // f2 starts as a point-by-point copy of f1, each point keeping its own colour, so the
     // existing drawing is kept alongside the new text.
     frame_obj f2 = new frame_obj(app);

     // do a fudge points copy
     int x,y;
     f2.takn = true;
     f2.pcnt=0;
    

      for (Iterator i = f1.pnt.values().iterator(); i.hasNext(); ){
          
    lpoints p1 = (lpoints)i.next();
          
    f2.tran2f(p1.p,p1.col);
      }

      // The image is ten pixels per column and per row; for example, 40 columns by 30 rows gives
      // 400 by 300. It is filled with the background colour so that any pixel that differs
      // afterwards can only come from the text.
      BufferedImage off_image = new BufferedImage(app.num_cols*10,app.num_rows*10,BufferedImage.TYPE_INT_RGB);
      Graphics2D g2 = off_image.createGraphics();
      
      int w1 = off_image.getWidth();
      int h1 = off_image.getHeight();

      Color newcolor = (Color)app.colrs.cols.elementAt(app.ds.bgcol);

      for ( int y1 = 0; y1 < h1; y1++ ) {
          for ( int x1 = 0; x1 < w1; x1++ ) {
         off_image.setRGB( x1, y1, newcolor.getRGB());
          }
      }
    
    // Empty or non-numeric text keeps font_size, the size the field starts with.
    int font_height = font_size;
    try {
      font_height = Integer.parseInt(size_input_field.getText());
    } catch ( NumberFormatException e ) {
    }
    Color ncol = (Color)app.colrs.cols.elementAt(app.ds.cval); 
    
    // Caps the size near four pixels per row: with 20 rows, a size of 100 exceeds 80 and becomes
    // 76, while 80 itself is left as is.
    if(font_height > app.num_rows*4)
    font_height = app.num_rows*4 - 4;

    // desc is a quarter of the height, so the first baseline sits at font_height - desc + 4. For
    // size 12, desc is 3, the first baseline is at y 13 and the next line's is at 25.
    int desc = font_height/4;
    // each line is drawn one font height below the previous one
    int ntype_y=0;

      javax.swing.text.Document doc = text_input_field.getDocument();

      // Walks every element of the text area's document; in a plain text document each leaf is one
      // line including its newline, so each leaf moves ntype_y down by one font height.
      for (ElementIterator it = new ElementIterator( 
                         doc.getDefaultRootElement() ); ; ) {

      javax.swing.text.Element elem = it.next();
      if ( elem == null ) {
        break;
      }
          
      if ( elem.isLeaf()) {
        
        int offst = elem.getStartOffset();
        int length = elem.getEndOffset() - offst;
        try {
          String s = text_input_field.getText( offst, length );
           
            // The style is recomputed from the two check boxes for every line, giving one of four
            // combinations.
            if(bold_cb.isSelected() && italic_cb.isSelected()){
        style=Font.BOLD|Font.ITALIC;
      }          
            else if(bold_cb.isSelected() && !italic_cb.isSelected()){
        style=Font.BOLD;
      }
      
      else if(!bold_cb.isSelected() && italic_cb.isSelected()){
        style=Font.ITALIC;
      }

            else if(!bold_cb.isSelected() && !italic_cb.isSelected()){
        style=Font.PLAIN;
      }

            // font_name and type_layer are only read in this class, never assigned here.
            g2.setFont(new Font(font_name,style,font_height));
      g2.setPaint(ncol);
      
      // Antialiasing is off so glyph edges are not blended with the background; any blended pixel
      // would differ from it and be added in full colour.
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);
      g2.drawString(s,2,font_height - desc + 4 + ntype_y);
 
          ntype_y +=font_height;
        } catch ( javax.swing.text.BadLocationException e ) {
      // A bad offset skips only that line, and ntype_y is not advanced for it.
      System.out.println( "BadLocationException : " + e );
        }
      } 
      }

 // add to frame all pixels that have a color
      ColorModel cm = off_image.getColorModel();
      
      // Every pixel that differs from the background is added at its image coordinates with cval,
      // whatever colour it was drawn in.
      for ( y = 0; y < h1; y+=1 ) {
    for ( x = 0; x < w1; x+=1 ) {
         
     int rgb = off_image.getRGB(x,y);

  // cm.getRGB expands the stored pixel to a full ARGB value so it can be compared with newcolor
  // through Color.equals.
  Color tcol = new Color(cm.getRGB(rgb));
      
  // if not background color get color
  // and transform
  if(!tcol.equals(newcolor)){
            f2.tran2f(new Point(x,y),app.ds.cval);
  }
    
        }
      }
      
       // Only the frame at fnum in the chosen layer is replaced; f1 itself is not changed, just
       // dropped from the vector.
       app.ds.opnts[type_layer].frm.setElementAt(f2,app.ds.fnum);
       app.ds.update();
    
      g2.dispose();

      if(erasing)
      app.ds.cval=app.ds.bgcol;
      
   }
}
