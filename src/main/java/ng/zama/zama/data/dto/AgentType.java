/*
 * Public fields are set directly, either during deserialization through the empty constructor or
 * by the id-and-label constructor. The id-and-label constructor leaves value null, so no
 * agent_type value is available from such an object.
 */
package ng.zama.zama.data.dto;

/**
 * A "property by" option of the search filter, read from the agent_types.json asset: the label
 * shown in the spinner and the value sent as the agent_type search parameter (the role id of the
 * lister). toString gives the label.
 */
public class AgentType {
    public int id;
    public String label;
    public String value;

    public AgentType() {
    }

    public AgentType(int id, String label) {
        this.id = id;
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
