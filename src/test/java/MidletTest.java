/*
 * Boots the Midlet inside MicroEmulator's headless host from a temporary copy of the JAD, then
 * drives its canvases with key and pointer events and checks selection indices, screen changes,
 * stored flags and the URLs the app hands to the host. Every host message is appended to one
 * shared buffer, which the link tests poll and sometimes clear. Each test calls start first, so it
 * begins from a fresh launch with the menu canvas current. waitFor polls because the app reaches
 * these states after the triggering call returns.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import com.sm.adslib.Configuration;
import com.sun.net.httpserver.HttpServer;

/** Starts the app in MicroEmulator's headless host and drives it as a user does. */
public class MidletTest {

	static final StringBuffer opened = new StringBuffer();

	@BeforeClass
	public static void listen() throws Exception {
		// Registered once, before the first launch, so messages from every later launch are
		// captured.
		Message.addListener((level, title, text, e) -> opened.append(text));
		start("Yes");
	}

	/**
	 * Only the exact text "IOF: Yes" is rewritten, so start("No") switches the property off while
	 * start("Yes") leaves the JAD unchanged.
	 */
	static void start(String iof) throws Exception {
		File jad = File.createTempFile("app", ".jad");
		jad.deleteOnExit();
		Files.write(jad.toPath(), new String(Files.readAllBytes(new File("src/main/app.jad").toPath()), "UTF-8")
				.replace("IOF: Yes", "IOF: " + iof).getBytes("UTF-8"));
		// Loading the app with the system class loader lets the test read the same static fields
		// the running Midlet writes.
		Headless.main(new String[] { "--appclassloader", "system", "--propertiesjad", jad.getPath(), "Midlet" });
		// Returns only once the menu canvas is current, which keeps the casts in menu() valid.
		waitFor(() -> Midlet.display.getCurrent() == Midlet.menuCanvas);
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		// Polls up to 100 times at 50 ms, about five seconds, then checks once more so a condition
		// that never held fails the test.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}

	static MainCanvas menu() {
		return (MainCanvas) Midlet.display.getCurrent();
	}

	static void press(MainCanvas canvas, int... keys) {
		for (int key : keys)
			canvas.keyPressed(key);
	}

	/**
	 * Matches the URL anywhere in the buffered text, including earlier messages, which is why a
	 * test clears the buffer before waiting a second time.
	 */
	static void waitForOpened(String url) throws Exception {
		waitFor(() -> opened.toString().contains(url));
	}

	@Test
	public void startAsksTheFlagServerOrStoresTheFlagAtOnce() throws Exception {
		// With no flag server listening, the launch leaves CheckADD unset, read back as the empty
		// string, and the menu stays on screen 0.
		start("Yes");
		assertEquals(0, menu().screen);
		assertEquals("", Configuration.Get("CheckADD"));

		HttpServer server = FlagServer.start("Yes");
		try {
			start("Yes");
		} finally {
			// Stopping with no delay, even when the launch failed, frees the port for later tests.
			server.stop(0);
		}
		assertEquals("Yes", Configuration.Get("CheckADD"));

		// A launch with IOF No and no server keeps the Yes stored before, because the record store
		// outlives the restart.
		start("No");
		assertEquals("Yes", Configuration.Get("CheckADD"));
	}

	@Test
	public void menuSelectionMovesThroughItemsAndAdSlotsAndATapActsAsOk() throws Exception {
		start("Yes");
		MainCanvas canvas = menu();
		// Seven DOWN presses walk indices 1 to 6 and wrap to 0; one UP from 0 gives -1.
		int[] down = { 1, 2, 3, 4, 5, 6, 0 };
		for (int i = 0; i < down.length; i++) {
			press(canvas, Constants.DOWN_KEY);
			assertEquals(down[i], canvas.SelIndex);
		}
		press(canvas, Constants.UP_KEY);
		assertEquals(-1, canvas.SelIndex);

		// Just below the first button plus the gap, where the second button begins, so the tap
		// selects index 1 and opens help as OK would.
		int helpY = canvas.ycord + canvas.Button[0].getHeight() + canvas.Gap;
		canvas.pointerPressed(canvas.xcord, helpY);
		assertEquals(1, canvas.SelIndex);
		waitFor(() -> canvas.screen == canvas.HelpScreen);
	}

	@Test
	public void entryBrowserWalksEntriesInOrderAndGoesBack() throws Exception {
		start("Yes");
		press(menu(), Constants.OK_KEY);
		waitFor(() -> Midlet.display.getCurrent() instanceof Menu);
		Menu browser = (Menu) Midlet.display.getCurrent();
		int[] keys = { Constants.RIGHT_KEY, Constants.RIGHT_KEY, Constants.LEFT_KEY, Constants.LEFT_KEY };
		// count is one-based: RIGHT twice shows entries 1 and 2, LEFT twice returns to 0, and each
		// shown text starts with the entry's first ten characters.
		int[] entries = { 1, 2, 1, 0 };
		for (int i = 0; i < keys.length; i++) {
			browser.keyPressed(keys[i]);
			assertEquals(entries[i] + 1, browser.count);
			assertTrue(browser.str.trim().startsWith(((String) browser.v.elementAt(entries[i])).substring(0, 10)));
		}
		// Taps the arrow at the right border near 80 percent of the height; from entry 0 this
		// moves to entry 1, so count becomes 2.
		int arrowY = browser.height * 80 / 100 + browser.right.getHeight() - 2;
		browser.pointerPressed(browser.width - 1, arrowY);
		assertEquals(2, browser.count);
		browser.keyPressed(Constants.RIGHT_SOFT_KEY);
		waitFor(() -> Midlet.display.getCurrent() instanceof MainCanvas);
	}

	@Test
	public void helpIsShownAfterTheSkippedAd() throws Exception {
		start("Yes");
		MainCanvas canvas = menu();
		press(canvas, Constants.DOWN_KEY, Constants.OK_KEY);
		waitFor(() -> canvas.screen == canvas.HelpScreen);
		Image shot = Image.createImage(canvas.screenWidth, canvas.screenHeight);
		// Paints the help screen offscreen and looks for any pixel whose green byte exceeds 0xc0,
		// showing light text was drawn.
		canvas.paint(shot.getGraphics());
		int[] pixels = new int[canvas.screenWidth * canvas.screenHeight];
		shot.getRGB(pixels, 0, canvas.screenWidth, 0, 0, canvas.screenWidth, canvas.screenHeight);
		assertTrue("the field's white text is drawn", Arrays.stream(pixels).anyMatch(p -> (p >> 8 & 0xff) > 0xc0));
	}

	@Test
	public void aboutOpensThePrivacyPolicyFromItsLink() throws Exception {
		start("Yes");
		MainCanvas canvas = menu();
		press(canvas, Constants.DOWN_KEY, Constants.DOWN_KEY, Constants.OK_KEY);
		waitFor(() -> canvas.screen == canvas.AboutScreen);
		// UP then DOWN moves the about screen's selection onto the privacy link, and OK hands its
		// URL to the host.
		press(canvas, Constants.UP_KEY, Constants.DOWN_KEY, Constants.OK_KEY);
		waitForOpened(Constants.privacy_Policy);

		opened.setLength(0);
		// Half the screen height, two font rows and 20 pixels down, plus half the privacy image's
		// height, lands on the image's middle.
		int linkY = canvas.screenHeight / 2 + 2 * canvas.font.getHeight() + 20 + canvas.privacyPolicy.getHeight() / 2;
		canvas.pointerPressed(canvas.screenWidth / 2, linkY);
		waitForOpened(Constants.privacy_Policy);
	}

	@Test
	public void moreAppsOpensTheHomePage() throws Exception {
		start("Yes");
		press(menu(), Constants.DOWN_KEY, Constants.DOWN_KEY, Constants.DOWN_KEY, Constants.OK_KEY);
		waitForOpened(Midlet.midlet.ourHomePageURL);
	}

	@Test
	public void exitEndsTheAppWithAndWithoutAds() throws Exception {
		for (String iof : new String[] { "Yes", "No" }) {
			start(iof);
			// Four DOWN presses reach index 4, the exit item; the loop covers launches with and
			// without ads.
			press(menu(), Constants.DOWN_KEY, Constants.DOWN_KEY, Constants.DOWN_KEY, Constants.DOWN_KEY, Constants.OK_KEY);
			waitFor(() -> MIDletBridge.getCurrentMIDlet() != Midlet.midlet);
		}
	}

	@Test
	public void backReturnsToTheMenuFromHelpAndAbout() throws Exception {
		start("Yes");
		MainCanvas canvas = menu();
		press(canvas, Constants.DOWN_KEY, Constants.OK_KEY);
		waitFor(() -> canvas.screen == canvas.HelpScreen);
		press(canvas, Constants.RIGHT_SOFT_KEY);
		// The soft key switches back at once, so no wait is needed.
		assertEquals(canvas.MenuScreen, canvas.screen);

		press(canvas, Constants.DOWN_KEY, Constants.OK_KEY);
		waitFor(() -> canvas.screen == canvas.AboutScreen);
		// A tap in the bottom-right corner acts as back on the about screen.
		canvas.pointerPressed(canvas.screenWidth - 1, canvas.screenHeight - 1);
		assertEquals(canvas.MenuScreen, canvas.screen);
		waitFor(() -> Midlet.display.getCurrent() == Midlet.menuCanvas);
	}

	@Test
	public void textWrappersBreakAtTheirMarkersAndGiveAnOverlongWordItsOwnRow() {
		Font font = Font.getDefaultFont();
		int narrow = font.stringWidth("wide");
		// A '#' in CommanFunctions or '!' in ScrollableTextFieldExt forces a row break, trailing
		// spaces stay in the row, and a word wider than the limit gets a row of its own.
		assertArrayEquals(new String[] { "one", "two three" }, CommanFunctions.getTextRows("one #two three", font, 1000));
		assertArrayEquals(new String[] { "a", "wideword", "b" }, CommanFunctions.getTextRows("a wideword b", font, narrow + 5));
		assertArrayEquals(new String[] { "one", "two three" }, ScrollableTextFieldExt.getTextRows("one !two three", font, 1000));
		assertArrayEquals(new String[] { "a", "wideword", "b" }, ScrollableTextFieldExt.getTextRows("a wideword b", font, narrow));
		assertArrayEquals(new String[] { "a b", "cd " }, CommanFunctions.getTextRows("a b #cd ", font, 1000));
		assertArrayEquals(new String[] { "a b", "cd e", "f" }, CommanFunctions.getTextRows("a b #cd e #f", font, 1000));
		assertArrayEquals(new String[] { "a b", "cd " }, ScrollableTextFieldExt.getTextRows("a b !cd ", font, 1000));
		assertArrayEquals(new String[] { "a b", "cd e", "f" }, ScrollableTextFieldExt.getTextRows("a b !cd e !f", font, 1000));
		assertArrayEquals(new String[] { "a", "wideword", "b" }, CommanFunctions.getTextRows("a wideword #b", font, narrow + 5));
		assertArrayEquals(new String[] { "a", "wideword", "b" }, ScrollableTextFieldExt.getTextRows("a wideword !b", font, narrow));
		ScrollableTextFieldExt field = new ScrollableTextFieldExt();
		field.setWidthHeight(100, 100);
		// Scrolling a field with empty text must not throw.
		field.setText("");
		field.scrollDown();
	}

	@Test
	public void scaleCopiesNearestPixelsAndPercentageTruncates() {
		Image src = Image.createRGBImage(new int[] { 0xff000001, 0xff000002, 0xff000003, 0xff000004 }, 4, 1, true);
		int[] out = new int[2];
		CommanFunctions.scale(src, 2, 1).getRGB(out, 0, 2, 0, 0, 2, 1);
		// Halving a 4x1 image keeps source pixels 0 and 2, the nearest for each output x.
		assertArrayEquals(new int[] { 0xff000001, 0xff000003 }, out);
		assertSame(src, CommanFunctions.scale(src, 0, 1));
		// 96 percent of 240 is 230.4, truncated to 230.
		assertEquals(230, CommanFunctions.getPercentage(240, 96));
	}

	@Test
	public void entriesEndWithSlashAndTextAfterTheLastIsDropped() {
		Menu browser = new Menu(Midlet.midlet);
		// The bundled text gives four slash-ended entries; text after the last slash is dropped.
		assertEquals(4, browser.v.size());
		assertEquals("Many happy returns of the day.", browser.v.lastElement());
	}
}
