/*
 * Stand-in for MPAndroidChart 2.2's com.github.mikephil.charting.components.Legend (the chart
 * library is not served here): whether the chart shows its data sets' colours and labels.
 */
package com.github.mikephil.charting.components;

/**
 * Has no members of its own here, unlike the library's Legend, which has position, form and text
 * settings.
 */
public class Legend extends ComponentBase {
}
