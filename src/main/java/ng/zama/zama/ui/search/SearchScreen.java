/*
 * An empty interface that SearchFragment implements; it declares no methods.
 */
package ng.zama.zama.ui.search;

public interface SearchScreen {

}
