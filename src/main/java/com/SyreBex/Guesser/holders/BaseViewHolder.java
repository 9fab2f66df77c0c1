/*
 * Base RecyclerView holder that records the position it was last bound to and has each subclass
 * reset its views on every bind.
 */
package com.SyreBex.Guesser.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    private int mCurrentPosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }


    /**
     * Subclasses call this first, and clear() runs only after the position is stored.
     */
    public void bind(int position) {
        // Setting up the position of current item
        mCurrentPosition = position;

        // Cleanup
        clear();
    }

    protected abstract void clear();

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

}
