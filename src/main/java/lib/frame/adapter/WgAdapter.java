/*
 * Binds a list of data to RecyclerView rows. Each row is a view made by the subclass's createItem
 * and filled through its setInfo. setList swaps in the given list object itself and redraws every
 * row.
 */
package lib.frame.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import lib.frame.view.item.ItemBase;

/**
 * A list's adapter: each row is an {@link ItemBase} from {@link #createItem}, given its info.
 */
public abstract class WgAdapter<T> extends RecyclerView.Adapter<WgAdapter.Holder> {

    protected Context mContext;
    private List<T> mList = new ArrayList<>();

    public WgAdapter(Context context) {
        mContext = context;
    }

    protected abstract ItemBase<T> createItem(@NonNull Context context);

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Same as setList.
     */
    public void setLists(List<T> list) {
        setList(list);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one view type, so createItem serves every row. The adapter's own context
        // is used, not the parent's.
        return new Holder(createItem(mContext));
    }

    /**
     * The cast holds because every holder is built in onCreateViewHolder from an ItemBase of this
     * adapter's type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ((ItemBase<T>) holder.itemView).setInfo(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(ItemBase<?> item) {
            super(item);
        }
    }
}
