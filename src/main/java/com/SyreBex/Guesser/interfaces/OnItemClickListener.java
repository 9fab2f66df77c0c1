/*
 * Callback through which a row reports a tap: the view, its item and its position.
 */
package com.SyreBex.Guesser.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, Object obj, int position);
}
