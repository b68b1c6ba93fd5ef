/*
 * Shows a list of MenuOption rows in a full-width dialog with no title and reports the tapped row
 * to a caller-set listener. The caller supplies the list with setArrayList and the listener with
 * setListener before the dialog is created. onCreateDialog builds a Dialog from
 * menu_dialog_fragment, and initView fills the RecyclerView through the inner MenuAdapter only
 * when a list was given. A row tap calls OnItemSelected with the item and its position, then
 * dismisses. The close button only dismisses. onStart stretches the window to its parent's width
 * and wraps its height.
 */
package ae.symeria.dialogues;

import ae.symeria.R;
import ae.cyneNix.entities.MenuOption;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MenuOptionDialogFragment extends DialogFragment implements View.OnClickListener {
    public static String TAG = MenuOptionDialogFragment.class.getSimpleName();
    /**
     * Context for the Dialog, the adapter and the layout manager. It comes from the one-arg
     * constructor, or from onAttach if that left it null.
     */
    private Context context;
    private RecyclerView recyclerView;
    /**
     * List shown in the dialog. The adapter keeps this same reference, so it must be set before
     * onCreateDialog runs.
     */
    private ArrayList<MenuOption> arrayList;
    private MenuAdapter adapter;
    private ImageButton btnClose;
    private OnMenuItemClickListener mListener;

    public MenuOptionDialogFragment() {
    }

    public MenuOptionDialogFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (this.context == null) {
            this.context = context;
        }
    }

    public void setArrayList(ArrayList<MenuOption> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Callback for a row tap, with the tapped item and its adapter position.
     */
    public interface OnMenuItemClickListener {
        void OnItemSelected(MenuOption item, int position);
    }

    /**
     * Same listener under the name OnMenuOptionDialogClick; a row tap reaches
     * OnMenuOptionDialogClick.
     */
    public interface OnMenuOptionDialogClick extends OnMenuItemClickListener {
        void OnMenuOptionDialogClick(MenuOption item, int position);

        /**
         * Implementers override only OnMenuOptionDialogClick. Overriding OnItemSelected as well
         * would bypass it.
         */
        @Override
        default void OnItemSelected(MenuOption item, int position) {
            OnMenuOptionDialogClick(item, position);
        }
    }

    public void setListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The Dialog is built here in full, so the content view and listeners are set up in this
        // method rather than in onCreateView.
        Dialog dialog = new Dialog(context);
        // The title feature must be requested before setContentView adds content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.menu_dialog_fragment);
        initView(dialog);
        dialog.show();
        return dialog;
    }

    private void initView(Dialog dialog) {
        btnClose = dialog.findViewById(R.id.btnClose);
        recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With no list set, no adapter is attached and the list area stays empty beside the close
        // button.
        if (arrayList != null) {
            adapter = new MenuAdapter(context, arrayList);
            recyclerView.setAdapter(adapter);
        }
        attachListeners();
    }

    private void attachListeners() {
        btnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Compared by identity with the close button; any other view is ignored.
        if (view == btnClose) {
            dismiss();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Applied in onStart, once the dialog window exists: full width, height wrapped to the
            // content.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }


    /**
     * An inner class rather than a static one, so row taps can reach the fragment's mListener and
     * dismiss().
     */
    public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.PackagesViewHolder> {
        private Context context;
        private ArrayList<MenuOption> arrayList;

        public MenuAdapter(Context context, ArrayList<MenuOption> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
        }

        public class PackagesViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            ImageView ivIcon;

            public PackagesViewHolder(@NonNull View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                ivIcon = itemView.findViewById(R.id.ivIcon);
            }
        }

        @NonNull
        @Override
        public MenuAdapter.PackagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_options_, parent, false);
            return new MenuAdapter.PackagesViewHolder(mView);
        }

        @Override
        public void onBindViewHolder
                (@NonNull MenuAdapter.PackagesViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            MenuOption item = arrayList.get(position);
            holder.tvTitle.setText(item.getTitle());
            // An icon id of 0 means the row has no icon, and the image view is removed with GONE.
            if (item.getIconId() != 0) {
                holder.ivIcon.setVisibility(View.VISIBLE);
                holder.ivIcon.setImageResource(item.getIconId());
            } else {
                holder.ivIcon.setVisibility(View.GONE);
            }
            // The listener gets the position captured at bind time, and the dialog is dismissed
            // right after the callback returns.
            holder.itemView.setOnClickListener(v -> {
                mListener.OnItemSelected(item, position);
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }
}
