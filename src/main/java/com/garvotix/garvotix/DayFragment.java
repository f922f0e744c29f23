/*
 * Lists the days of one month in a RecyclerView. newInstance stores the column count, section
 * number and day to show in the arguments, and onCreate copies them into fields. onCreateView
 * loads the month's JSON asset from the section number, builds the items through MonthContent and
 * hands them to DayRecyclerViewAdapter together with the host listener. onAttach requires the host
 * to implement OnListFragmentInteractionListener, so a tapped row can be reported to the host.
 */
package com.garvotix.garvotix;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvotix.garvotix.dummy.MonthContent;

import org.json.JSONArray;
import org.json.JSONException;

import util.EcoCalendarUtil;

public class DayFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";

    /**
     * These defaults apply only when the fragment has no arguments at all.
     */
    private int mColumnCount = 1;

    private int sectionNumber = 1;

    private int day = 1;

    /**
     * The host activity, set in onAttach and set to null again in onDetach.
     */
    private OnListFragmentInteractionListener mListener;

    /**
     * The keys stored here must match the ones read back in onCreate.
     */
    public static DayFragment newInstance(int columnCount, int sectionNumber, int day) {
        DayFragment fragment = new DayFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putInt("section_number", sectionNumber);
        args.putInt("day", day);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so a partial bundle overrides the
            // defaults with 0.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            sectionNumber = getArguments().getInt("section_number");
            day = getArguments().getInt("day");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // One column or fewer gives a vertical list; any larger count gives a grid with that
            // many columns.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            try {
                // The section number doubles as the month number of the asset to load.
                String data = EcoCalendarUtil.loadJSONFromAsset(getContext(), sectionNumber);
                JSONArray entireMonth = new JSONArray(data);
                MonthContent monthContent = new MonthContent();
                monthContent.initialize(getContext(), entireMonth, sectionNumber);
                // onAttach runs before onCreateView, so the adapter receives the host listener
                // already set.
                recyclerView.setAdapter(new DayRecyclerViewAdapter(monthContent.getItems(), mListener, getContext()));
            } catch (JSONException e) {
                // On a parse error no adapter is set and the list stays empty.
                e.printStackTrace();
            }
            // Scrolls so the day before the chosen one is at the top. Day 15 gives position 13,
            // which is day 14. Day 1 gives max(0, -1) = 0.
            recyclerView.scrollToPosition(Math.max(0, day - 2));

        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface makes attaching fail with a
        // RuntimeException.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Implemented by the host activity, which receives the item of the row that was tapped.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(MonthContent.DayListItem item);
    }
}
