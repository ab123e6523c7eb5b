/*
 * Shows address levels 0 to 3 in one list, fetched from AddressDao by the parent's ownId, with
 * level 0 keyed by the id "0". items holds the current choice per level, and level is the one
 * being listed. show opens at the seeded level and falls back to level 0 when that level has no
 * entries. Each pick moves one level down until level 3, or a level with no children, is reached.
 * The dialog then closes and the listener gets all four items.
 */
package com.dalberen.framework.widget.picker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.widget.picker.adapter.AddressAdapter;
import com.dalberen.framework.widget.picker.db.AddressDao;
import com.dalberen.framework.widget.picker.model.AddressItem;

import java.util.ArrayList;

/**
 * Bottom dialog that picks province, city, area and street from address.db one level at a time.
 * The row above the list names the levels picked so far; a tap on one goes back to that level.
 * The pick is reported once the street, or a level without children, is chosen (missing levels
 * are null).
 */
public class AddressPicker extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    public interface OnAddressPickListener {
        void onAddressPicked(AddressItem province, AddressItem city, AddressItem area, AddressItem street);
    }

    /**
     * Current choice per level, from index 0 for the province to 3 for the street. Entries below a
     * changed choice are set back to null.
     */
    private AddressItem[] items = new AddressItem[4];
    private TextView[] tabs = new TextView[4];
    private AddressAdapter adapter;
    private ListView listView;
    /**
     * Index of the level listed now, from 0 to 3.
     */
    private int level;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity) {
        super(activity, R.style.dialog);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout tabRow = new LinearLayout(activity);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = new TextView(activity);
            tabs[i].setPadding(padding, padding, 0, padding);
            tabs[i].setOnClickListener(this);
            tabRow.addView(tabs[i]);
        }
        root.addView(tabRow);
        adapter = new AddressAdapter(activity);
        listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The list is fixed at half the screen height, for example 960 px on a 1920 px screen, so
        // long lists scroll inside it.
        root.addView(listView, LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().heightPixels / 2);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Seeds the levels; the picker then opens at the deepest level whose parent has an id.
     */
    public void setSelectedAddress(AddressItem province, AddressItem city, AddressItem area, AddressItem street) {
        items = new AddressItem[]{province, city, area, street};
        level = 0;
        // With province and city set but area null, the loop stops at 2 and the area list opens.
        // With all four set, it stops at 3 and the street list opens.
        while (level < 3 && items[level] != null && !TextUtils.isEmpty(items[level].ownId)) {
            level++;
        }
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // If the seeded level has no entries, the picker starts over at the province list.
        if (!showLevel(level)) {
            showLevel(0);
        }
        super.show();
    }

    /**
     * Lists the children of the level above; returns false, changing nothing, when there are none.
     */
    private boolean showLevel(int newLevel) {
        // Every level above 0 reads its parent's ownId, so items[newLevel - 1] must already be
        // set.
        ArrayList<AddressItem> list = AddressDao.getInstance().getAddressesBySuperId(newLevel == 0 ? "0" : items[newLevel - 1].ownId);
        if (list.isEmpty()) {
            return false;
        }
        level = newLevel;
        int position = 0;
        // Rows are matched by name, so a seeded choice without an id is still found. If names
        // repeat, the last match wins; with no match, the list starts at row 0.
        for (int i = 0; i < list.size(); i++) {
            if (items[level] != null && list.get(i).name.equals(items[level].name)) {
                position = i;
            }
        }
        adapter.setItems(list, items[level], position);
        listView.setSelection(position);
        for (int i = 0; i < tabs.length; i++) {
            // Tabs past the current level are blanked even while items still holds choices for
            // them, so going back hides the deeper names.
            tabs[i].setText(i > level || items[i] == null ? "" : items[i].name);
            tabs[i].setTextColor(getContext().getResources().getColor(i == level ? R.color.theme_color : R.color.picker_item_text_color));
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AddressItem item = adapter.getItemAt(position);
        // Another choice than before drops the levels below it.
        if (items[level] == null || !item.ownId.equals(items[level].ownId)) {
            for (int i = level + 1; i < items.length; i++) {
                items[i] = null;
            }
        }
        items[level] = item;
        // A level with no children ends the pick early and leaves the deeper entries null; for
        // example, an area without streets is reported with a null street.
        if (level == 3 || !showLevel(level + 1)) {
            // The listener is called after dismiss, so it runs with the dialog already closing.
            dismiss();
            if (listener != null) {
                listener.onAddressPicked(items[0], items[1], items[2], items[3]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the tabs above the current level react, so a tap on the current tab or a blank tab
        // does nothing.
        for (int i = 0; i < level; i++) {
            if (v == tabs[i]) {
                showLevel(i);
            }
        }
    }
}
