package com.ixvafen.yaoxue.modules.detail.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.base.BaseFragment;
import com.ixvafen.yaoxue.base.BasePresenterImpl;

/**
 * Tab page that shows the book's introduction passed in as an argument. Twin of BookMuluFragment.
 */
public class BookInfoFragment extends BaseFragment {
    @Bind(R.id.tv_book_info)
    TextView tvBookInfo;
    private static final String INTRO = "intro";
    private String mIntro;

    public BookInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only newInstance sets arguments. A fragment created any other way keeps mIntro null.
        if (getArguments() != null) {
            mIntro = getArguments().getString(INTRO);
        }
    }

    /**
     * The introduction is stored in arguments so it is still there when the system recreates the
     * fragment.
     */
    public static BookInfoFragment newInstance(String intro) {
        BookInfoFragment fragment = new BookInfoFragment();
        Bundle args = new Bundle();
        args.putString(INTRO, intro);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_book_info, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Runs after ButterKnife.bind, so tvBookInfo is already set.
     */
    private void initView() {
        tvBookInfo.setText(mIntro);
    }

    @Override
    public BasePresenterImpl initPresenter() {
        return null;
    }
}
