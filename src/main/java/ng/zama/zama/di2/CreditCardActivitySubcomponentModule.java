package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.submitcreditcardflow.CreditCardActivity;

public abstract class CreditCardActivitySubcomponentModule {
    /**
     * Members-injector contract for CreditCardActivity; BuilderBase seeds the instance before
     * build().
     */
    public interface Builder extends AndroidInjector<CreditCardActivity> {
        public abstract class BuilderBase extends AndroidInjector.Builder<CreditCardActivity> {
        }
    }
}
