/*
 * Builds MyAgentsAdapter from a click listener and a Picasso instance. MyAgentsAdapterFactory
 * calls this method.
 */
package ng.zama.zama.ui.myagents;

import com.squareup.picasso.Picasso;

public abstract class AgentsModule {

    static MyAgentsAdapter createMyAgentsAdapter(MyAgentsAdapter.OnAgentClickListener listener, Picasso picasso) {
        return new MyAgentsAdapter(listener, picasso);
    }

}
