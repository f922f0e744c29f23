/*
 * Binds a list of MonthContent.DayListItem to fragment_day rows in a RecyclerView.
 * onCreateViewHolder inflates a row, and ViewHolder looks up its child views once.
 * onBindViewHolder fills the day name, number, text and image, then applies Sunday or weekday
 * styling. Each row's click reports its current item to the listener passed in by DayFragment.
 */
package com.garvotix.garvotix;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotix.garvotix.dummy.MonthContent;

import java.util.List;

import util.EcoCalendarUtil;

public class DayRecyclerViewAdapter extends RecyclerView.Adapter<DayRecyclerViewAdapter.ViewHolder> {

    /**
     * Kept as passed in; getItemCount reports its size.
     */
    private final List<MonthContent.DayListItem> mValues;
    private final DayFragment.OnListFragmentInteractionListener mListener;

    /**
     * Used to resolve colors and the day images during binding.
     */
    private Context context;

    public DayRecyclerViewAdapter(List<MonthContent.DayListItem> items, DayFragment.OnListFragmentInteractionListener listener,
                                  Context context) {
        mValues = items;
        mListener = listener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since the RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_day, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        int dayNumber = mValues.get(position).getDayNumber();
        int month = mValues.get(position).getMonth();
        holder.mItem = mValues.get(position);
        holder.dayNameView.setText(mValues.get(position).getDayName());
        holder.dayNumberView.setText(String.valueOf(dayNumber));
        holder.dayTextView.setText(mValues.get(position).getText());

        // The image is chosen by the item's day number and month.
        holder.imageView.setImageResource(EcoCalendarUtil.
                            getImageResourceIdByName(context, dayNumber, month));
        // Both branches set the background, the two text colors and the line color. A recycled
        // Sunday row rebound to a weekday must lose its Sunday styling.
        if (mValues.get(position).isSunday()) {
            holder.mView.setBackgroundResource(R.drawable.rectangle_sunday);
            holder.dayNameView.setTextColor(context.getResources().getColor(R.color.sunday));
            holder.dayNumberView.setTextColor(context.getResources().getColor(R.color.sunday));
            holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.sunday));

        } else {
            holder.mView.setBackgroundResource(R.drawable.rectangle);
            holder.dayNameView.setTextColor(Color.BLACK);
            holder.dayNumberView.setTextColor(context.getResources().getColor(R.color.darkGreen));
            holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.lightGreen));
        }
        // The day text gets the same color whatever the day.
        holder.dayTextView.setTextColor(context.getResources().getColor(R.color.darkGreen));
        // The listener reads holder.mItem at click time, so it reports the item most recently
        // bound to this row.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored when no listener was supplied.
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Holds the child views of one row so binding does not repeat the findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView dayNameView;
        public final TextView dayNumberView;
        public final TextView dayTextView;
        public final TextView lineView;
        public final ImageView imageView;
        /**
         * The item currently bound to this row; it is replaced on every bind.
         */
        public MonthContent.DayListItem mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            dayNameView = view.findViewById(R.id.dayName);
            dayNumberView = view.findViewById(R.id.dayNumber);
            dayTextView = view.findViewById(R.id.dayText);
            imageView = view.findViewById(R.id.imageView);
            lineView = view.findViewById(R.id.line);
        }

        @Override
        public String toString() {
            // Adds the row's day text to the default description, for logging.
            return super.toString() + " '" + dayTextView.getText() + "'";
        }
    }
}
