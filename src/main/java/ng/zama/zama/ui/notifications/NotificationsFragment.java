/*
 * Shows the in-app notifications list driven by an injected NotificationsViewModel. onViewCreated
 * first builds the RecyclerView and adapter and then registers three observers. The first updates
 * the adapter and toggles an empty-list label, the second shows or hides the progress bar from a
 * ConsumableEvent of Boolean, and the third shows a Snackbar with a message event. The clear menu
 * action calls syncNotifications, and onDestroy calls dismissAll.
 */
package ng.zama.zama.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;

public final class NotificationsFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    /**
     * Holds the fully qualified class name of this fragment.
     */
    public static final String TAG = NotificationsFragment.class.getCanonicalName();

    private HashMap viewCache;
    private NotificationsAdapter adapter;

    public NotificationsViewModel viewModel;

    public AppCompatActivity activity;

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Static accessor for the private adapter, used by the anonymous observers; it returns null
     * until setupRecyclerView has run.
     */
    public static final NotificationsAdapter getAdapter(NotificationsFragment fragment) {
        return fragment.adapter;
    }

    private final void observeViewModel() {
        // With the fragment itself as lifecycle owner, LiveData delivers updates only while the
        // fragment is at least started.
        LifecycleOwner owner = this;
        viewModel.getNotifications().observe(owner, new Observer() {

            public final void onNotificationsChanged(List it) {
                // A null list is ignored, leaving both the label and the adapter unchanged.
                if (it != null) {
                    View view;
                    TextView emptyView;
                    // An empty list sets the no-notifications text and shows the label. Any other
                    // size hides it with INVISIBLE, which keeps its layout space. In both cases
                    // the list then goes to the adapter.
                    if (it.size() == 0) {
                        view = NotificationsFragment.this.getView();
                        if (view != null) {
                            emptyView = view.findViewById(R.id.emptyListView);
                            if (emptyView != null) {
                                emptyView.setText(NotificationsFragment.this.getString(R.string.no_notifications));
                            }
                        }

                        view = NotificationsFragment.this.getView();
                        if (view != null) {
                            emptyView = view.findViewById(R.id.emptyListView);
                            if (emptyView != null) {
                                emptyView.setVisibility(TextView.VISIBLE);
                            }
                        }
                    } else {
                        view = NotificationsFragment.this.getView();
                        if (view != null) {
                            emptyView = view.findViewById(R.id.emptyListView);
                            if (emptyView != null) {
                                emptyView.setVisibility(TextView.INVISIBLE);
                            }
                        }
                    }

                    // Passes the list as it is; setItems keeps the reference and needs it to be an
                    // ArrayList.
                    NotificationsFragment.getAdapter(NotificationsFragment.this).setItems(it);
                }

            }

            @Override
            public void onChanged(Object value) {
                this.onNotificationsChanged((List) value);
            }
        });

        viewModel.getProgressState().observe(owner, new Observer() {

            public final void onProgressChanged(ConsumableEvent it) {
                View view;
                ProgressBar progressBar;
                // The bar is shown only when getContentIfNotHandled returns non-null and the value
                // then read by peekContent is true. A null event, a null result or false all fall
                // through and hide it.
                if (it != null && it.getContentIfNotHandled() != null) {
                    Object content = it.peekContent();
                    if (((Boolean) content).booleanValue()) {
                        view = NotificationsFragment.this.getView();
                        if (view == null) {
                            return;
                        }

                        progressBar = view.findViewById(R.id.progressBar);
                        if (progressBar == null) {
                            return;
                        }

                        progressBar.setVisibility(ProgressBar.VISIBLE);
                        return;
                    }
                }

                // Every path that does not show the bar ends here and sets it to INVISIBLE, if the
                // view and bar exist.
                view = NotificationsFragment.this.getView();
                if (view == null) {
                    return;
                }

                progressBar = view.findViewById(R.id.progressBar);
                if (progressBar == null) {
                    return;
                }

                progressBar.setVisibility(ProgressBar.INVISIBLE);
            }

            @Override
            public void onChanged(Object value) {
                this.onProgressChanged((ConsumableEvent) value);
            }
        });

        viewModel.getErrorMessage().observe(owner, new Observer() {
            public final void onErrorChanged(ConsumableEvent it) {
                // Shows the message for LENGTH_LONG only when getContentIfNotHandled returns
                // non-null; the text is then read with peekContent and cast to CharSequence.
                if (it != null && it.getContentIfNotHandled() != null) {
                    Snackbar.make(NotificationsFragment.this.getView(), (CharSequence) it.peekContent(), Snackbar.LENGTH_LONG).show();
                }

            }

            @Override
            public void onChanged(Object value) {
                this.onErrorChanged((ConsumableEvent) value);
            }
        });
    }

    /**
     * Creates the adapter before observeViewModel runs, so the list observer's getAdapter call
     * finds one.
     */
    private final void setupRecyclerView(View view) {
        this.adapter = new NotificationsAdapter();
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // findViewById checks a view's own id first, so this lookup returns the same RecyclerView.
        RecyclerView fixedSizeView = recyclerView.findViewById(R.id.recyclerView);
        // A fixed size tells RecyclerView that adapter changes do not resize it, so it can skip a
        // full relayout.
        fixedSizeView.setHasFixedSize(true);
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onDestroy() {
        // Calls dismissAll on the ViewModel each time the fragment is destroyed, before the
        // superclass teardown.
        viewModel.dismissAll();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notifications, container, false);
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the clear action never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_notifications, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.setupRecyclerView(view);
        this.observeViewModel();
        // activity must be injected before the view is created, or this throws
        // NullPointerException.
        this.activity.setTitle(this.getString(R.string.notifications));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The clear action triggers syncNotifications; the item still goes to the superclass,
        // whose result is returned.
        if (item.getItemId() == R.id.action_clear) {
            viewModel.syncNotifications();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

}
