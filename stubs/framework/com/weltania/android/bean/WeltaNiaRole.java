package com.weltania.android.bean;

/**
 * Stand-in for the WeltaNia framework's role, which the channel only logs.
 */
public class WeltaNiaRole {

    public String roleName;

    public String roleLevel;
}
