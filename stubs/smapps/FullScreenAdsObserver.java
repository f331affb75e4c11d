/*
 * Stand-in for the maker's ads library (served nowhere): the callbacks that Midlet implements.
 */
package smapps;

public interface FullScreenAdsObserver {

	void startMainApp();

	void ExisMainApp();
}
