/*
 * Displays text wrapped into rows inside a box, with vertical scrolling and a scrollbar thumb.
 * setWidthHeight must run before setText, because wrapping uses innerWidth and the thumb size uses
 * innerHeight; setXYCordinate places the box. setText wraps the text through getTextRows and
 * resets scrolling. scrollUp and scrollDown shift currentY within its range, and paint draws the
 * rows offset by currentY and then restores the caller's origin.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ScrollableTextFieldExt{

  static final String VOID_STRING = "";

  static final char SPACE_CHAR = ' ';

  /**
   * Pixels moved by each scrollUp or scrollDown call.
   */
  static final int SCROLL_STEP = 25;

  public int  scrollbarWidth = 4;     

  public int scrollbarHeight = 0;     

  int scrollbarTop = 0;               

  public int scrollbarColor = 0xFF;   

  public int borderWidth = 1;         

  public int borderColor = 0x000000;  

  public int bgColor = 0xFFFFFF;      

  public Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

  public int textColor = 0xFFFFFF;    

  int padding = 1;                    

  int interline = 2;                  

  int width = 0;                      

  int height = 0;                     

  int innerWidth = 0;                 

  int innerHeight  = 0;               

  int currentY = 0;                   

  int textHeight = 0;                 

  String[] textRows = null;           
  
  private int xCord;
  
  private int yCord;

  public ScrollableTextFieldExt(){
  }

  /**
   * The inner area drops the border and the padding on both sides and the scrollbar on the right:
   * width 230 gives innerWidth 222, and height 160 gives innerHeight 156.
   */
  public void setWidthHeight(int width, int height){
    this.width = width;
    this.height = height;
    this.innerWidth = width - (2 * borderWidth) - (2 * padding) - scrollbarWidth;
    this.innerHeight = height - (2 * borderWidth) - (2 * padding);
  }
  
  public void setXYCordinate(int xc,int yc){
	xCord = xc;
	yCord = yc;
	  
  }

  public void paint(Graphics g){
	  // Drawing is relative first to the box origin and then to the inner area past the border and
	  // padding; both translations are undone at the end.
	  g.translate(xCord, yCord);
    g.setColor(textColor);
    g.setFont(textFont);
    g.translate(borderWidth + padding, borderWidth + padding);
    // The clip keeps rows scrolled above or below the inner area from showing.
    g.setClip(0, 0, innerWidth, innerHeight);
    if (textRows != null){
      for (int i = 0; i < textRows.length; i++){
      // Row i sits at i*(font height + interline) minus currentY. With a font height of 14 and
      // currentY 25, row 3 is drawn at y 23.
      g.drawString(textRows[i], 0, i * (textFont.getHeight() + interline) - currentY, Graphics.LEFT|Graphics.TOP);
        	  }
    }
   // The clip grows to the whole box so that the thumb to the right of the inner area can be
   // drawn.
   g.setClip(0, 0 ,width, height);

    // A thumb nearly as tall as the box is hidden. With height 160 and text that fits, the thumb
    // is innerHeight 156, which is not below 145, so no bar is drawn.
    if (scrollbarHeight < (height-15)){
      g.setColor(scrollbarColor);
      g.fillRect(innerWidth, scrollbarTop, scrollbarWidth, scrollbarHeight);
    }
    g.translate(-(borderWidth + padding), -(borderWidth + padding));
    g.translate(-(xCord), -(yCord));
  }

  public void scrollDown(){
    scroll(SCROLL_STEP);
  }

  public void scrollUp(){
    scroll(-SCROLL_STEP);
  }
  
  
 /**
  * Needs setText first, since textRows is null until then; the result equals textHeight.
  */
 public int getTextHeigth(){
	return textRows.length * (textFont.getHeight() + interline);
    }

  /**
   * currentY stays within 0..max(0, textHeight-innerHeight). With textHeight 300 and innerHeight
   * 100, a currentY of 190 plus 25 is cut to 200.
   */
  private void scroll(int delta){
    currentY += delta;
    if (currentY < 0){
      currentY = 0;
    }else if (currentY > (textHeight - innerHeight)){
      currentY = Math.max(0, textHeight - innerHeight);
    }
    // Text with no rows keeps the top at 0. For example, innerHeight 100, textHeight 300 and
    // currentY 200 give a top of 66.
    scrollbarTop = textHeight == 0 ? 0 : (innerHeight * currentY) / textHeight;
  }
  

  public void setText(String text){
    textRows = getTextRows(text, textFont, innerWidth);
    textHeight = textRows.length * (interline + textFont.getHeight());
    // Text that yields no rows gets a full-height thumb, which is not drawn. For example,
    // innerHeight 100 and textHeight 300 give a 33-pixel thumb.
    scrollbarHeight = textHeight == 0 ? innerHeight : Math.min(innerHeight, (innerHeight * innerHeight) / textHeight);
    // New text always starts at the top.
    scrollbarTop = 0;
    currentY = 0;
  }

  /**
   * Splits the text at spaces and fills rows greedily by font.stringWidth, adding the width of a
   * space between words. A word wider than width still gets a row of its own. With 6-pixel
   * characters and width 50, "hello world" gives "hello" and then "world", because 30+6+30 exceeds
   * 50. "ab !cd" gives "ab" and "cd", and empty text gives an empty array.
   */
  public static String[] getTextRows(String text, Font font, int width){
    char spaceChar = SPACE_CHAR;
   
    String nextChar ="";
    // a "!" right after a space ends the current row and is skipped
    String marker = "!";  
    Vector rowsVector = new Vector();
    StringBuffer currentRowText = new StringBuffer();

    int prevIndex = 0;
    // Text with no space is a single token that ends at the text's length.
    int currIndex = text.indexOf(spaceChar);
    if (currIndex == -1){
      currIndex = text.length();
    }

    int rowWidth = 0;
    int tokenWidth = 0;
    int whitespaceWidth = font.stringWidth(VOID_STRING + SPACE_CHAR);
    String currentToken = null;

    while (currIndex != -1){
      currentToken = text.substring(prevIndex, currIndex);
     
      nextChar = "";
      // nextChar is the character just after the space that ends the token, if there is one.
      if(currIndex < text.length()-1)
      {
    	  nextChar = text.substring(currIndex +1,currIndex +2);
    
      }
      
      tokenWidth = font.stringWidth(currentToken);
      rowWidth += tokenWidth;

      if (currentRowText.length() > 0){
        rowWidth += whitespaceWidth;
      }

      if(((currentRowText.length() > 0) && (rowWidth > width)) || marker.equalsIgnoreCase(nextChar)){
    	  if(marker.equalsIgnoreCase(nextChar)){
    		  // A word that overflows still goes to a row of its own before the marker's break.
    		  if((currentRowText.length() > 0) && (rowWidth > width)){
    			  rowsVector.addElement(currentRowText.toString());
    			  currentRowText.setLength(0);
    		  }else if(currentRowText.length() > 0)
    			  currentRowText.append(spaceChar);
    		  currentRowText.append(currentToken);
    	  }
       rowsVector.addElement(currentRowText.toString());        
        currentRowText.setLength(0);
        
        if(!marker.equalsIgnoreCase(nextChar))
        currentRowText.append(currentToken);
        // After a width break the new row already holds the token, so its width is the token's
        // width; after a marker break the row is empty.
        rowWidth = marker.equalsIgnoreCase(nextChar) ? 0 : tokenWidth;
      }else{
        if(currentRowText.length() > 0){
          currentRowText.append(spaceChar);
        }
        currentRowText.append(currentToken);
      }

      // currIndex equals the length only for the last token.
      if (currIndex == text.length()){
        break;
      }
      
	    // After a marker, the skip passes over both the space and the '!'.
	    if(marker.equalsIgnoreCase(nextChar))
	        prevIndex = currIndex + 2;
	      else
	          prevIndex = currIndex + 1;
	      currIndex = text.indexOf(spaceChar, prevIndex);
      if (currIndex == -1){
        currIndex = text.length();
      }
    
    }

    // The last row has no closing break, so it is added here.
    if (currentRowText.length() > 0){
      rowsVector.addElement(currentRowText.toString());
    }

    String[] rowsArray = new String[rowsVector.size()];
    rowsVector.copyInto(rowsArray);
    
    return rowsArray;
  }

}
