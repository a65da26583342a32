package ng.zama.zama.ui.myagents;

import com.b.a.t;

public abstract class AgentsModule {

    /**
     * Returns a new adapter on every call and never returns null.
     */
    static MyAgentsAdapter createMyAgentsAdapter(MyAgentsAdapter.OnAgentClickListener listener, t picasso) {
        return new MyAgentsAdapter(listener, picasso);
    }

}
