/*
 * Shows a titled, searchable list of DropDownObject items in a plain dialog. It reports the tapped
 * item to a listener along with the tag this instance was built with. Callers create it with a
 * context and tag, then set the list, title, search and Arabic options and the listener before it
 * is shown, because initView reads them once while building the dialog. Typing in the search box
 * narrows the adapter to matching items. Tapping an item reports it and closes the dialog, while
 * the positive button closes it without reporting anything.
 */
package ae.symeria.dialogues;

import ae.symeria.R;
import ae.symeria.adapters.DropDownAdapter;
import ae.cyneNix.entities.DropDownObject;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class DropDownDialogFragment extends DialogFragment implements View.OnClickListener, DropDownAdapter.DropDownClickListener {
    static String TAG = "DropDownDialogFragment";
    ArrayList<DropDownObject> arrayList;
    /**
     * A reused buffer for search results; it is cleared on every keystroke before being refilled.
     */
    ArrayList<DropDownObject> arraySearch = new ArrayList<>();
    String title = "";
    EditText etSearch;
    TextView tvTitle;
    Button btnPositive;
    boolean isSearchEnable = true;
    boolean isCustomArabic = false;
    RecyclerView recyclerView;
    DropDownAdapter adapter;
    private Context context;
    OnDropDownItemSelectListener onDropDownItemSelectListener;
    private String tag;

    public DropDownDialogFragment() {
        // Starts with an empty list so that the size check in initView has something to read.
        arrayList = new ArrayList<>();
    }

    /**
     * Unlike the no-arg constructor, this one leaves arrayList unset, so setArrayList must be
     * called before the dialog is created.
     */
    public DropDownDialogFragment(Context context, String tag) {
        this.context = context;
        // TAG is static, so every instance shares the tag passed to the most recent constructor.
        // Each instance keeps its own tag, and that is what gets reported to the listener.
        TAG = tag;
        this.tag = tag;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the context from the constructor and falls back to the attached one only when
        // there is none.
        if (this.context == null) {
            this.context = context;
        }
    }

    public void setArrayList(ArrayList<DropDownObject> arrayList) {
        this.arrayList = arrayList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCustomArabic(boolean isCustomArabic) {
        this.isCustomArabic = isCustomArabic;
    }

    public void setSearchEnable(boolean isSearchEnable) {
        this.isSearchEnable = isSearchEnable;
    }

    public void setListener(OnDropDownItemSelectListener listener) {
        this.onDropDownItemSelectListener = listener;

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.drop_down_dialog_fragment);
        initView(dialog);
        // Re-created by the system through the no-arg constructor: the list, title and listener
        // were not kept, so the empty picker closes itself.
        if (onDropDownItemSelectListener == null) dismiss();
        dialog.show();
        return dialog;
    }

    private void initView(Dialog dialog) {
        etSearch = dialog.findViewById(R.id.etSearch);
        tvTitle = dialog.findViewById(R.id.tvTitle);
        btnPositive = dialog.findViewById(R.id.btnPositive);
        recyclerView = dialog.findViewById(R.id.recyclerView);
        tvTitle.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With an empty list no adapter is made, and the recycler stays blank.
        if (arrayList.size() > 0) {
            adapter = new DropDownAdapter(context, arrayList, this);
            adapter.setCustomArabic(isCustomArabic);
            recyclerView.setAdapter(adapter);
        }
        // When search is turned off the box is hidden, so it receives no text changes and
        // filtering never runs.
        etSearch.setVisibility(isSearchEnable ? View.VISIBLE : View.GONE);
        attachListeners();
    }

    private void attachListeners() {
        btnPositive.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterArrSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void filterArrSearch(String searchText) {
        // No adapter is created for an empty list
        if (adapter == null) {
            return;
        }
        arraySearch.clear();
        // Matching is a case-insensitive substring check on the English name, and on the Arabic
        // name when it is present. For example, "ab" matches "Cabin" because "cabin" contains
        // "ab". An empty query gives the full list back to the adapter.
        if (searchText.length() > 0) {
            for (DropDownObject item : arrayList) {
                if (item.getNameEn().toLowerCase().contains(searchText.toLowerCase())
                        || (item.getNameAr() != null && item.getNameAr().toLowerCase().contains(searchText.toLowerCase())))
                    arraySearch.add(item);
            }

            adapter.updateAdapter(arraySearch);
        } else {
            adapter.updateAdapter(arrayList);
        }
    }

    @Override
    public void onClick(View view) {
        // The positive button only closes the dialog; no item is reported.
        if (view == btnPositive) {
            dismiss();
        }
    }

    @Override
    public void onViewClick(DropDownObject object, int position) {
        // With no listener a tap is ignored and the dialog stays open.
        if (onDropDownItemSelectListener != null) {
            onDropDownItemSelectListener.OnItemSelected(object, tag);
            dismiss();

        }
    }

    public interface OnDropDownItemSelectListener {
        void OnItemSelected(DropDownObject dropDownObject, String tag);
    }
}
