package ng.zama.zama.ui.addeditproperty;

/**
 * Lets a form step move the property editor's pager.
 */
public interface PropertyFormCallback {

    /**
     * Moves to the previous step; nothing happens on the first one.
     */
    void goToPreviousStep();

    /**
     * Moves to the next step; nothing happens on the last one.
     */
    void goToNextStep();
}
