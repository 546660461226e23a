// Stand-in for com.github.mikephil.charting.components.Description: the chart's description,
// which the app only turns off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
