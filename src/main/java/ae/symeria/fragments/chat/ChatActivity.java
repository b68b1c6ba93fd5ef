/*
 * Activity whose onCreate sets fragment_chat_details as its content view and does nothing further
 * with the declared view fields or section adapter.
 */
package ae.symeria.fragments.chat;

import ae.symeria.R;
import ae.symeria.widget.sectionrecycler.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public class ChatActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    AppCompatTextView txtTitle;
    ImageButton action_bar_menu_button_close;
    private SectionedRecyclerViewAdapter sectionAdapterA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The AppCompat super call must come before setContentView so the activity's delegate is
        // ready for the inflated views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_chat_details);
    }

    private void setRecyclerView(){
    }
}
