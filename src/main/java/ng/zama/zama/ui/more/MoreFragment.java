/*
 * Shows the more screen, whose two buttons open the find-agents screen and the favorite-properties
 * screen. onCreateView inflates the layout and binds it, which routes button clicks to findAgents
 * and openFavorites. Both handlers build their intents from the activity field, which
 * MoreFragmentInjector sets from outside.
 */
package ng.zama.zama.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.ui.favoriteproperties.FavoritePropertiesActivity;
import ng.zama.zama.ui.findagents.FindAgentsActivity;

public class MoreFragment extends BaseFragment {

    AppCompatActivity activity;

    /**
     * Gives the fragment an empty arguments bundle, so getArguments returns a bundle rather than
     * null.
     */
    public static MoreFragment newInstance() {
        Bundle args = new Bundle();
        MoreFragment fragment = new MoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_more, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick
    void findAgents() {
        // The activity field is the intent's context, so it must be injected before any click
        // arrives.
        startActivity(new Intent(activity, FindAgentsActivity.class));
    }

    @OnClick
    void openFavorites() {
        startActivity(new Intent(activity, FavoritePropertiesActivity.class));
    }

}
