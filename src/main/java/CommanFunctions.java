import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class CommanFunctions implements CommandListener {

	private Command cmdExit;

	/**
	 * Width in pixels of the string in the device default font, not the font a caller may draw
	 * with.
	 */
	public static int getStringWidth(String text) {
		return Font.getDefaultFont().stringWidth(text);
	}
	/**
	 * The product is taken before dividing, so fullVal*per must fit in an int; the result
	 * truncates, e.g. getPercentage(240, 96) = 23040/100 = 230.
	 */
	public static int getPercentage(int fullVal, int per){
		return (fullVal*per)/100;
	}

	/**
	 * Nearest-neighbour scaling: target pixel (x, y) copies source pixel (x*srcw/width,
	 * y*srch/height), e.g. 100 px wide to 50 px reads source column 20 for target column 10. Any
	 * exception or error, including running out of memory for the two buffers, returns the source
	 * image unscaled, so callers can get the original size back.
	 */
	public static Image scale(Image src, int width, int height) {
		try { 
			int scanline = src.getWidth();
			int srcw = src.getWidth();     
			int srch = src.getHeight();
			int[] buf = new int[srcw*srch];
			src.getRGB(buf, 0, scanline, 0, 0, srcw, srch);
			int[] buf2 = new int[width*height];
			for (int y=0; y<height; y++) {
				int c1 = y*width;
				int c2 = (y*srch/height)*scanline;
				for (int x=0; x<width; x++)
					buf2[c1+x] = buf[c2+x*srcw/width];        
			}

			// Passing true keeps the source alpha, so transparent parts of the image stay
			// transparent.
			return Image.createRGBImage(buf2, width, height, true);
		} catch (Exception e) {
			return src;
		} catch (Error e) {
			return src;
		}
	}

	/**
	 * Word-wraps text into rows that fit width minus a 5 pixel margin, splitting only on single
	 * spaces. A space followed by '#' ends the current row after the word before it, and the '#'
	 * itself is dropped. Empty text gives an empty array.
	 */
	public static String[] getTextRows(String text,
			Font font,
			int width) {
        char spaceChar = ' ';     
        String nextChar="";
        String marker="#";
        width=width-5;
        
		/* Rows already laid out */
		Vector rowsVector = new Vector();
		/* The text of the current row*/
		StringBuffer currentRowText = new StringBuffer();

		/* Index of space before the current row. No early rows exists, so the first
		 * argument is 0.
		 */
		int prevIndex = 0;
		
		/* Index of the next space in the text */
		int currIndex = text.indexOf(spaceChar);
		if (currIndex == -1)
			currIndex = text.length();

		/* Width of the current row text */
		int rowWidth = 0;
		/* Width of the current token */
		int tokenWidth = 0;
		/* Width of white space */
		int whitespaceWidth = font.stringWidth(" ");
		String currentToken = null;
		while (currIndex != -1) {
			currentToken = text.substring(prevIndex, currIndex);			
			nextChar="";
			if(currIndex<text.length()-1)
				nextChar=text.substring(currIndex+1, currIndex+2);
            
			tokenWidth = font.stringWidth(currentToken);			
			rowWidth += tokenWidth;				
			if (currentRowText.length() > 0)
				rowWidth += whitespaceWidth;

			// A row only breaks when it already holds text, so a single word wider than the limit
			// gets its own row and is never split.
			if ((currentRowText.length() > 0 && rowWidth > width)||marker.equalsIgnoreCase(nextChar)) {
				if(marker.equalsIgnoreCase(nextChar)){
					// A word that overflows still goes to a row of its own before the '#' break.
					if (currentRowText.length() > 0 && rowWidth > width){
						rowsVector.addElement(currentRowText.toString());
						currentRowText.setLength(0);
					}else if (currentRowText.length() > 0)
						currentRowText.append(spaceChar);
					currentRowText.append(currentToken);
				}
				rowsVector.addElement(currentRowText.toString());
				currentRowText.setLength(0);
				if(!marker.equalsIgnoreCase(nextChar))
					currentRowText.append(currentToken);
				// The word that overflowed starts the new row, so the running width restarts at
				// its width; after a '#' break the new row is empty.
				rowWidth = marker.equalsIgnoreCase(nextChar) ? 0 : tokenWidth; 
			} else {
				if (currentRowText.length() > 0)
					currentRowText.append(spaceChar);

				currentRowText.append(currentToken);
			}
			// currIndex is replaced by text.length() when no space is left, so this break, not the
			// while condition, ends the loop after the last word.
			if(currIndex==text.length())break;
			if(marker.equalsIgnoreCase(nextChar)){
			prevIndex=currIndex+2;
			}
			else
			prevIndex=currIndex+1;
			
			
			
			 currIndex = text.indexOf(spaceChar,prevIndex);
			 if (currIndex == -1)
					currIndex = text.length();
		}

		
	    // The last row is never added inside the loop unless forced by '#', so it is flushed here.
	    if (  currentRowText.length() > 0 ){
	    	rowsVector.addElement(currentRowText.toString());
	    
	    }

		/* The rendering is finished */
		String rowsArray[] = new String[rowsVector.size()];
		rowsVector.copyInto(rowsArray);
		return rowsArray;
	}

	public static void showAlert(String message) {  
		Alert alert = new Alert("Info");
		alert.setString(message);
		Midlet.display.setCurrent(alert);
	}

	public void showAlertExit(String message) {
		Alert alert = new Alert("Info");
		cmdExit = new Command("Exit", Command.EXIT, 1);
		alert.setString(message); 
		alert.addCommand(cmdExit);
		alert.setCommandListener(this); 
		Midlet.display.setCurrent(alert);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == cmdExit){
		
		}
	}
	 /**
	  * Returns st plus a remainder modulo end-st, e.g. randam(3, 10) lies in 3..9; end equal to st
	  * divides by zero.
	  */
	 public static int randam(int st,int end){

	            Random random = new Random();
	           int no= Math.abs(random.nextInt());
	            return st + no%(end-st);
	    	
	    }
	
}
