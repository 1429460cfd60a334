package com.weltania.android.bean;

/**
 * Stand-in for the WeltaNia framework's call state; the channel reads nothing from it.
 */
public class WeltaNiaState {
}
