package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.submitcreditcardflow.CreditCardActivity;

public abstract class CreditCardActivitySubcomponentModule {
    /**
     * Members-injector contract for CreditCardActivity; Builder seeds the instance before
     * build().
     */
    public interface Subcomponent extends AndroidInjector<CreditCardActivity> {
        public abstract class Builder extends AndroidInjector.Builder<CreditCardActivity> {
        }
    }
}
