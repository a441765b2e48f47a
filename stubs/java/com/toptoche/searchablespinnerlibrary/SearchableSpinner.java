// Stand-in for the SearchableSpinner library's SearchableSpinner (not served by any registry): a
// Spinner whose tap opens a dialog with a search box over the adapter's items. Picking an item
// selects it by its position in the full, unfiltered adapter.
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchableSpinner extends AppCompatSpinner {

    public interface OnSearchTextChangedListener {
        void onSearchTextChanged(String searchText);
    }

    private String title;
    private String positiveButton;
    private OnSearchTextChangedListener searchTextChangedListener;

    public SearchableSpinner(Context context, AttributeSet attrs) {
        // Dialog mode: no drop-down popup that a drag could open past performClick.
        super(context, attrs, androidx.appcompat.R.attr.spinnerStyle, android.widget.Spinner.MODE_DIALOG);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveButton(String text) {
        this.positiveButton = text;
    }

    public void setOnSearchTextChangedListener(OnSearchTextChangedListener listener) {
        this.searchTextChangedListener = listener;
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter source = getAdapter();
        if (source == null) {
            return false;
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < source.getCount(); i++) {
            names.add(String.valueOf(source.getItem(i)));
        }
        List<Integer> shown = new ArrayList<>();
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        filter(names, "", shown, listAdapter);

        Context context = getContext();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        EditText search = new EditText(context);
        search.setHint("Cari...");
        search.setSingleLine(true);
        ListView list = new ListView(context);
        list.setAdapter(listAdapter);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad / 2, pad, 0);
        content.addView(search);
        content.addView(list);

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(content);
        if (title != null) {
            builder.setTitle(title);
        }
        if (positiveButton != null) {
            builder.setPositiveButton(positiveButton, (dialog, which) -> dialog.dismiss());
        }
        AlertDialog dialog = builder.show();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(names, s.toString(), shown, listAdapter);
                if (searchTextChangedListener != null) {
                    searchTextChangedListener.onSearchTextChanged(s.toString());
                }
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            setSelection(shown.get(position));
            dialog.dismiss();
        });
        return true;
    }

    /** Fills the list with the names containing the text; shown[i] is row i's full index. */
    private static void filter(List<String> names, String text, List<Integer> shown, ArrayAdapter<String> listAdapter) {
        String query = text.toLowerCase(Locale.ROOT);
        shown.clear();
        listAdapter.clear();
        for (int i = 0; i < names.size(); i++) {
            // Matches the query anywhere in the name, ignoring case, so "an" finds "Bandung";
            // Android's built-in ArrayAdapter filter would match only the start of the name or of
            // one of its words.
            if (names.get(i).toLowerCase(Locale.ROOT).contains(query)) {
                shown.add(i);
                listAdapter.add(names.get(i));
            }
        }
    }
}
