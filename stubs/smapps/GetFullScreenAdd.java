/*
 * Stand-in for the maker's ads library (served nowhere): it shows no start or end ad and hands
 * straight back to the observer.
 */
package smapps;

import javax.microedition.midlet.MIDlet;

public class GetFullScreenAdd {

	private FullScreenAdsObserver observer;

	public GetFullScreenAdd(MIDlet midlet, int smId, String onOffPath, FullScreenAdsObserver observer) {
		this.observer = observer;
	}

	public void showAtStart() {
		observer.startMainApp();
	}

	public void showAtEnd() {
		observer.ExisMainApp();
	}
}
