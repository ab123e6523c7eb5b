/*
 * Holds one address row: its id, display name and parent id. The constructor and clear both set
 * all three to empty strings.
 */
package com.dalberen.framework.widget.picker.model;

public class AddressItem {
    public String ownId;
    public String name;
    public String superId;

    public AddressItem() {
        ownId = "";
        name = "";
        superId = "";
    }

    public void clear(){
        ownId = "";
        name = "";
        superId = "";
    }
}
