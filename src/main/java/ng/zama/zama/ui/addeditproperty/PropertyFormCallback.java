package ng.zama.zama.ui.addeditproperty;

/**
 * Lets a form step move the property editor's pager. The names are swapped against what they do:
 * onStepCompleted goes back one step and onStepCancelled goes forward one step.
 */
public interface PropertyFormCallback {

    /**
     * Moves to the previous step; nothing happens on the first one.
     */
    void onStepCompleted();

    /**
     * Moves to the next step; nothing happens on the last one.
     */
    void onStepCancelled();
}
