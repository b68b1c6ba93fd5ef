/*
 * Offers a full-screen search dialog that suggests keywords as the user types and returns the
 * chosen text through OnSearchItemClickListener, then dismisses. While the input is shorter than
 * AppConstants.SearchThreashold, the list holds only the typed text, or nothing when the field is
 * empty. At or above that length, each change calls ApiController.callAutoSearch and a successful
 * response replaces the list. arrayList is shared with the adapter: every update clears it,
 * refills it and passes it back through updateAdapter. The listener receives the text when the
 * user taps a suggestion or presses the keyboard's search action with non-empty text.
 */
package ae.symeria.dialogues;

import ae.symeria.R;
import ae.symeria.adapters.AutoSearchAdapter;
import ae.symeria.util.AppUtils;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.search.AutoSearch;
import ae.cyneNix.entities.search.AutoSearchResponse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public class AutoSearchDialog extends DialogFragment implements View.OnClickListener, AutoSearchAdapter.OnSearchItemClickListener {
    public static String TAG = "AutoSearchDialog";
    private Context mContext;
    private ImageButton btnBack;
    private ApiController apiController;
    private EditText etSearch;
    private RecyclerView recyclerView;
    private AutoSearchAdapter adapter;
    /**
     * Created in both constructors so it exists before initView hands it to the adapter.
     */
    private ArrayList<AutoSearch> arrayList;
    private OnSearchItemClickListener listener;

    public AutoSearchDialog() {
        arrayList = new ArrayList<>();
    }

    public AutoSearchDialog(Context mContext) {
        arrayList = new ArrayList<>();
        this.mContext = mContext;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A context given to the constructor takes precedence over the host context.
        if (mContext == null) {
            mContext = context;
        }
    }

    public void setListener(OnSearchItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,
                R.style.FullScreenDialogStyle);
        setCancelable(false);
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View layout = inflater.inflate(R.layout.auto_search_dialog, container, false);
        initView(layout);
        attachListener();
        return layout;
    }

    /**
     * Runs after onAttach, so mContext is set before ApiController and the adapter are built with
     * it.
     */
    private void initView(View layout) {
        apiController = new ApiController(mContext);
        btnBack = layout.findViewById(R.id.btnBack);
        etSearch = layout.findViewById(R.id.etSearch);
        etSearch.requestFocus();
        recyclerView = layout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AutoSearchAdapter(mContext, arrayList);
        adapter.setListener(this::OnSearchItemClick);
        recyclerView.setAdapter(adapter);
        // requireNonNull throws if the fragment has no activity at this point.
        AppUtils.KeyBoardHandler.showSoftKeyboard((Activity) Objects.requireNonNull(getActivity()));
        if (AppUtils.isArabic(mContext))
            btnBack.setScaleX(-1);
        AppUtils.setEditTextGravity(etSearch);
    }

    private void attachListener() {
        btnBack.setOnClickListener(this);
        // Touching the list hides the keyboard. Returning false lets the list still scroll and
        // receive item taps.
        recyclerView.setOnTouchListener((view, motionEvent) -> {
            AppUtils.hideSoftKeyboard(getActivity(), etSearch);
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Below the threshold the typed text itself is the only suggestion, so the user
                // can still pick exactly what was typed.
                if (s.length() >= AppConstants.SearchThreashold) {
                    callAutoSearch(s.toString());
                } else {
                    arrayList.clear();
                    if (s.length()>0)
                    {
                        arrayList.add(new AutoSearch(s.toString()));
                    }
                    adapter.updateAdapter(arrayList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Returns true for the search action even when the field is empty, so the keyboard does
        // not act on it further.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    if (listener != null) listener.OnSearchItemClick(etSearch.getText().toString());
                    dismiss();
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Results arrive in a callback. They are ignored when the response is null or the fragment has
     * no activity. A successful empty result falls back to the keyword as the only suggestion. An
     * unsuccessful response leaves the list as it was.
     */
    private void callAutoSearch(String keyword) {
        try {
            apiController.callAutoSearch(keyword, responseObj -> {
                if (responseObj == null || getActivity() == null) {
                    return;
                }
                AutoSearchResponse response = (AutoSearchResponse) responseObj;
                if (response.isSuccess() && response.getData() != null) {
                    if (response.getData().size() > 0) {
                        arrayList.clear();
                        arrayList.addAll(response.getData());
                        adapter.updateAdapter(arrayList);
                    } else {
                        arrayList.clear();
                        arrayList.add(new AutoSearch(keyword));
                        adapter.updateAdapter(arrayList);
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnBack) {
            dismiss();
        }
    }

    /**
     * Stretches the window to fill the screen in both directions once the dialog exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * Called by the adapter when a suggestion is tapped; forwards the text and closes.
     */
    @Override
    public void OnSearchItemClick(String item) {
        if (listener != null) listener.OnSearchItemClick(item);
        dismiss();
    }

    public interface OnSearchItemClickListener {
        void OnSearchItemClick(String item);
    }
}
