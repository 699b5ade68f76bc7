/*
 * Sends taps on a RecyclerView's item views to one listener, together with the tapped item's
 * adapter position. Creating the helper installs one shared click handler on every child attached
 * at that moment. It also registers an attach/detach listener, so views that attach later get the
 * handler too. The listener can be set or replaced at any time after attachTo, because the handler
 * reads the field on each tap; taps that happen before a listener is set are dropped.
 */
package com.valrovel.videodownloader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps on the item views of a RecyclerView, with the adapter position of the tapped item.
 */
public class RecyclerItemClicks {

    /**
     * The callers override one of the two methods; both are called on each tap.
     */
    public abstract static class OnItemClickListener {
        public void onItemClicked(RecyclerView recyclerView, int position, View view) {
        }

        public void onItemClick(RecyclerView recyclerView, int position, View view) {
        }
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener listener;

    private final View.OnClickListener clicks = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // getChildAdapterPosition gives the position in the adapter's current data, which can
            // differ from the child's index among the views on screen.
            int position = recyclerView.getChildAdapterPosition(view);
            // A view that is being removed has no adapter position any more.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClicked(recyclerView, position, view);
                // onItemClicked always runs before onItemClick, and a listener that overrides both
                // handles the tap twice.
                listener.onItemClick(recyclerView, position, view);
            }
        }
    };

    private RecyclerItemClicks(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Item views attached before this call get the click listener here, later ones on attach.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).setOnClickListener(clicks);
        }
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(clicks);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Clearing the handler on detach means a view that has left the window carries
                // none until it attaches again.
                view.setOnClickListener(null);
            }
        });
    }

    /**
     * Each call creates a new helper and registers another attach listener, so calling it twice on
     * one RecyclerView leaves two listeners that each overwrite the click handler of attaching
     * views.
     */
    public static RecyclerItemClicks attachTo(RecyclerView recyclerView) {
        return new RecyclerItemClicks(recyclerView);
    }

    public static RecyclerItemClicks from(RecyclerView recyclerView) {
        return attachTo(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
