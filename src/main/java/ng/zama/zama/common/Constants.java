package ng.zama.zama.common;

import java.util.Arrays;
import java.util.List;

/**
 * Fixed values shared by the search screens.
 */
public class Constants {

    /**
     * ISO codes of the countries the app serves; a geocoded country outside them falls back to
     * the default location.
     */
    public static final List<String> COUNTRY_CODES = Arrays.asList("NG");

    /**
     * Bedroom counts offered by the search filter.
     */
    public static final String[] BEDS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
}
