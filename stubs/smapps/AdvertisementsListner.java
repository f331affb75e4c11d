/*
 * Stand-in for the maker's ads library (served nowhere): the callbacks that MainCanvas implements.
 */
package smapps;

public interface AdvertisementsListner {

	void advertisementsCallBack(int skipCode);

	void doRepaint();
}
