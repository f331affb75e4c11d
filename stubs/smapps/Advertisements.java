/*
 * Stand-in for the maker's ads library (served nowhere): only the members that MainCanvas and
 * Midlet call. It shows no ads: the ad slots have no height and no full-screen ad can be drawn.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {

	/** The ads-flag server, the stand-in FlagServer on this machine. */
	public static String ReadisRFWPValue = "http://localhost:8642/isRFWP";

	public static final int skipAddCode = 0;

	private static Advertisements instanse;

	public static Advertisements getInstanse(MIDlet midlet, int width, int height, Canvas canvas,
			AdvertisementsListner listner, String isRFWP) {
		if (instanse == null)
			instanse = new Advertisements();
		return instanse;
	}

	public int getTopAddHeight() {
		return 0;
	}

	public int getBottomAddHeight() {
		return 0;
	}

	public void setAdvertisementsListner(AdvertisementsListner listner) {
	}

	public void setAddSelectedColor(int color) {
	}

	public void setShowFullScreenAdd(boolean show) {
	}

	public void drawAdds(Graphics g, int x, int y) {
	}

	public boolean drawFullScreenAdd(Graphics g) {
		return false;
	}

	public void selectAdds(boolean top, boolean bottom) {
	}

	public void keyPressed(int keyCode) {
	}

	public void pointerPressed(int x, int y) {
	}
}
