/*
 * Shows one course category as two linked lists: the left list holds the category's getTwo()
 * entries and the right list the getThree() entries of the chosen one. The category arrives as
 * JSON in the arguments and is parsed each time the view is created. A pick that ends the choice
 * is reported through itemClickHelp.onClick with the two ids and two names gathered so far. Such a
 * pick is either a left entry with no children or any right entry. The left position is kept in
 * index across state saves so that right-list clicks can find their parent.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.adapter.ListCourseCategaryAdapter;
import com.ixvafen.yaoxue.adapter.ListCourseCategaryMenuSubAdapter;
import com.ixvafen.yaoxue.adapter.ListItemClickHelp;
import com.ixvafen.yaoxue.base.BaseFragment;
import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.MenuCourseBean;

import java.util.ArrayList;

public class CategaryFragment extends BaseFragment {
    /**
     * Each fragment reports to the listener it was made with; one the system restores reports to
     * its host.
     */
    private ListItemClickHelp itemClickHelp;
    ListView lvProList, lvCityList;
    private ListCourseCategaryAdapter mAdapter;
    private ListCourseCategaryMenuSubAdapter mSubAdapter;
    /**
     * Hold the current selection. They keep their values between clicks, so a later report reuses
     * ids and names set by an earlier one.
     */
    String area_id = "", street_id = "", name1 = "", name2 = "";
    /**
     * Position in getTwo() of the last chosen left entry; the right-list handler reads its
     * children through it.
     */
    int index;

    /**
     * Scrolls the left list back to its first row; does nothing before the view exists.
     */
    public void reset() {
        if (lvProList != null) {
            lvProList.setSelection(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public BasePresenterImpl initPresenter() {
        // This fragment has no presenter.
        return null;
    }

    /**
     * The index argument holds the category as a JSON string of MenuCourseBean.Categary, parsed in
     * onCreateView.
     */
    public static CategaryFragment newInstance(String index, ListItemClickHelp mitemClickHelp) {
        Bundle bundle = new Bundle();
        bundle.putString("index", index);
        CategaryFragment f = new CategaryFragment();
        f.itemClickHelp = mitemClickHelp;

        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (itemClickHelp == null && context instanceof ListItemClickHelp) {
            itemClickHelp = (ListItemClickHelp) context;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the selected left position so that a recreated fragment can still resolve
        // right-list clicks.
        outState.putInt("data", index);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt("data");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment, null);
        lvProList = (ListView) view.findViewById(R.id.lvProList);
        lvCityList = (ListView) view.findViewById(R.id.lvCityList);

        MenuCourseBean.Categary categary = new Gson().fromJson(getArguments().getString("index"), MenuCourseBean.Categary.class);
        initList(categary);
        return view;
    }

    private void initList(final MenuCourseBean.Categary categary) {
        lvProList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 改变前先让之前的取消选择
                mAdapter.setCheckItem(i);
                // An entry with children waits for a right-list pick before reporting. Here only
                // area_id, name1, index and the right list change, and street_id keeps its
                // previous value.
                if (categary.getTwo().get(i).getThree() != null && categary.getTwo().get(i).getThree().size() > 0) {

                    mSubAdapter = new ListCourseCategaryMenuSubAdapter(getContext(), categary.getTwo().get(i).getThree());
                    lvCityList.setAdapter(mSubAdapter);
                    area_id = categary.getTwo().get(i).getId();
                    name1 = categary.getTwo().get(i).getName();
                    index = i;
                } else {
                    mSubAdapter = new ListCourseCategaryMenuSubAdapter(getContext(), new ArrayList<MenuCourseBean.Three>());
                    lvCityList.setAdapter(mSubAdapter);
                    name1 = categary.getTwo().get(i).getName();
                    name2 = "";
                    index = i;
                    // street_id takes the parent category's id, and area_id the entry's own id.
                    area_id = categary.getTwo().get(i).getId();
                    street_id = categary.getId();
                    itemClickHelp.onClick(area_id, street_id, name1, name2);
                }

            }
        });
        lvCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mSubAdapter.setCheckItem(i);
                // Example: left pick i = 1 then right pick i = 0 reports getTwo()[1].id,
                // getTwo()[1].getThree()[0].id, the left name and the right name.
                if (categary.getTwo().size() > 0 && categary.getTwo().get(index).getThree().size() > 0) {
                    street_id = categary.getTwo().get(index).getThree().get(i).getId();
                    name2 = categary.getTwo().get(index).getThree().get(i).getName();
                    itemClickHelp.onClick(area_id, street_id, name1, name2);
                } else {
                    // With no children to read, name2 takes the category's own name and the ids
                    // stay as last set.
                    name2 = categary.getName();
                    itemClickHelp.onClick(area_id, street_id, name1, name2);
                }

            }
        });
        // The adapter is built once and set on each new view. If getTwo() is null or empty, there
        // is no adapter and both lists stay empty.
        if (mAdapter == null) {

            if (categary.getTwo() != null && categary.getTwo().size() > 0) {
                mAdapter = new ListCourseCategaryAdapter(getContext(), categary.getTwo());
            }

        }
        lvProList.setAdapter(mAdapter);
        // Scrolls the left list to its top each time the view is built.
        lvProList.setSelection(0);


    }
}
