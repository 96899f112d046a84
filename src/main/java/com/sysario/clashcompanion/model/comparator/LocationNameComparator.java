package com.sysario.clashcompanion.model.comparator;

import com.sysario.clashcompanion.model.location.Location;

import java.text.Collator;
import java.util.Comparator;

/**
 * Compares two Location objects by name using the default Locale.
 *
 * @see com.sysario.clashcompanion.model.location.Location
 */
public class LocationNameComparator implements Comparator<Location>
{

    @Override
    public int compare(Location lhs, Location rhs) {
        // Gets a Collator for the default Locale each time it is called. A locale change takes
        // effect on the next comparison.
        return Collator.getInstance().compare(lhs.getName(), rhs.getName());
    }
}
