/*
 * Generic RecyclerView holder that keeps a data-binding object and uses its root view as the item
 * view, so adapters reach the child views through binding().
 */
package ru.quarolor.app.dating.adapters;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewBindingHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private final B binding;

    public RecyclerViewBindingHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public B binding() {
        return binding;
    }
}
