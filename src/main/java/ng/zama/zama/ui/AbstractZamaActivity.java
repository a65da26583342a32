package ng.zama.zama.ui;

import ng.zama.zama.base.BaseFragment;

/**
 * Despite its name, this extends BaseFragment and adds nothing to it.
 */
public abstract class AbstractZamaActivity extends BaseFragment {

}
