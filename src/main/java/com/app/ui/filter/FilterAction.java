/*
 * Marker action; FilterReducer flips dateTextEnabled on each one reduced.
 */
package com.app.ui.filter;

import com.app.redux.Action;

public class FilterAction implements Action {
}
