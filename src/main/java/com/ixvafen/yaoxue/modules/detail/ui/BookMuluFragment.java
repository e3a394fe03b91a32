/*
 * Shows a book's catalog text in a single TextView. newInstance puts the text into the fragment's
 * arguments under MULU, and onCreate reads it back into mMulu. onCreateView then inflates the
 * layout, binds the view and sets that text.
 */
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
import com.ixvafen.yaoxue.common.utils.LogUtil;

public class BookMuluFragment extends BaseFragment {
    @Bind(R.id.tv_book_mulu)
    TextView tvBookMulu;
    private static final String MULU = "mulu";
    private String mMulu;

    public BookMuluFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, for example when the bare constructor is used, mMulu stays null and
        // the TextView shows empty text.
        if(getArguments()!=null){
            mMulu = getArguments().getString(MULU);
            LogUtil.e("图书目录==",mMulu);
        }
    }

    /**
     * Putting the text in the arguments rather than a field lets it survive when the system
     * re-creates the fragment, because arguments are restored with it.
     */
    public static BookMuluFragment newInstance(String mulu) {
        BookMuluFragment fragment = new BookMuluFragment();
        Bundle args = new Bundle();
        args.putString(MULU, mulu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_book_mulu, container, false);
        // Must run before initView, because initView writes to tvBookMulu.
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        LogUtil.e("图书目录==",mMulu);
        tvBookMulu.setText(mMulu);
    }

    @Override
    public BasePresenterImpl initPresenter() {
        return null;
    }
}
