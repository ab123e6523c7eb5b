/*
 * Declares an empty package-private class, used as FileViewHolder's owner type.
 */
package com.dalberen.framework.widget.picker.adapter;

class AdapterStub {
}
