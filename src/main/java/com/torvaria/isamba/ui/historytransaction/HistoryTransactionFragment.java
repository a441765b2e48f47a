/*
 * Shows a tabbed pager of history pages. onCreateView inflates the layout and keeps its root in
 * view, and onActivityCreated later calls initialize, which depends on that root already being
 * set. initialize finds the ViewPager and TabLayout in that root and gives the pager a Tab2Adapter
 * built from the host activity and the child fragment manager. It then links the tabs to the pager
 * and selects the first tab.
 */
package com.torvaria.isamba.ui.historytransaction;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvaria.isamba.R;
import com.torvaria.isamba.adapter.Tab2Adapter;
import com.torvaria.isamba.main.base.BaseActivity;

public class HistoryTransactionFragment extends Fragment {
    private View view;
    private BaseActivity activity;

    public HistoryTransactionFragment() {
    }

    /**
     * Stores the host activity, which is later handed to Tab2Adapter; a fragment built through the
     * empty constructor keeps activity as null.
     */
    @SuppressLint("ValidFragment")
    public HistoryTransactionFragment(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_history_transaction, container, false);
        return view;
    }

    private void initialize(){
        ViewPager viewPager = view.findViewById(R.id.id_fragment_history_transaction);

        TabLayout tabLayout = view.findViewById(R.id.tab_layout);


        // The child fragment manager is used because the pager's pages live inside this fragment
        // rather than directly in the activity.
        Tab2Adapter newAdapter = new Tab2Adapter(activity, getChildFragmentManager());
        viewPager.setAdapter(newAdapter);
        // setupWithViewPager builds the tab row from the adapter's pages and keeps tab selection
        // and pager position in step.
        tabLayout.setupWithViewPager(viewPager);


        tabLayout.selectTab(tabLayout.getTabAt(0));
    }

}
