/*
 * Keeps the choices in mData, and the RecyclerView's adapter reads that same list, so setList
 * clears it, copies the new items in and notifies the adapter. A tap on a row takes the row's
 * current adapter position, dismisses the dialog, then calls onSelected with that position and the
 * element. The cancel button dismisses and calls onCancel. setListener stores a listener of any
 * element type behind an unchecked cast, so the listener's declared type meets the elements only
 * when onSelected runs.
 */
package com.telrolio.socialbase.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolio.socialbase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices, each shown by its toString(), and a cancel button. A choice closes the
 * dialog and goes to the listener with its position.
 */
public final class MenuDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        /**
         * A private copy: changes made later to the list passed to setList do not reach the menu.
         */
        private final List<Object> mData = new ArrayList<>();
        private final MenuAdapter mAdapter = new MenuAdapter();
        private OnListener<Object> mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.sbase_dialog_menu);
            RecyclerView list = findViewById(R.id.rv_menu_list);
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setAdapter(mAdapter);
            // Dismisses before calling back, so the listener sees a dialog that is already
            // closing.
            findViewById(R.id.tv_menu_cancel).setOnClickListener(v -> {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            });
        }

        public Builder setList(List<?> data) {
            mData.clear();
            // Null data throws NullPointerException here, after mData has already been cleared.
            mData.addAll(data);
            mAdapter.notifyDataSetChanged();
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder setListener(OnListener<?> listener) {
            // One field can then hold a listener of any element type; elements are passed as
            // Object and are checked against the listener's type only when onSelected runs.
            mListener = (OnListener<Object>) listener;
            return this;
        }

        private void onItemClick(int position) {
            // Same order as the cancel button: dismiss first, then report.
            dismiss();
            if (mListener != null) {
                // position comes from the adapter at click time, so it indexes mData as it is now.
                mListener.onSelected(getDialog(), position, mData.get(position));
            }
        }

        private final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sbase_item_menu, parent, false);
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; rows
                // keep no fields and find their text view on each bind.
                RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
                };
                view.setOnClickListener(v -> {
                    // The click listener is set once per holder, so it asks for the position when
                    // tapped; NO_POSITION means the row is being removed or rebound, and the tap
                    // is ignored.
                    int position = holder.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClick(position);
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView text = holder.itemView.findViewById(R.id.tv_menu_text);
                // String.valueOf shows "null" for a null element instead of throwing.
                text.setText(String.valueOf(mData.get(position)));
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        }
    }

    public interface OnListener<T> {

        void onSelected(BaseDialog dialog, int position, T data);

        /**
         * A no-op default, so callers need only implement onSelected.
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
