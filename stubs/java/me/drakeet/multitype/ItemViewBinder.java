// Stand-in for the MultiType list library (not served): only the members the project calls.
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Makes and fills the rows of one item class. */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {
    @NonNull
    protected abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    protected abstract void onBindViewHolder(@NonNull VH holder, @NonNull T item);
}
