/*
 * Shows the '/'-separated entries of the UTF-8 resource /res/birthday one at a time on a
 * full-screen canvas. The constructor loads them into v through text(), turns entry 0 into rows
 * with CommanFunctions.getTextRows and passes them to a ScrollableTextFieldExt through
 * setFieldText. Left and right keys, or taps on the arrow images, move the index n and the shown
 * number count together, while drags and up or down keys scroll the field. The right soft key,
 * also reached through the BACK command on Asha 501 devices, replaces the display with a new
 * MainCanvas.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Menu extends Canvas implements CommandListener	{
	Midlet							midlet;
	
	int								height;
	int 							width;

	
	Font font;
	Font textfont;
    String[]			name;
    String[]			title;
	String[]			text;
	
	
	Image 				right;
	Image 				left;
	Image				backButton;
	ScrollableTextFieldExt		field;
	private int bottomAddHeight;
	private int         topAddHeight;
 
	Command backCommand;
	
	 
	/**
	 * text() runs first because the entry lookup at the end of the constructor reads v.
	 * Full-screen mode is set before getHeight and getWidth so that the sizes cover the whole
	 * screen.
	 */
	public Menu(Midlet owner){
		text();
		setFullScreenMode(true);
		midlet=owner;
		
		height = getHeight();
		width = getWidth();		
		
		// Screens narrower than 240 pixels get the small bold font and others the large one; this
		// font also sizes the rows built from each entry.
		if(width < 240)
		font = Font.getFont(Font.FACE_MONOSPACE,  Font.STYLE_BOLD,
		        Font.SIZE_SMALL);
	
		else
		font = Font.getFont(Font.FACE_MONOSPACE,  Font.STYLE_BOLD,
				        Font.SIZE_LARGE);
		
		textfont = Font.getFont(Font.FACE_MONOSPACE,  Font.STYLE_PLAIN,
		        Font.SIZE_SMALL);
		
		field=new ScrollableTextFieldExt();
        // The field takes 96% of the width and half the height; the position set here is replaced
        // in setFieldText.
        field.setWidthHeight(CommanFunctions.getPercentage(width, 96), height*50/100);
        field.setXYCordinate(CommanFunctions.getPercentage(width, 20), height/4);
     
        if(  Midlet.isNokiaAsha501()){
    	   backCommand=new Command("BACK",Command.BACK,1);
           addCommand(backCommand);
           setCommandListener(this);
    	}
		
		try {
			
		    
			right=Image.createImage("/res/right.png");
			left=Image.createImage("/res/left.png");
			// On screens under 240 pixels high the arrows shrink to 70% of their size.
			if(height < 240){
				right = CommanFunctions.scale(right, right.getWidth()*70/100,  right.getHeight()*70/100);
				left = CommanFunctions.scale(left, left.getWidth()*70/100,  left.getHeight()*70/100);
			}

			
			backButton = Image.createImage("/res/menu/back.png");
			// The back image is stretched to a fifth of the width and a tenth of the height, and
			// pointerPressed uses that size as its tap area.
			backButton = CommanFunctions.scale(backButton, width*20/100, height*10/100);
		
		   
  }catch (IOException e) {
  		

  }
		 // Reads entry 0, so n stays 0 while the first entry is shown. text() must
		 // already have filled v, and an empty resource makes elementAt throw here.
		 name  = CommanFunctions.getTextRows(v.elementAt(n).toString(), font, width);
		  setFieldText();

	}
	
	
	/**
	 * Holds each entry as a String in resource order; n indexes it.
	 */
	Vector v;
	// entries in the resource are separated by '/'
	private void text(){
		
		 // Characters after the last '/' never reach the vector, so only segments closed by a '/'
		 // become entries. A read error keeps the entries collected so far.
		 v=new Vector(15);
		 StringBuffer sb=new StringBuffer();
		 int            ch = 0;
		 DataInputStream    in = null;

		 
		 in = new DataInputStream(this.getClass().getResourceAsStream("/res/birthday"));
		 try {
			 // The UTF-8 reader makes each read() return a whole character, so '/' is matched as a
			 // character.
			 InputStreamReader reader = new InputStreamReader(in, "UTF-8");
			 while ((ch = reader.read()) != -1) {
      			char c = (char) ch;
      			if(c == '/'){
      				v.addElement(sb.toString());
      				sb.delete(0, sb.length());
      				continue;
      			}
      			sb.append(c);
      		}	
		 }catch (IOException e) {
			
		 } finally {
			try {
				in.close();
			} catch (IOException e1) {
				
			}
		 }

	}
	
	
	protected void paint(Graphics g) {
		
		// Bands: purple from 0 to 22%, black from 20 to 80% drawn over the end of the top band,
		// and purple from 80 to 100%. At height 320 these cover 0-70, 64-256 and 256-320.
		g.setColor(0x9015D6);
		g.fillRect(0, 0, width, height*22/100);
		g.setColor(0);
		g.fillRect(0, height*20/100, width, height*60/100);
		g.setColor(0x9015D6);
		g.fillRect(0, height*80/100, width, height*20/100);
		g.setFont(font);
		g.setColor(0xffffff);
		g.drawString(""+count, width/2-10, height*81/100, 0);
		
		g.drawString("MS", width/2, height*5/100,  Graphics.TOP|Graphics.HCENTER);
		g.drawString("Dhoni", width/2, height*12/100,  Graphics.TOP|Graphics.HCENTER);
		
		g.drawImage(left, width*1/100, height*80/100, 0);
		g.drawImage(right, width-right.getWidth(), height*80/100, 0);
	
		g.setFont(textfont);
		drawMsg(g);
		// Asha 501 devices use the BACK command instead, so the image, anchored at the
		// bottom-right corner, is drawn only on other devices.
		if(!Midlet.isNokiaAsha501())
			g.drawImage(backButton, width, height, Graphics.RIGHT | Graphics.BOTTOM);
		
	}
	
	/**
	 * n is the index into v of the entry on screen; it stays in 0..v.size()-1.
	 */
	int n=0;
	String str=null;
	private int touchYcord = 0;
	private int touchCounter = 0;
	/**
	 * The press y is stored for pointerDragged, and taps are turned into key codes so that touch
	 * and keys share keyPressed.
	 */
	protected void pointerPressed(int x, int y) {
		touchYcord = y;
		touchCounter = 0;
		if(x < left.getWidth() && y > height*80/100 && y < height*80/100+left.getHeight())
			keyPressed(Constants.LEFT_KEY);
		else if(x > width - left.getWidth() && y > height*80/100 && y < height*80/100+left.getHeight())
			keyPressed(Constants.RIGHT_KEY);
		else if(!Midlet.isNokiaAsha501() && x > width - backButton.getWidth() && y > height - backButton.getHeight())
			keyPressed(Constants.RIGHT_SOFT_KEY);
		
	}
	/**
	 * Only every fourth drag event scrolls, and each such event moves the field by one step. A
	 * finger above its press point scrolls down: a press at y 200 followed by events at 195, 190,
	 * 185 and 180 gives one scrollDown, at the fourth event.
	 */
	protected void pointerDragged(int x, int y) {
		touchCounter++;
		if(touchCounter%4 == 0){
	      if(touchYcord > y)
	    	  keyPressed(Constants.DOWN_KEY);
	      else
	    	  keyPressed(Constants.UP_KEY);
	    }	
 	}

	/**
	 * Starts at 1 while n is 0 and moves together with n, so it stays at n+1; it is the number
	 * shown in the bottom band.
	 */
	int count=1;

	protected void keyPressed(int keyCode) {
		
		// Returns before repaint because this canvas is no longer shown.
		if(keyCode==Constants.RIGHT_SOFT_KEY){
			Midlet.display.setCurrent(new MainCanvas(midlet));
			return;
		}
       
		
		
       if( keyCode == Constants.RIGHT_KEY){
    	   // Moves only while n is below the last index, so the right key does nothing on the last
    	   // entry.
    	   if(n > -1 && n < v.size()-1){
    		   name  = CommanFunctions.getTextRows(v.elementAt(++n).toString(), font, width);
    		   count++;
    		   setFieldText();
    	   }
       }
	       
	    // left
		else if( keyCode == Constants.LEFT_KEY){
			// Stops at entry 0, and count is kept from going below 1.
			if(n > 0 && n < v.size()){
    		   name  = CommanFunctions.getTextRows(v.elementAt(--n).toString(), font, width);
    		   if(count!=1)
    		   count--;
    		   setFieldText();
    	   }
		}
	    else if(keyCode == Constants.DOWN_KEY)
			field.scrollDown();

		else if(keyCode == Constants.UP_KEY)
			field.scrollUp();
		
		
		
		
		
			// Runs for every key except the soft key, including keys that are not handled above.
			repaint();
 	}


/**
 * The field leaves the clip set to its own box, so the clip is widened back to the whole canvas
 * for later drawing.
 */
private void drawMsg(Graphics g) {
	 field.paint(g);
  g.setClip(0, 0, width,height); 

}
/**
 * Each row is joined with a leading space, so str starts with a space; the field then rewraps this
 * text to its own inner width.
 */
private void setFieldText(){
	 str="";
	for(int j=0;j<name.length;j++)
	str=str+" "+name[j];
	
	field.setText(str);
	// On screens under 240 pixels high the text is centred on 60% of the height: height 200 and a
	// text height of 60 give y 90. Taller screens put the top of the text at a quarter of the
	// height.
	if(height < 240){
    field.setXYCordinate(CommanFunctions.getPercentage(width, 2), height*60/100-field.getTextHeigth()/2);
 }
    else
    field.setXYCordinate(CommanFunctions.getPercentage(width, 2), height/4);
    
	
	
}

public void advertisementsCallBack(int index) {
	repaint();
}
public void doRepaint() {
	repaint();
}

/**
 * BACK goes through the same path as the right soft key.
 */
public void commandAction(Command c, Displayable d) {
	if(c==backCommand)
		keyPressed(Constants.RIGHT_SOFT_KEY);
}


}
