/*
 * Connects the more screen's two buttons to MoreFragment's handlers and keeps the button views so
 * unbind can detach them. The constructor finds each button, stores it and gives it a debouncing
 * click listener that calls the matching fragment method. unbind clears target and both listeners,
 * and throws if it is called a second time.
 */
package ng.zama.zama.ui.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  private View findAgentButton;

  private View favoritesButton;

  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and its message names the
    // given description.
    view = Utils.findRequiredView(source, R.id.btn_find_agent, "method 'findAgents'");
    findAgentButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.findAgents();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_favorites, "method 'openFavorites'");
    favoritesButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openFavorites();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    findAgentButton.setOnClickListener(null);
    findAgentButton = null;
    favoritesButton.setOnClickListener(null);
    favoritesButton = null;
  }
}
