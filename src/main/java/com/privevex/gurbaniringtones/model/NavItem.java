/*
 * Plain holder for one navigation drawer entry's label, which stays null until setLabel is called.
 */
package com.privevex.gurbaniringtones.model;

public class NavItem {

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    private String label;
}
