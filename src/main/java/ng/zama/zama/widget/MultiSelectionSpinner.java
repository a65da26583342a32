/*
 * Replaces the spinner's own dropdown with a multi-choice dialog over a list of NameIdModel items,
 * with a parallel boolean array of ticks. The dialog edits that same array and calls onClick for
 * each tick. Every change of items, title or ticks goes through refreshDisplay, which rewrites the
 * adapter's only entry. Each label comes from String.valueOf of the item.
 */
package ng.zama.zama.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.data.dto.NameIdModel;

/**
 * Spinner that lets the user tick several items in a dialog. The spinner shows the names of the
 * ticked items, or the title while none is ticked.
 */
public class MultiSelectionSpinner extends AppCompatSpinner
        implements DialogInterface.OnMultiChoiceClickListener {

    private final List<NameIdModel> items = new ArrayList<>();
    /**
     * Always as long as items; setItems reallocates it, and the dialog shows and changes this same
     * array.
     */
    private boolean[] selected = new boolean[0];
    private String title;
    private final ArrayAdapter<String> displayAdapter;

    public MultiSelectionSpinner(Context context) {
        this(context, null);
    }

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        setAdapter(displayAdapter);
        refreshDisplay();
    }

    /**
     * Replaces the items; none is ticked afterwards.
     */
    public void setItems(List<NameIdModel> newItems) {
        items.clear();
        items.addAll(newItems);
        selected = new boolean[items.size()];
        refreshDisplay();
    }

    public void setTitle(String title) {
        this.title = title;
        refreshDisplay();
    }

    /**
     * Ticks exactly the items whose ids appear in the given list.
     */
    public void setSelection(List<NameIdModel> selection) {
        for (int i = 0; i < items.size(); i++) {
            // Items are matched by id only, so the given list may hold other objects for the same
            // items; ids not among the items are ignored, and a null list clears every tick.
            selected[i] = false;
            if (selection == null) continue;
            for (NameIdModel chosen : selection) {
                if (chosen != null && chosen.id == items.get(i).id) {
                    selected[i] = true;
                    break;
                }
            }
        }
        refreshDisplay();
    }

    public List<NameIdModel> getSelectedItems() {
        List<NameIdModel> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (selected[i]) result.add(items.get(i));
        }
        return result;
    }

    @Override
    public boolean performClick() {
        // The labels are rebuilt on each click, so they follow the current items.
        String[] names = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        // The dialog receives the current ticks; OK only closes it, since each tick is already
        // stored as it is made.
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMultiChoiceItems(names, selected, this)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (which >= 0 && which < selected.length) {
            selected[which] = isChecked;
            refreshDisplay();
        }
    }

    private void refreshDisplay() {
        if (displayAdapter == null) return;
        List<String> names = new ArrayList<>();
        for (NameIdModel item : getSelectedItems()) {
            names.add(String.valueOf(item));
        }
        displayAdapter.clear();
        // The adapter always holds exactly one entry: with A and C ticked it shows "A, C", with
        // none ticked the title, or an empty string before a title is set.
        displayAdapter.add(names.isEmpty() ? (title != null ? title : "") : TextUtils.join(", ", names));
        displayAdapter.notifyDataSetChanged();
    }
}
