/*
 * Shows one text view whose text comes from a TITLE argument. getInstance puts the title into the
 * argument bundle. onCreateView inflates the layout and keeps its root. onActivityCreated runs
 * later, reads the argument into mTitle and writes it into the text view, so the view must already
 * exist when initData runs.
 */
package com.belnorex.etiekang.business.home.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.belnorex.etiekang.R;

public class LoginFragment extends Fragment {

    protected Context context;
    /**
     * Default title, kept only when the fragment has no arguments bundle at all.
     */
    private String mTitle = "页面1";
    @Bind(R.id.text)
    TextView text;


    public View rootView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = initView(inflater);
        return rootView;
    }


    public static LoginFragment getInstance(String title) {
        LoginFragment leftFragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        leftFragment.setArguments(bundle);
        return leftFragment;
    }

    protected View initView(LayoutInflater inflater) {
        // The layout is inflated with a null parent, so layout params a container would supply are
        // not applied to the root.
        View v = inflater.inflate(R.layout.fragment_login, null);
        text = (TextView) v.findViewById(R.id.ftext);
        return v;
    }

    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // If the bundle exists but has no TITLE key, getString returns null and mTitle is
            // overwritten with null.
            mTitle = getArguments().getString("TITLE");
        }
        text.setText(mTitle);
    }

}
