/*
 * Holds the option lists shown in the property filter form; price choices are CurrencyFormatter
 * instances, so each shows its formatted amount or custom label through toString.
 */
package ng.zama.zama.data.model;

import java.util.List;

import ng.zama.zama.data.dto.AgentType;
import ng.zama.zama.data.dto.PropertyType;
import ng.zama.zama.data.dto.State;

/**
 * Represents the form to filter properties etc
 */
public class FilterFormData {

    public List<AgentType> agentTypes;
    public List<String> beds;
    public List<CurrencyFormatter> maxPrices;
    public List<CurrencyFormatter> minPrices;
    public List<PropertyType> propertyTypes;
    public List<State> states;

}
