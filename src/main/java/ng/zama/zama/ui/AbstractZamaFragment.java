package ng.zama.zama.ui;

import ng.zama.zama.base.BaseFragment;

/**
 * Extends BaseFragment and adds nothing to it.
 */
public abstract class AbstractZamaFragment extends BaseFragment {

}
