/*
 * Lists frequently asked questions fetched from the server for the current side of the app.
 * initializeControls binds the list and the empty-state views and then requests the data at once,
 * sending user type "1" on the seller side and "2" otherwise. The callback passes the response's
 * item list to populateDate, which installs a vertical FAQAdapter and shows or hides the
 * empty-state view.
 */
package ae.symeria.fragments;

import ae.symeria.R;
import ae.symeria.adapters.FAQAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.cyneNix.faq.FAQItem;
import ae.cyneNix.faq.FAQResponse;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class FAQFragment extends ToolbarFragment {
    public static FAQFragment getInstance(Bundle bundle) {
        return new FAQFragment();
    }

    private LinearLayout llNoItem;
    private RecyclerView rvFAQ;
    FAQAdapter mAdapter;
    ArrayList<FAQItem> faqItems = new ArrayList<>();

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);
        hideToolbarBtnEnd();
        setBackButton();
        llNoItem = (LinearLayout) view.findViewById(R.id.llNoItem);
        rvFAQ = (RecyclerView) view.findViewById(R.id.rvFAQ);
        // The request starts only after rvFAQ and llNoItem are bound, so the callback can use both
        // views.
        getData();
    }

    @Override
    protected void attachListeners() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_questions_answers;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.frequently_asked_questions;
    }

    private void setData() {

    }

    private void getData() {
        String userType;
        if (isSellerSide()) {
            userType = "1";
        } else {
            userType = "2";
        }

        try {
            apiController.callGetFAQ(userType, result -> {
                // If the result or its data list is null, nothing is populated and llNoItem keeps
                // its current visibility.
                if (result != null) {
                    FAQResponse faqResponse = (FAQResponse) result;
                    getJsonBody(faqResponse);
                    if (faqResponse.getData() != null) {
                        populateDate(faqResponse.getData());
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void populateDate(ArrayList<FAQItem> faqList) {
        this.faqItems = faqList;
        // The layout manager and adapter are recreated on each call, so the list is replaced
        // rather than appended to.
        rvFAQ.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new FAQAdapter(mActivity, faqItems, isArabic());
        rvFAQ.setAdapter(mAdapter);
        // An empty list still installs the adapter but shows llNoItem; one or more items hide it.
        if (faqList.size() <= 0) {
            llNoItem.setVisibility(View.VISIBLE);
        } else {
            llNoItem.setVisibility(View.GONE);
        }
    }
}
