/*
 * Stand-in for the pull-to-refresh swipe-menu list library (com.yinglan.swiperefresh): a list
 * with a pull-to-refresh frame and a menu (e.g. a delete button) that a row shows when swiped left. 
 * Fills the menu of a row.
 */
package com.yinglan.swiperefresh;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
